package com.galrador.s1installer.activity.devices.dc.component

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.dc.ModuleItemChildValue

/**
 * The grid of sub-components shown under an expanded component row of ModuleItemAdapter: title,
 * serial number and model of each.
 */
class ModuleItemChildAdapter(list: MutableList<ModuleItemChildValue>) :
    BaseQuickAdapter<ModuleItemChildValue, BaseViewHolder>(R.layout.jt_module_item_child_layout, list) {

    override fun convert(holder: BaseViewHolder, item: ModuleItemChildValue) {
        holder.setText(R.id.tvItemTitle, item.itemTitle)
        holder.setText(R.id.tvItemSn, item.itemSn)
        holder.setText(R.id.tvItemModel, item.itemModel)
    }
}
