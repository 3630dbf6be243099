/*
 * Shows a smart speaker service as a row with a logo and a name. The views are found in the row
 * each time it is bound, and nothing is held between rows.
 */
package com.galrador.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.bean.SmartSpeakerServiceBean
import com.galrador.usermoudle.R
import image.loader.ImageUtils

class SmartSpeakerServiceItemAdapter : BaseQuickAdapter<SmartSpeakerServiceBean, BaseViewHolder>(R.layout.item_smart_speaker_service_select) {
    override fun convert(holder: BaseViewHolder, item: SmartSpeakerServiceBean) {
        holder.itemView.apply {
            // Inside apply, `this` is the row view, so the adapter's context has to be named
            // explicitly.
            ImageUtils.loadImage2(
                this@SmartSpeakerServiceItemAdapter.context,
                item.logo,
                findViewById<ImageView>(R.id.logo)
            )

            findViewById<TextView>(R.id.tv).text = item.name
        }
    }
}
