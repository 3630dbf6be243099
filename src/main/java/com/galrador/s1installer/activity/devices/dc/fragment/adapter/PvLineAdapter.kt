/*
 * Binds each DeviceState to an item_dc_pv_setting row. When the item asks for a custom layout, its
 * layoutRes() is inflated into the llContent frame; otherwise the same value is used as the
 * ivImage drawable. The btnDesc radio button then shows the item's description and checked state
 * for display only.
 */
package com.galrador.s1installer.activity.devices.dc.fragment.adapter

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.view.EfRadioButton
import model.DeviceState

/**
 * PV完善信息
 */
class PvLineAdapter(data: MutableList<DeviceState>) : BaseQuickAdapter<DeviceState, BaseViewHolder>(
    R.layout.item_dc_pv_setting,
    data
) {

    override fun convert(holder: BaseViewHolder, item: DeviceState) {
        if (item.isCustomLayout()) {
            val flContent = holder.getView<FrameLayout>(R.id.llContent)
            // Holders are recycled, so the view inflated for an earlier item is removed first;
            // without this the custom views would pile up in the frame.
            flContent.removeAllViews()
            val itemView =
                LayoutInflater.from(context).inflate(item.layoutRes(), flContent, false)
            flContent.addView(itemView)
            holder.setGone(R.id.llContent, false)
            holder.setGone(R.id.ivImage, true)
        } else {
            holder.setImageResource(R.id.ivImage, item.layoutRes())

            holder.setGone(R.id.llContent, true)
            holder.setGone(R.id.ivImage, false)
        }

        holder.getView<EfRadioButton>(R.id.btnDesc).apply {
            text = item.desc()
            isChecked = item.isChecked()
            // Toggling and clicks are turned off, so isChecked changes only when the item's own
            // state changes and the row is rebound.
            setToggleEnabled(false)
            isClickable = false
        }
    }
}
