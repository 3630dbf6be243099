/*
 * Binds each ThirdPlatformBean into a list row. The row shows the platform logo through
 * ImageUtils.loadImage2 and the platform name, plus a status icon when the bean's bindStatus is 1.
 */
package com.galrador.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.ThirdPlatformBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils

class ThirdPlatformItemAdapter : BaseQuickAdapter<ThirdPlatformBean, BaseViewHolder>(R.layout.item_third_platfrom) {

    override fun convert(holder: BaseViewHolder, item: ThirdPlatformBean) {
        val view = holder.itemView.findViewById<ImageView>(R.id.logo)
        ImageUtils.loadImage2(context, item.logoUrl, view)
        holder.itemView.findViewById<TextView>(R.id.name).text = item.thirdPlatformName
        // Both branches set visibility so a recycled row never keeps the icon from a previously
        // bound item.
        if (item.bindStatus == 1) {
            holder.itemView.findViewById<ImageView>(R.id.statusIv).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.statusIv).visibility = View.GONE
        }
    }
}
