package com.galrador.webmodule.explore.adapter;

import com.bumptech.glide.Glide;
import com.galrador.webmodule.bean.BannerBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** The explore tab's banner carousel: each banner's picture, loaded from its image URL. */
public class ExploreBannerAdapter extends BannerImageAdapter<BannerBean> {

    public ExploreBannerAdapter(List<BannerBean> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        Glide.with(holder.itemView).load(data.getImageUrl()).into(holder.imageView);
    }
}
