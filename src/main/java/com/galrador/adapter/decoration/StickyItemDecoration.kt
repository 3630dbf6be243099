package com.galrador.adapter.decoration

import android.graphics.Canvas
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrador.adapter.header.StickyHeaderContainer

/**
 * Pins the section header over a list: the rows of [stickyViewType] are section headers. While the
 * list is scrolled past a section's header, the header container shows that section
 * ([StickyHeaderContainer.onDataChange]) and the listener gets onScroll with the offset by which the
 * next section's header pushes it up; above the first section header, the listener gets onHide.
 */
class StickyItemDecoration(
    private val headerContainer: StickyHeaderContainer,
    private val stickyViewType: Int
) : RecyclerView.ItemDecoration() {

    private var listener: OnStickyChangeListener? = null

    fun setOnStickyChangeListener(listener: OnStickyChangeListener?) {
        this.listener = listener
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            listener?.onHide()
            return
        }
        // The section the top row belongs to: the nearest header at or above it.
        var stickyPosition = first
        while (stickyPosition >= 0 && adapter.getItemViewType(stickyPosition) != stickyViewType) {
            stickyPosition--
        }
        if (stickyPosition < 0) {
            listener?.onHide()
            return
        }
        headerContainer.onDataChange(stickyPosition)
        // The next section's header, once it reaches the pinned header, pushes it up.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position > first && position != RecyclerView.NO_POSITION &&
                adapter.getItemViewType(position) == stickyViewType
            ) {
                val top = child.top
                if (top < headerContainer.height) {
                    offset = top - headerContainer.height
                }
                break
            }
        }
        listener?.onScroll(offset)
    }
}
