package com.galrador.webmodule.explore.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galrador.webmodule.R;
import com.galrador.webmodule.bean.ItemExploreBean;

/** The explore tab's recommended videos: a thumbnail and a title each; a tap opens the video (the page's listener). */
public class ExploreVideoAdapter extends BaseQuickAdapter<ItemExploreBean, BaseViewHolder> {

    public ExploreVideoAdapter() {
        super(R.layout.explore_video_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemExploreBean item) {
        holder.setText(R.id.explore_video_title, item.getItemTitle());
        Glide.with(holder.itemView).load(item.getItemImageUrl()).into((ImageView) holder.getView(R.id.explore_video_image));
    }
}
