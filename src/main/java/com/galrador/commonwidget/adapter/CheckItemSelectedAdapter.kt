/*
 * Shows each SingleSelectBean as a title with a check mark visible only when the item is selected.
 */
package com.galrador.commonwidget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.R
import com.galrador.commonwidget.bean.SingleSelectBean

class CheckItemSelectedAdapter :
    BaseQuickAdapter<SingleSelectBean, BaseViewHolder>(R.layout.item_check_select) {

    override fun convert(holder: BaseViewHolder, item: SingleSelectBean) {
        holder.setText(R.id.tvTitle, item.content)
        // Gone rather than invisible, so the icon's space is removed from the row.
        holder.setGone(R.id.ivCheck, !item.selected)
    }

}
