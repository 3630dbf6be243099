/*
 * Binds each ThirdPlatformSupportBean into a list row, loading its logo through
 * ImageUtils.loadImage2 and showing its product name.
 */
package com.galrador.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.ThirdPlatformSupportBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils

/**
 * Reuses the item_third_platfrom_link layout, filling the name field with productName where the
 * link adapter puts deviceName.
 */
class ThirdPlatformSupportAdapter : BaseQuickAdapter<ThirdPlatformSupportBean, BaseViewHolder>(R.layout.item_third_platfrom_link) {

    override fun convert(holder: BaseViewHolder, item: ThirdPlatformSupportBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.logo)
        ImageUtils.loadImage2(context, item.logoUrl, view)
        holder.itemView.findViewById<TextView>(R.id.name).text = item.productName


    }

}
