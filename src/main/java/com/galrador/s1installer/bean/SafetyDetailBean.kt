/*
 * A list of maps, each keyed by string to a list of ParameterItem; every override here only passes
 * its call to ArrayList unchanged.
 */
package com.galrador.s1installer.bean

class SafetyDetailBean : ArrayList<Map<String, List<ParameterItem>>>() {
    /**
     * Removes and returns the map at index i, throwing as ArrayList does when i is out of range.
     */
    override fun removeAt(i: Int): Map<String, List<ParameterItem>> {
        return super.removeAt(i)
    }

    override operator fun contains(element: Map<String, List<ParameterItem>>): Boolean {
        return super.contains(element)
    }

    /**
     * Returns -1 when no equal map exists; maps are equal when their contents match.
     */
    override fun indexOf(element: Map<String, List<ParameterItem>>): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Map<String, List<ParameterItem>>): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Map<String, List<ParameterItem>>): Boolean {
        return super.remove(element)
    }
}
