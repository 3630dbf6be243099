/*
 * Binds each ThirdPlatformLinkBean into a row of item_third_platfrom_link_success. The row shows
 * the logo and device name like the link adapter, and also puts the product name in an extra type
 * field.
 */
package com.galrador.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.ThirdPlatformLinkBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils

class ThirdPlatformLinkSuccessAdapter :
    BaseQuickAdapter<ThirdPlatformLinkBean, BaseViewHolder>(R.layout.item_third_platfrom_link_success) {

    override fun convert(holder: BaseViewHolder, item: ThirdPlatformLinkBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.logo)
        ImageUtils.loadImage2(context, item.logoUrl, view)

        holder.itemView.findViewById<TextView>(R.id.name).text = item.deviceName
        // The product name goes in the type field, beside the device name.
        holder.itemView.findViewById<TextView>(R.id.type).text = item.productName


    }
}
