package image.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.engine.h_2;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import m1.c;
import m1.j_2;
import m1.n_2;

import n1.f_2;

/**
 * Glide图片加载引擎实现类
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * volatile is what makes the double-checked locking in both accessors correct: without it
     * another thread could see a non-null reference to a not yet fully constructed engine.
     */
    public static volatile GlideImageEngine instance;

    /**
     * Shares the instance field with getDefaultInstance, so both accessors always hand out the
     * same engine.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
    /**
     * No view is passed here, so nothing is displayed.
     */
    public void preload(Context context, String url){
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .B()
                .s(h_2.c)
                .r(url)
                .H1(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Same lazy, lock-guarded creation as getInstance on the same field; either accessor may be
     * called first.
     */
    public static GlideImageEngine getDefaultInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadResource(@NonNull Context context, int imageRes, @NonNull ImageView image) {
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions()).q(imageRes).p1(image);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadResourceIntoDrawable(@NonNull Context context, int imageRes, @NonNull ImageView image) {
        // The callback sets the drawable on image itself, so image is kept by the anonymous class
        // until the callback has run.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions()).q(imageRes).m1(new n_2<Drawable>() {
            @Override
            public void k(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
                image.setImageDrawable(drawable);
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadResourceWithOptions(@NonNull Context context, int imageRes, @NonNull ImageView image, int errorResId) {
        // errorResId is passed to all three settings; ImageUtils.loadResourceIntoView documents it
        // as the image for loading, failure and a missing resource alike.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions()).q(imageRes)
                .y(errorResId)
                .y0(errorResId)
                .A(errorResId)
                .p1(image);
    }

    /**
     * 加载图片
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .x()
                .r(url)
                .p1(imageView);
    }

    /**
     * 加载相册目录
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers use a fixed 180 x 180 request and a 0.5F factor, both independent of the
        // view's real size.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .u()
                .r(url)
                .x0(180, 180)
                .h()
                .I0(0.5F)
                .a(new com.bumptech.glide.request.h_2().y0(com.galrador.base.R.drawable.picture_image_placeholder)).m1(new c(imageView) {
                    @Override
                    public void u(Bitmap resource) {
                        // Despite the variable name, the result is not circular: only the corners
                        // are rounded, with radius 8.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // setCornerRadius takes pixels, so 8 is not scaled by density; on a 3x
                        // screen it looks like about 2.7dp.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载网络图片适配长图方案
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback completeCallback) {
        // completeCallback may be null, and every use of it is guarded. longImageView must not be
        // null, because it is shown or hidden on every non-null result, even for normal images.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .u()
                .r(url)
                .m1(new j_2<Bitmap>(imageView) {
                    @Override
                    public void h(@Nullable Drawable placeholder) {
                        super.h(placeholder);
                        // onShowLoading here is matched by onHideLoading in both overrides below,
                        // so the indicator is hidden whichever of them runs.
                        if (completeCallback != null) {
                            completeCallback.onShowLoading();
                        }
                    }

                    @Override
                    public void n(@Nullable Drawable errorDrawable) {
                        super.n(errorDrawable);
                        // The loading indicator is hidden before the fail icon is set, so the two
                        // are not on screen together.
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        imageView.setImageResource(com.galrador.base.R.drawable.icon_load_fail_default);
                    }

                    @Override
                    public void u(@Nullable Bitmap resource) {
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        // A null resource changes neither view; only the loading indicator is
                        // hidden.
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // The two views are toggled as a pair so exactly one is visible.
                            // MediaUtils.isLongImg decides this from the bitmap's width and height
                            // alone.
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            // All long-image settings come before setImage, so the first layout
                            // already uses the center-crop minimum scale.
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The start state of scale 0 at point (0, 0) is below any allowed
                                // scale, so the view clamps it to its minimum scale.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }

                    }
                });

    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells always request 200 x 200, whatever size the ImageView has.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .r(url)
                .x0(200, 200)
                .h()
                .a(new com.bumptech.glide.request.h_2()
                        .y0(com.galrador.base.R.drawable.picture_image_placeholder))
                .p1(imageView);
    }

    /**
     * 加载网络图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .r(url)
                .p1(imageView);
    }

    /**
     * 加载网络图片适配长图方案
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same long-image handling as the overload with a completion callback, without the loading
        // indicator. longImageView must not be null here either.
        com.bumptech.glide.b.E(context).s(ImageUtils.getRequestOptions())
                .u()
                .r(url)
                .m1(new j_2<Bitmap>(imageView) {
                    @Override
                    public void u(@Nullable Bitmap resource) {
                        // A null resource leaves both views and their visibility unchanged.
                        if (resource != null) {
                            boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                            if (isLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });

    }
}
