/*
 * Shows picked media (LocalMedia) as a grid of rounded thumbnails, with an optional delete badge
 * and a play badge on videos.
 */
package com.galrador.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.usermoudle.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import image.loader.ImageUtils;

public class PictureAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Read on each bind, so setHideDelete only affects rows bound afterwards. Rows already on
     * screen keep their badge until they are rebound, for example after notifyDataSetChanged.
     */
    public boolean hideDelete;
    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LocalMedia item) {
        ImageView iv_icon = helper.getView(R.id.iv_photo);
        helper.getView(R.id.iv_delete).setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        // CenterCrop runs before RoundedCorners, so the 4 dp corners are cut from the cropped,
        // view-filling bitmap. A failed load shows the fail drawable, and a successful one
        // cross-fades in.
        Glide.with(iv_icon.getContext()).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .load(item.getPath())
                .error(R.drawable.icon_load_fail_default)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4.0F)))
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().build()))
                .into(iv_icon);

        ImageView iv_play = helper.getView(R.id.iv_video);
        // The play icon needs both a non-empty file name and a video MIME type, so a video with no
        // file name shows no icon.
        if (!TextUtils.isEmpty(item.getFileName())
                && (PictureMimeType.isHasVideo(item.getMimeType()))) {
            iv_play.setVisibility(View.VISIBLE);
        } else {
            iv_play.setVisibility(View.GONE);
        }
    }

    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }
}
