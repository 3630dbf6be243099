/*
 * Shows each device's sync progress, with item.state picking one of three row looks: 0 shows a
 * loading indicator, 1 a result image, and 2 a message plus a retry control with the name in
 * red-orange. Taps on retry and contentTv go to the adapter's child-click listener.
 */
package com.galrador.synchronous.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.common.bean.core.synchronous.MultipleDeviceSynchronousItemBean
import com.galrador.synchronous.R

class MultipleSynchronousAdapter : BaseMultiItemQuickAdapter<MultipleDeviceSynchronousItemBean, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.multiple_device_synchronous_layout)
        addChildClickViewIds(R.id.retry, R.id.contentTv)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleDeviceSynchronousItemBean) {
        // Only a null deviceName becomes "WN Device", and an empty string is shown as is.
        holder.setText(R.id.deviceName, item.device.deviceName ?: "WN Device")
        // A state outside 0–2 sets nothing, so a recycled row keeps whatever visibilities and
        // colour it had before.
        when (item.state) {
            // 同步中
            0 -> {
                // Hidden views use setGone so they take no space, and shown views use
                // setVisible(true).
                holder.setGone(R.id.contentTv, true)
                holder.setVisible(R.id.stateLoad, true)
                holder.setGone(R.id.stateImg, true)
                holder.setGone(R.id.retry, true)
                // "#EBFFFFFF" is ARGB white with alpha 0xEB, slightly translucent.
                holder.setTextColor(R.id.deviceName, Color.parseColor("#EBFFFFFF"))
            }

            // 同步完成
            1 -> {
                holder.setGone(R.id.contentTv, true)
                holder.setGone(R.id.stateLoad, true)
                holder.setVisible(R.id.stateImg, true)
                holder.setGone(R.id.retry, true)
                holder.setTextColor(R.id.deviceName, Color.parseColor("#EBFFFFFF"))
            }

            // 同步失败
            2 -> {
                holder.setVisible(R.id.contentTv, true)
                holder.setGone(R.id.stateLoad, true)
                holder.setGone(R.id.stateImg, true)
                holder.setVisible(R.id.retry, true)
                // Six hex digits mean an opaque colour, which sets the failed row apart from the
                // translucent white of states 0 and 1.
                holder.setTextColor(R.id.deviceName, Color.parseColor("#FF3D00"))
            }
        }
    }
}
