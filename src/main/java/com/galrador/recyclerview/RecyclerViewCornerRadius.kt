package com.galrador.recyclerview

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

/**
 * Rounds the corners of a list: its rows are drawn clipped to the list's bounds with the four
 * corner radii set by [setCornerRadius] (pixels), so the first and last rows follow the rounding.
 */
class RecyclerViewCornerRadius(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val rect = RectF()
    private val path = Path()
    private var radii = FloatArray(8)

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { updatePath() }
    }

    /** The radii of the top-left, top-right, bottom-right and bottom-left corners, in pixels. */
    fun setCornerRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        radii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
        updatePath()
        recyclerView.invalidate()
    }

    private fun updatePath() {
        rect.set(0f, 0f, recyclerView.width.toFloat(), recyclerView.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (rect.width() != parent.width.toFloat() || rect.height() != parent.height.toFloat()) {
            updatePath()
        }
        c.clipPath(path)
    }
}
