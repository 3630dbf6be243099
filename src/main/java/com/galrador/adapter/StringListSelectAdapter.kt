/*
 * Binds the same fields in the same way as SingleListSelectedAdapter, but into the popup list row
 * layout.
 */
package com.galrador.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.StringListItemBean
import com.galrador.widgetmodule.R

class StringListSelectAdapter : BaseQuickAdapter<StringListItemBean, BaseViewHolder>(R.layout.item_string_list_popup) {
    override fun convert(holder: BaseViewHolder, item: StringListItemBean) {
        holder.setText(R.id.tvItemName, item.itemName)
        // A false itemCheck hides the icon as INVISIBLE, not GONE.
        holder.setVisible(R.id.ivItemCheck, item.itemCheck)
    }
}
