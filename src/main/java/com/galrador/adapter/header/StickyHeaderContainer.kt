package com.galrador.adapter.header

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The header pinned over a list (the coupon list's section title): its child views show the
 * section the list is scrolled to. The sticky decoration reports that section's position through
 * onDataChange, which hands it to the data callback to fill the views, and pushes the header up by
 * scrollChild while the next section header arrives; reset puts it back.
 */
class StickyHeaderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface DataCallback {
        fun onDataChange(i: Int)
    }

    private var dataCallback: DataCallback? = null
    private var currentPosition = -1

    fun setDataCallback(callback: DataCallback) {
        dataCallback = callback
    }

    /** Fills the header for the section at this adapter position, once per change of section. */
    fun onDataChange(position: Int) {
        if (position == currentPosition) return
        currentPosition = position
        dataCallback?.onDataChange(position)
    }

    /** Moves the header's children by offset pixels (negative while being pushed up). */
    fun scrollChild(offset: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).translationY = offset.toFloat()
        }
    }

    fun reset() {
        currentPosition = -1
        scrollChild(0)
    }
}
