/*
 * Binds one entry of the ratio view, showing the item's icon drawable and its percent text drawn
 * in the item's text colour.
 */
package com.galrador.widget.efdashboard.overlayratio.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efdashboard.R
import com.galrador.widget.efdashboard.overlayratio.model.OverlayRatioItem

class OverlayRatioViewTopBottomAdapter :
    BaseQuickAdapter<OverlayRatioItem, BaseViewHolder>(R.layout.dashboard_overlay_ratio_bottom_item) {
    override fun convert(holder: BaseViewHolder, item: OverlayRatioItem) {
        holder.getView<ImageView>(R.id.icon).setImageDrawable(item.icon)
        holder.getView<TextView>(R.id.percent).text = item.percentText
        // textColor goes straight to setTextColor, so it must be a resolved colour value, not a
        // resource id.
        holder.getView<TextView>(R.id.percent).setTextColor(item.textColor)


    }
}
