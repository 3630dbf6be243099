/*
 * Binds each ThirdPlatformLinkBean into a row of item_third_platfrom_link, loading its logo and
 * showing its device name. The views are looked up from itemView on every bind instead of through
 * the holder's cache.
 */
package com.galrador.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.ThirdPlatformLinkBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils

class ThirdPlatformLinkItemAdapter :
    BaseQuickAdapter<ThirdPlatformLinkBean, BaseViewHolder>(R.layout.item_third_platfrom_link) {

    override fun convert(holder: BaseViewHolder, item: ThirdPlatformLinkBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.logo)
        ImageUtils.loadImage2(context, item.logoUrl, view)

        holder.itemView.findViewById<TextView>(R.id.name).text = item.deviceName
    }
}
