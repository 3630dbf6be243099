/*
 * Fills a sub-module row with its image, its name, and either its power text or an offline marker.
 */
package com.galrador.s1installer.activity.detail.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.bean.AddPoModuleBean
import com.galrador.s1installer.R

/**
 * 子设备展示 adapter
 */
class SubModuleAdapter :
    BaseQuickAdapter<AddPoModuleBean, BaseViewHolder>(R.layout.item_sub_module) {
    override fun convert(holder: BaseViewHolder, item: AddPoModuleBean) {
        holder.getView<ImageView>(R.id.ivModule).setImageResource(item.imageResource)
        // item.title is a string resource id, resolved through the adapter's context.
        holder.getView<TextView>(R.id.tvModuleName).text = context.getString(item.title)
        holder.getView<TextView>(R.id.tvPwr).text = item.pwr
        // Online items show their power and hide the status icon; offline items do the reverse.
        holder.setGone(R.id.tvPwr, item.online.not())
        holder.setGone(R.id.ivOnlineStatus, item.online)
    }
}
