/*
 * A list of UinitItem whose overrides each just call the ArrayList version, so it behaves like a
 * plain ArrayList.
 */
package com.galrador.electric.bean

/**
 * 单位
 */
class Uinit :ArrayList<UinitItem>() {
    override fun contains(element: UinitItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: UinitItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: UinitItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): UinitItem {
        return super.removeAt(index)
    }

    override fun remove(element: UinitItem): Boolean {
        return super.remove(element)
    }

    /**
     * Reports the backing ArrayList count without change.
     */
    override val size: Int
        get() = super.size


}
