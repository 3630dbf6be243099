package com.galrador.webmodule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.webmodule.R
import com.galrador.webmodule.bean.StoreCanEffectiveDeviceInfo

/**
 * The devices an order's function can be bound to: each row shows the serial number and whether it
 * is the chosen one; a device that can't take the function (valid == 1) is dimmed.
 */
class StoreDeviceListFixSelectAdapter :
    BaseQuickAdapter<StoreCanEffectiveDeviceInfo, BaseViewHolder>(R.layout.item_store_device_list_fix_select) {

    override fun convert(holder: BaseViewHolder, item: StoreCanEffectiveDeviceInfo) {
        holder.setText(R.id.tv_device_sn, item.sn)
        holder.setImageResource(
            R.id.iv_device_choose,
            if (item.isChoose) R.drawable.ele_control_radio_on else R.drawable.ele_control_radio_off
        )
        holder.itemView.alpha = if (item.valid == INVALID_DEVICE) 0.4f else 1f
    }

    private companion object {
        const val INVALID_DEVICE = 1
    }
}
