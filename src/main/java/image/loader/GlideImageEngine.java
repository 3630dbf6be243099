/*
 * A singleton adapter loads drawable resources and URLs with Glide into image views and custom
 * targets, and implements the picture selector's ImageEngine callbacks. Every request first
 * applies ImageUtils.getRequestOptions(), so bitmaps decode as RGB_565 on low-memory devices and
 * as ARGB_8888 otherwise. The two long-image loadImage overloads decode to a Bitmap and then
 * choose, by aspect ratio, between the plain ImageView and a SubsamplingScaleImageView. Only one
 * of those two views is left visible.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide图片加载引擎实现类
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Holds the one shared engine, which getInstance and getDefaultInstance both create and
     * return. It is volatile so that the double-checked locking below publishes a fully built
     * object to other threads.
     */
    public static volatile GlideImageEngine instance;

    /**
     * Creates the engine lazily. The second null check inside the lock stops two threads that both
     * saw null from each building an instance.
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
     * Warms the cache for a URL without showing it. DiskCacheStrategy.DATA stores the original
     * downloaded bytes, and Integer.MIN_VALUE is Glide's SIZE_ORIGINAL value, so the image is
     * fetched at full size rather than scaled to a view.
     */
    public void preload(Context context, String url){
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asDrawable()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Does the same as getInstance and shares the same field, so both accessors return one object.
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
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(imageRes).into(image);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadResourceIntoDrawable(@NonNull Context context, int imageRes, @NonNull ImageView image) {
        // The SimpleTarget is not tied to the ImageView, so the view's measured size does not
        // shape the request. The view only receives the drawable once it is ready.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(imageRes).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                image.setImageDrawable(drawable);
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void loadResourceWithOptions(@NonNull Context context, int imageRes, @NonNull ImageView image, int errorResId) {
        // A single resource id serves as the loading placeholder, the error image and the fallback
        // image.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(imageRes)
                .error(errorResId)
                .placeholder(errorResId)
                .fallback(errorResId)
                .into(image);
    }

    /**
     * 加载图片
     */
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载相册目录
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The 180x180 override scaled by sizeMultiplier 0.5 gives a 90x90 center-cropped bitmap,
        // which is then wrapped with 8 px rounded corners.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5F)
                .apply(new RequestOptions().placeholder(com.galrador.base.R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {
                    // Replaces the default bitmap setter so that the view shows a
                    // RoundedBitmapDrawable instead of the raw bitmap.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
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
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    // Reports the start of loading to the caller after the superclass has put the
                    // placeholder in place.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (completeCallback != null) {
                            completeCallback.onShowLoading();
                        }
                    }

                    // The fail icon is set after super.onLoadFailed, so it replaces any error
                    // drawable the superclass showed.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        imageView.setImageResource(com.galrador.base.R.drawable.icon_load_fail_default);
                    }

                    // Hides the loading indicator whether or not a bitmap arrived. A null bitmap
                    // leaves both views unchanged.
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (completeCallback != null) {
                            completeCallback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils.isLongImg judges the bitmap's width and height. The two
                            // visibility calls that follow are opposites, so exactly one view
                            // shows.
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
                                // The long-image view gets the decoded bitmap with a fixed initial
                                // state: scale 0, center point (0, 0) and no rotation. Double-tap
                                // zoom runs over 100 ms at a dpi of 2, and the view cannot shrink
                                // the image below center-crop scale.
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
        // Grid thumbnails are decoded at 200x200 and center-cropped, with the picture placeholder
        // shown while loading.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(com.galrador.base.R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Uses Glide's default target for the ImageView, with no size override and no placeholder.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网络图片适配长图方案
     */
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Follows the same long-image logic as the callback overload, but has no loading callbacks
        // and no failure icon.
        Glide.with(context).applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        if (resource != null) {
                            // An image counts as long under the same MediaUtils rule as the
                            // callback version, so both overloads route an image to the same view.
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
                                // Uses the same fixed initial state and zoom settings as the
                                // callback overload, so long images behave alike whichever
                                // overload loads them.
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
