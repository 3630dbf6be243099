/*
 * Shows each SingleSelectBean as a radio button whose label and checked state come from the bean
 * on every bind.
 */
package com.galrador.commonwidget.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.R
import com.galrador.commonwidget.bean.SingleSelectBean

class SingleSelectedAdapter :
    BaseQuickAdapter<SingleSelectBean, BaseViewHolder>(R.layout.item_single_selected) {

    /**
     * The adapter does not clear other items, so any change in selection must update the beans and
     * refresh the list.
     */
    override fun convert(holder: BaseViewHolder, item: SingleSelectBean) {
        holder.getView<RadioButton>(R.id.radioButton).apply {
            text = item.content
            isChecked = item.selected
        }
    }

}
