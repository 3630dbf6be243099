/*
 * Binds one top entry of the ratio view by copying the item's title, value and unit text into
 * their three TextViews, with no formatting of its own.
 */
package com.galrador.widget.efdashboard.overlayratio.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efdashboard.R
import com.galrador.widget.efdashboard.overlayratio.model.OverlayRatioItem

class OverlayRatioViewTopAdapter :
    BaseQuickAdapter<OverlayRatioItem, BaseViewHolder>(R.layout.dashboard_overlay_ratio_top_item) {
    override fun convert(holder: BaseViewHolder, item: OverlayRatioItem) {
        holder.getView<TextView>(R.id.title).text = item.title
        holder.getView<TextView>(R.id.value).text = item.value
        holder.getView<TextView>(R.id.unit).text = item.unit
    }
}
