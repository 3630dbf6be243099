/*
 * Shows sub-modules in a compact form that binds only the image of each AddPoModuleBean and
 * ignores its name, power and online state.
 */
package com.galrador.s1installer.activity.detail.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.commonwidget.bean.AddPoModuleBean
import com.galrador.s1installer.R

/**
 * 子设备展示 adapter
 */
class SubModuleSmallAdapter :
    BaseQuickAdapter<AddPoModuleBean, BaseViewHolder>(R.layout.item_sub_small_module) {
    override fun convert(holder: BaseViewHolder, item: AddPoModuleBean) {
        // No other view is touched, so the rest of the layout stays as inflated.
        holder.getView<ImageView>(R.id.imageView).setImageResource(item.imageResource)
    }
}
