package com.galrador.electric.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.electric.R
import com.galrador.electric.bean.EleTypes

/** The custom plan kinds a user can add (time of use, fixed, tiered), one row each. */
class EleTypeListAdapter(list: MutableList<EleTypes>) :
    BaseQuickAdapter<EleTypes, BaseViewHolder>(R.layout.ele_item_type, list) {

    override fun convert(holder: BaseViewHolder, item: EleTypes) {
        holder.setText(
            R.id.tvName, when (item) {
                EleTypes.ADD_PERIOD -> R.string.ele_type_time_of_use
                EleTypes.ADD_CONSTANT -> R.string.electricity_type_add_constant
                EleTypes.ADD_STAGE -> R.string.electricity_type_add_stage
            }
        )
    }
}
