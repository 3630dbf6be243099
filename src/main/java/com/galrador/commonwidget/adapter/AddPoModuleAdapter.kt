/*
 * Binds each AddPoModuleBean to a row of item_add_module_list, filling the icon, title and
 * content. Disabled entries are dimmed to 40% opacity. Only the look changes here, and clicks are
 * left to whoever handles them.
 */
package com.galrador.commonwidget.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.R
import com.galrador.commonwidget.bean.AddPoModuleBean

class AddPoModuleAdapter :
    BaseQuickAdapter<AddPoModuleBean, BaseViewHolder>(R.layout.item_add_module_list) {
    override fun convert(holder: BaseViewHolder, item: AddPoModuleBean) {
        holder.setImageResource(R.id.imageView, item.imageResource)
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.content)
        // Both branches set alpha because rows are recycled, and a reused row would otherwise stay
        // dimmed.
        if (item.disabled) {
            holder.getView<ConstraintLayout>(R.id.clRoot).alpha = 0.4f
        } else {
            holder.getView<ConstraintLayout>(R.id.clRoot).alpha = 1.0f
        }
    }

}
