package com.galrador.workorder.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.usermoudle.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * Thumbnails of the pictures and videos attached to a work order. An editable list shows a delete
 * mark on each item (child id ivDelete); the read-only preview hides it. Videos get a play mark.
 */
class MediaAdapter(
    data: MutableList<LocalMedia>?,
    private val editable: Boolean = true
) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_work_order_media, data) {

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        // The compressed file is shown when there is one, else the picked file.
        val path = if (!item.compressPath.isNullOrEmpty()) item.compressPath else item.path
        Glide.with(context).load(path).into(holder.getView<ImageView>(R.id.ivMedia))
        holder.getView<View>(R.id.ivVideoMark).visibility =
            if (PictureMimeType.isHasVideo(item.mimeType)) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivDelete).visibility = if (editable) View.VISIBLE else View.GONE
    }
}
