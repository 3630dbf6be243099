/*
 * Renders single-choice options as rows, each holding one radio button.
 */
package com.galrador.efsafety.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.efbatterysafety.R
import com.galrador.efsafety.bean.EFSingleSelectBean

class SingleSelectedAdapter : BaseQuickAdapter<EFSingleSelectBean, BaseViewHolder>(R.layout.safety_item_single_selected) {

    override fun convert(holder: BaseViewHolder, item: EFSingleSelectBean) {
        val radioButton = holder.getView<RadioButton>(R.id.radioButton)
        radioButton.text = item.content
        // The checked state comes only from the item's selected flag, so changing a selection
        // means updating the items and refreshing the list.
        radioButton.isChecked = item.selected
    }
}
