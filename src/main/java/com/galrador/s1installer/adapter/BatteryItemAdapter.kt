package com.galrador.s1installer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R

/** The battery packs under an EMS in the module tree (TreeModuleListAdapter): one SN each. */
class BatteryItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tree_module_battery) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvBatterySn, item)
    }
}
