/*
 * Finds its six views once, when the holder is made. bind then sets each of them from one
 * DateRange, and EleUtils decides expiry, the date text and the price format. The caller passes
 * the adapter position, so only row 0 carries the section header.
 */
package com.galrador.electric.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.utils.EleUtils

/**
 * Row (ele_item_rule_fixed) for a fixed-price date range: its validity and its one price with the
 * unit, greyed out once the range has expired; the section header shows on the first row only.
 */
class FixedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val layoutHeader: View = itemView.findViewById(R.id.layoutHeader)
    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
    private val tvShowType: TextView = itemView.findViewById(R.id.tvShowType)

    fun bind(range: DateRange?, position: Int) {
        // A null range returns early and leaves the row showing whatever it was last bound to.
        range ?: return
        val isExpired = EleUtils.isExpired(range)
        tvTitle.setTextColor(ColorUtils.getColor(if (isExpired) R.color.widget_color_57ffffff else R.color.color_FFFFFF_92))
        // A null tint list shows the icon in its own colours. This clears the disabled tint from a
        // recycled row that was expired before.
        ivIcon.imageTintList = if (isExpired) ColorStateList.valueOf(ColorUtils.getColor(R.color.color_disable)) else null
        layoutHeader.visibility = if (position == 0) View.VISIBLE else View.GONE
        tvDate.text = EleUtils.getDateRangeText(range)
        tvPrice.text = "${EleUtils.formatPrice(range.price)} ${EleUtils.getUnit()}"
        // The view is hidden when showType is null or empty, and its text is set either way.
        tvShowType.visibility = if (range.showType.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvShowType.text = range.showType
    }
}
