/*
 * Binds each parameter item into one row of item_afci_settings_list, showing its description,
 * current value and unit as text; the adapter keeps no state of its own.
 */
package com.galrador.s1installer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.bean.ModifyParamItem
import com.galrador.s1installer.R

class AfciSettingsListAdapter :
    BaseQuickAdapter<ModifyParamItem, BaseViewHolder>(R.layout.item_afci_settings_list) {

    override fun convert(holder: BaseViewHolder, item: ModifyParamItem) {
        holder.setText(R.id.tvName, item.paramDesc)
        holder.setText(R.id.tvValue, item.currentValue)
        holder.setText(R.id.tvUnit, item.unit)
    }
}
