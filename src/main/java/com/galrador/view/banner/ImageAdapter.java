package com.galrador.view.banner;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import image.loader.ImageUtils;

import java.util.List;

/** The Me page's banner pages: each page shows its banner's picture, loaded from its image URL. */
public class ImageAdapter extends BannerImageAdapter<BannerDataBean> {

    public ImageAdapter(List<BannerDataBean> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerDataBean data, int position, int size) {
        Glide.with(holder.itemView)
                .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .load(data.getImageUrl())
                .into(holder.imageView);
    }
}
