package image.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import app.util.MemoryInfoHelper;
import app.base.BaseApplication;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载工具类
 */
public class ImageUtils {
    public static final String TAG = "ImageUtils";

    public interface BitmapCallback {
        void onBitmapReady(@NonNull Bitmap resource);
    }

    /**
     * Returns null when the drawable id cannot be resolved.
     */
    @RequiresApi(api = 17)
    public static Bitmap createBitmapFromResource(Context context, @DrawableRes int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        Canvas canvas = new Canvas();
        // The bitmap takes the drawable's intrinsic size, so drawables without one (a colour
        // drawable reports -1) make createBitmap throw. The DisplayMetrics overload gives the
        // bitmap the display's density.
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Convert a drawable to a bitmap
     *
     * @param drawable to convert
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // drawable must not be null. Its intrinsic width and height must both be positive, or
        // createBitmap throws.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Only fully opaque drawables get RGB_565, which has no alpha channel. A 100 x 100
        // drawable then takes 20,000 bytes instead of 40,000 for ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    @ColorInt
    public static int getColor(@AttrRes int attrRes, @NonNull Context context) {
        ColorStateList colorStateList = resolveColorStateList(attrRes, context);
        // An attribute that resolves to nothing yields TRANSPARENT rather than an exception.
        return colorStateList != null ? colorStateList.getDefaultColor() : Color.TRANSPARENT;
    }

    @Nullable
    public static ColorStateList resolveColorStateList(@AttrRes int attrRes, @NonNull Context context) {
        // The attribute is resolved against the context's theme, so the same attrRes can give
        // different colours in different themes.
        TypedArray typedArray = context.obtainStyledAttributes((new int[]{attrRes}));

        ColorStateList stateList;
        try {
            int colorRes = typedArray.getResourceId(0, 0);
            // A referenced colour resource goes through AppCompatResources, so selector files that
            // use theme attributes also resolve on older API levels. Otherwise the inline colour
            // value is read.
            if (colorRes != 0) {
                stateList = AppCompatResources.getColorStateList(context, colorRes);
            } else {
                stateList = typedArray.getColorStateList(0);
            }
        } finally {
            // recycle sits in finally, so the TypedArray is always released, even if the lookup
            // throws.
            typedArray.recycle();
        }

        return stateList;
    }

    /**
     * 获取图片解码格式
     */
    public static DecodeFormat getDecodeFormat() {
        DecodeFormat sDecodeFormat;
        // Total memory is checked on every call; the result is not cached.
        boolean lowRam = MemoryInfoHelper.INSTANCE.isTotalMemoryLow(BaseApplication.getInstance());
        if (lowRam) {
            // RGB_565 uses 2 bytes per pixel instead of 4: a 1080 x 1920 image takes 4,147,200
            // bytes rather than 8,294,400.
            sDecodeFormat = DecodeFormat.PREFER_RGB_565;
        } else {
            sDecodeFormat = DecodeFormat.PREFER_ARGB_8888;
        }
        return sDecodeFormat;
    }

    /**
     * 获取图片解码格式的Options
     */
    public static RequestOptions getRequestOptions() {
        // A new object is built on every call, so callers that chain further settings onto it
        // never affect each other.
        return new RequestOptions().format(getDecodeFormat());
    }

    /**
     * The picture shown where an image could not be loaded.
     */
    @DrawableRes
    public static int defaultImage() {
        return com.galrador.base.R.drawable.picture_image_placeholder;
    }

    @Nullable
    @RequiresApi(api = 21)
    public static Drawable getDrawable(@DrawableRes int drawableRes, @AttrRes int tint, @NonNull Context context) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTintList(resolveColorStateList(tint, context));
        }
        return drawable;
    }


    /**
     * 简单加载图片（无特殊处理）
     *
     * @param context   上下文
     * @param resId     图片资源ID
     * @param imageView 目标ImageView
     */
    public static void loadResourceSimple(Context context, int resId, ImageView imageView) {
        GlideImageEngine.getDefaultInstance().loadResource(context, resId, imageView);
    }

    /**
     * 带错误图和缺失占位加载资源图片
     *
     * @param context          上下文
     * @param resId            图片资源ID
     * @param imageView        目标ImageView
     * @param placeholderResId 占位图资源ID（加载中、加载失败及资源缺失时使用）
     */
    public static void loadResourceIntoView(Context context, int resId, ImageView imageView, @DrawableRes int placeholderResId) {
        GlideImageEngine.getDefaultInstance().loadResourceWithOptions(context, resId, imageView, placeholderResId);
    }

    /**
     * 简单加载图片（无特殊处理）
     *
     * @param context   上下文
     * @param url       图片URL
     * @param imageView 目标ImageView
     */
    public static void loadImage2(Context context, String url, ImageView imageView) {
        GlideImageEngine.getDefaultInstance().loadImage(context, url, imageView);
    }


    /**
     * 从资源ID加载图片
     *
     * @param resourceId 资源ID
     * @param width      目标宽度
     * @param height     目标高度
     * @return Bitmap对象
     */
    public static Bitmap getBitmapFromResource(int resourceId, int width, int height) {
        // Returns null when the resource id does not resolve to a drawable.
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resourceId);
        if (drawable == null) return null;

        // The drawable is stretched to exactly width x height, ignoring its aspect ratio. Both
        // sizes must be positive.
        final Bitmap bitmap = Bitmap.createBitmap(
                ActivityUtils.getTopActivity().getResources().getDisplayMetrics(),
                width,
                height,
                Bitmap.Config.ARGB_8888
        );

        final Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 异步加载指定尺寸的Bitmap
     *
     * @param context    上下文
     * @param resourceId 资源ID
     * @param width      目标宽度
     * @param height     目标高度
     * @param callback   加载完成回调
     */
    public static void loadBitmapSized(Context context, int resourceId,
                                       int width, int height,
                                       BitmapCallback callback) {
        // callback may be null; the loaded bitmap is then dropped.
        Glide.with(context)
                .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(resourceId)
                .into(new CustomTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapReady(resource);
                        }
                    }
                });
    }

    /**
     * 异步加载Bitmap
     *
     * @param context    上下文
     * @param resourceId 资源ID
     * @param callback   加载完成回调
     */
    public static void loadBitmap(Context context, int resourceId,
                                  BitmapCallback callback) {
        Glide.with(context)
                .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(resourceId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapReady(resource);
                        }
                    }
                });
    }

    /**
     * 从资源加载Bitmap（异步）
     *
     * @param context    上下文
     * @param resourceId 资源ID
     * @param callback   加载完成回调
     */
    public static void loadBitmapFromResource(Context context, int resourceId,
                                              BitmapCallback callback) {
        Glide.with(context)
                .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                .asBitmap()
                .load(resourceId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.onBitmapReady(resource);
                        }
                    }

                });
    }

    /**
     * Load a bitmap into a view, cropped and with rounded corners
     *
     * @param context     of the calling activity
     * @param bitmap      to load
     * @param view        the image will be applied to
     * @param radius      of the corner to be applied.
     * @param cornerType  of image to be applied.
     * @param defDrawable used as placeholder and when loading fails
     */
    public static void loadBitmapRounded(Context context, Bitmap bitmap, final ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int defDrawable) {
        // Both transformations are passed in one call. The RoundedCornersTransformation comes
        // second with margin 0, so its corners are cut at the edge of the result of CenterCrop. radius is
        // in pixels.
        RequestOptions options = new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType)).placeholder(defDrawable).error(defDrawable).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(bitmap).apply(options).into(view);
    }

    /**
     * Load an image url into a view, cropped and with rounded corners, using the decode format
     *
     * @param context     of the calling activity
     * @param url         of the image
     * @param view        the image will be applied to
     * @param radius      of the corner to be applied.
     * @param cornerType  of image to be applied.
     * @param defDrawable used as placeholder and when loading fails
     */
    public static void loadUrlRoundedWithFormat(Context context, String url, final ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int defDrawable) {
        RequestOptions options = new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType))
                .placeholder(defDrawable)
                .format(ImageUtils.getDecodeFormat())
                .error(defDrawable).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(view);
    }


    public static void loadResourceRounded(Context context, @DrawableRes int resId, final ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int defDrawable) {
        RequestOptions baseOptions = new RequestOptions().centerCrop();
        // Only RoundedCornersTransformation is passed here. Unlike loadUrlRoundedWithFormat, no
        // CenterCrop runs ahead of it.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType))
                .placeholder(defDrawable).format(ImageUtils.getDecodeFormat())
                .error(defDrawable).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(resId).apply(options).into(view);
    }

    /**
     * Load an image url into a view with rounded corners
     *
     * @param context     of the calling activity
     * @param url         of the image
     * @param view        the image will be applied to
     * @param radius      of the corner to be applied.
     * @param cornerType  of image to be applied.
     * @param defDrawable used as placeholder and when loading fails
     */
    public static void loadUrlRounded(Context context, String url, final ImageView view, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int defDrawable) {
        RequestOptions baseOptions = new RequestOptions().centerCrop();
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType))
                .placeholder(defDrawable).error(defDrawable)
                .format(ImageUtils.getDecodeFormat())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(view);
    }


    /**
     * data must hold a decodable image, and reqWidth and reqHeight must be non-zero because they
     * are integer divisors.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // 计算合适的 inSampleSize
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        // Take the larger ratio so both sides fit the request. A 4000 x 3000 image at 1000 x 1000
        // gives max(3, 4) = 4; at 2000 x 2000 it gives max(1, 2) = 2. A result of 0 or 1 decodes
        // at full size.
        options.inSampleSize = Math.max(imageHeight / reqHeight, imageWidth / reqWidth);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 将视图转换为 Bitmap
     *
     * @param view 要转换的视图
     * @return 转换后的 Bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null) {
            return null;
        }

        // 获取视图尺寸
        int width = view.getWidth();
        // The view's current size is used. A view that has not been laid out yet has width or
        // height 0, and createBitmap then throws.
        int height = view.getHeight();

        // 创建 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        // 创建 Canvas 并绘制视图
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha, so transparent areas of the view come out black from this fill.
        canvas.drawColor(Color.BLACK);
        // This moves the view to (0, 0) within its parent until the next layout pass.
        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bitmap;
    }
}
