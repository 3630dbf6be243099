package com.galrador.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.usermoudle.R
import com.luck.picture.lib.entity.LocalMedia

/**
 * The proof-of-purchase pictures of the warranty registration form (RegisterWarrantyActivity):
 * each picked picture with its delete button (a child click, R.id.ivDelete).
 */
class WarrantyImageAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.mine_warranty_image_item) {
    init {
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val path = if (!item.compressPath.isNullOrEmpty()) item.compressPath else item.path
        Glide.with(context).load(path).into(holder.getView<ImageView>(R.id.ivImage))
    }
}
