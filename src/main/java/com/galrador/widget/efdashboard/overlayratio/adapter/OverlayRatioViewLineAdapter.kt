/*
 * Sizes each segment of a ratio line. A segment's width is its item's percent ratio of the
 * RecyclerView's measured width, after taking out 4dp gaps between non-zero items. Every item
 * except the last and the zero-ratio ones gets a 4dp end margin.
 */
package com.galrador.widget.efdashboard.overlayratio.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efdashboard.R
import com.galrador.widget.efdashboard.overlayratio.model.OverlayRatioItem
import app.util.DensityUtils as DensityUtil

class OverlayRatioViewLineAdapter :
    BaseQuickAdapter<OverlayRatioItem, BaseViewHolder>(R.layout.dashboard_overlay_ratio_line_item) {
    override fun convert(holder: BaseViewHolder, item: OverlayRatioItem) {
        var zeroCount = 0
        // The zero count is recomputed from the whole list on every bind, because each item's
        // width depends on all items.
        for (i in 0..<data.size) {
            if (data[i].ratio == 0) {
                zeroCount++
            }
        }
        val layout = holder.getView<ConstraintLayout>(R.id.layout)
        val dividerWidth = DensityUtil.dp2px(context, 4f)
        // Example: with a measured width of 1000px, a divider of 12px and three non-zero items,
        // (1000 - 12*2) * 0.25 = 244px for a ratio of 25.
        val lp = layout.layoutParams as RecyclerView.LayoutParams
        // 按比例分配宽度，先扣除非零项之间的间距
        lp.width =
            (((recyclerView.measuredWidth - dividerWidth * (itemCount - zeroCount - 1))) * (item.ratio / 100.0f)).toInt()
        if (getItemPosition(item) != data.size - 1) {
            lp.marginEnd = DensityUtil.dp2px(context, 4f) // 添加间距
        } else {
            lp.marginEnd = 0
        }
        if (item.ratio == 0) {
            lp.marginEnd = 0
        }
        layout.layoutParams = lp

        holder.getView<TextView>(R.id.line)
            .setBackgroundColor(ContextCompat.getColor(context, item.colorRes))
    }
}
