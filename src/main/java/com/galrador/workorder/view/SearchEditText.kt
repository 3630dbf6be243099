/*
 * Turns a release on the start or end compound drawable into a search action. The tap's x is
 * compared with the padding plus the drawable width on that side; a hit calls the listener and
 * consumes the event. Every other touch, and every touch while no listener is set, gets normal
 * edit-text handling.
 */
package com.galrador.workorder.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Search field of the work-order screens. A tap on its search drawable (the start or end
 * compound drawable) runs the listener given to setSearchDrawableListener.
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var searchDrawableListener: (() -> Unit)? = null

    fun setSearchDrawableListener(listener: () -> Unit) {
        searchDrawableListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = searchDrawableListener
        if (listener != null && event.action == MotionEvent.ACTION_UP) {
            val drawables = compoundDrawablesRelative
            val start = drawables[0]
            val end = drawables[2]
            // For example, with paddingStart 16 px and a 48 px drawable, any x up to 64 counts.
            if (start != null && event.x <= paddingStart + start.bounds.width()) {
                listener()
                return true
            }
            // For example, with width 600, paddingEnd 16 and a 48 px drawable, any x from 536
            // counts.
            if (end != null && event.x >= width - paddingEnd - end.bounds.width()) {
                listener()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
