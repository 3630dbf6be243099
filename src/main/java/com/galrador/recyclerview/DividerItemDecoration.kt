/*
 * Makes room for a divider below each row and draws it there. hasDivider decides for each adapter
 * position, getItemOffsets adds heightPx to that row's bottom, and onDraw fills that same space
 * with the line.
 */
package com.galrador.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [heightPx] pixels in [colorRes] below each row, indented [leftPaddingPx] pixels from
 * the left; below the last row only when [showLast] is set.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    @ColorRes colorRes: Int,
    private val heightPx: Int,
    private val leftPaddingPx: Int,
    private val showLast: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, colorRes)
        style = Paint.Style.FILL
    }

    private fun hasDivider(parent: RecyclerView, position: Int): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        // A child that is being removed can report a position of -1 and gets no divider. With 3
        // items and showLast false, only positions 0 and 1 get one.
        if (position < 0 || position >= count) return false
        return showLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val bottom = if (hasDivider(parent, parent.getChildAdapterPosition(view))) heightPx else 0
        outRect.set(0, 0, 0, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line starts after the list's left padding plus the indent and ends at its right
        // padding.
        val left = (parent.paddingLeft + leftPaddingPx).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue
            // The line fills the space that getItemOffsets left just below the child.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + heightPx, paint)
        }
    }
}
