/*
 * Shows one string option per row, and its check icon appears only when the item is marked as
 * checked.
 */
package com.galrador.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.StringListItemBean
import com.galrador.widgetmodule.R

class SingleListSelectedAdapter : BaseQuickAdapter<StringListItemBean, BaseViewHolder>(R.layout.item_single_list) {
    override fun convert(holder: BaseViewHolder, item: StringListItemBean) {
        holder.setText(R.id.tvItemName, item.itemName)
        // With BaseViewHolder, a hidden check icon becomes INVISIBLE and keeps its space, so names
        // stay aligned.
        holder.setVisible(R.id.ivItemCheck, item.itemCheck)
    }
}
