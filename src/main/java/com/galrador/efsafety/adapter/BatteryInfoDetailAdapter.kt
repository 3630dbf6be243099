/*
 * Binds each battery info item to a detail row, writing its name, value and unit into the row's
 * title, value and unit text views.
 */
package com.galrador.efsafety.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efbatterysafety.R
import com.galrador.efsafety.bean.EFBatteryInfoItemBean

class BatteryInfoDetailAdapter : BaseQuickAdapter<EFBatteryInfoItemBean, BaseViewHolder>(R.layout.safety_item_battery_info_detail){

    override fun convert(holder: BaseViewHolder, item: EFBatteryInfoItemBean) {
        holder.setText(R.id.tvTitle, item.itemName)
        holder.setText(R.id.tvValue, item.itemValue)
        holder.setText(R.id.tvUnit, item.itemUnit)
    }
}
