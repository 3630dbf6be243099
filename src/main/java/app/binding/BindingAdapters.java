/*
 * Static DataBinding adapters that turn layout attributes into view calls: loading images through
 * Glide from URLs, resource ids or drawable names, setting compound drawables, margins, tint,
 * enabled state and typefaces, and formatting a device label. The SwitchButton trio forms a
 * two-way binding: setSwitchChecked pushes the bound value in, the listener from
 * setInverseCheckedListener reports user toggles, and data binding then reads the new state back
 * through getInverseChecked. The two font adapters share private loaders for one bundled font
 * family and apply most weights only when the app's current language matches.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import com.galrador.button.SwitchButton;
import com.galrador.common.R;

import app.base.BaseApplication;
import image.loader.ImageUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * DataBinding global adapter class
 */
public class BindingAdapters {

    @BindingAdapter("deviceImgUrl")
    public static void setDeviceImageUrl(ImageView imageView, String url) {
        // A null url returns early and leaves whatever image the view already shows.
        if (url == null) return;
        // Load http(s) images with Glide; any other value is treated as a drawable resource id
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                    .load(url)
                    .into(imageView);
        } else {
            // A non-http value must be a decimal resource id such as "2131230890"; any other text
            // makes Integer.valueOf throw NumberFormatException.
            imageView.setImageResource(Integer.valueOf(url));
        }
    }

    @BindingAdapter("splashImageUrl")
    public static void setSplashImageUrl(ImageView imageView, String url) {
        // Null or empty url falls back to the bundled welcome drawable, so the splash never stays
        // blank.
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .applyDefaultRequestOptions(ImageUtils.getRequestOptions())
                    .load(url)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.welcome);
        }
    }

    @BindingAdapter("drawableId")
    public static void setDrawableId(ImageView imageView, @DrawableRes int drawableId) {
        // 0 is treated as "no resource" and clears the image instead of passing an invalid id to
        // setImageResource.
        if (drawableId != 0) {
            imageView.setImageResource(drawableId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Set TextView drawableStart
     */
    @BindingAdapter("drawableStart")
    public static void setDrawableStart(TextView textView, Drawable drawable) {
        // The relative setter puts the drawable at the start side (left in LTR, right in RTL); the
        // other three slots are passed null, so any existing top, end or bottom drawable is
        // removed.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Set TextView drawableEnd
     */
    @BindingAdapter("drawableEndCompat")
    public static void setDrawableEnd(TextView textView, Drawable drawable) {
        // Third slot of the relative setter is the end side; start, top and bottom are cleared by
        // the nulls.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Set TextView left drawable by resource id
     */
    @BindingAdapter("drawableIntLeft")
    public static void setDrawableLeftRes(TextView textView, int resId) {
        // Absolute-left variant taking a resource id; 0 in the other slots clears them, and a
        // resId of 0 clears the left drawable too.
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Set TextView right drawable by resource id
     */
    @BindingAdapter("drawableIntRight")
    public static void setDrawableRightRes(TextView textView, int resId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }


    @BindingAdapter("drawable")
    public static void setDrawable(ImageView imageView, Drawable drawable) {
        // Unlike drawableId, a null drawable keeps the current image rather than clearing it.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Set image resource by drawable name
     */
    @BindingAdapter("drawableName")
    public static void setDrawableByName(ImageView imageView, String drawableName) {
        try {
            // A name with no matching drawable yields 0 and the view is left unchanged; any
            // exception from the lookup is printed and swallowed.
            int resId = ResourceUtils.getDrawableIdByName(drawableName);
            if (resId != 0) {
                imageView.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set GridLayoutManager span count
     */
    @BindingAdapter(value = {"bindSpanCount"}, requireAll = false)
    public static void setSpanCount2(RecyclerView recyclerView, int spanCount) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A null or non-grid layout manager is ignored, so the attribute is harmless on linear
        // lists.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
        }
    }

    /**
     * Set right margin
     */
    @BindingAdapter("rightMargin")
    public static void setRightMargin(View view, int rightMargin) {
        // Requires the view's layout params to be MarginLayoutParams; any other type throws
        // ClassCastException and missing params throw NullPointerException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, rightMargin, params.bottomMargin);
        // Reassigning the params is what triggers a new layout pass with the changed margin.
        view.setLayoutParams(params);
    }

    /**
     * Set top margin
     */
    @BindingAdapter("topMargin")
    public static void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    /**
     * SwitchButton listener handling
     */
    @BindingAdapter("inverseCheckedAttrChanged")
    public static void setInverseCheckedListener(SwitchButton switchButton, InverseBindingListener inverseBindingListener) {
        // A null InverseBindingListener installs a null listener, which removes any previous
        // change listener from the switch.
        CompoundButton.OnCheckedChangeListener listener = inverseBindingListener != null ? new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tells data binding the value changed, which then calls getInverseChecked to read
                // the new state.
                inverseBindingListener.onChange();
            }
        } : null;
        switchButton.setOnCheckedChangeListener(listener);
    }

    /**
     * Use @InverseBindingAdapter to get the current value
     */
    @InverseBindingAdapter(attribute = "inverseChecked")
    public static boolean getInverseChecked(SwitchButton switchButton) {
        return switchButton.isChecked();
    }

    /**
     * Set SwitchButton checked state
     */
    @BindingAdapter(value = "inverseChecked", requireAll = false)
    public static void setSwitchChecked(SwitchButton switchButton, boolean checked) {
        switchButton.setChecked(checked);
    }

    /**
     * Set setTextColor
     */
    @BindingAdapter(value = "setTextColor", requireAll = false)
    public static void setTextColor(TextView textView, int color) {
        // Expects a resolved ARGB color int, not a color resource id.
        textView.setTextColor(color);
    }

    /**
     * Set textEnable
     */
    @BindingAdapter(value = "textEnable", requireAll = false)
    public static void setTextEnabled(TextView textView, boolean enabled) {
        textView.setEnabled(enabled);
    }


    /**
     * Set imageEnable
     */
    @BindingAdapter(value = "imageEnable", requireAll = false)
    public static void setImageEnabled(ImageView imageView, boolean enabled) {
        imageView.setEnabled(enabled);
    }

    /**
     * Image loading using Glide
     */
    @BindingAdapter(value = {"imgUrl", "placeholders", "round", "skipMemory", "isVideo"}, requireAll = false)
    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView, String url, Drawable placeholders, boolean isRound, boolean skipMemory, boolean isVideo) {
        // With requireAll false, any unset attribute arrives as null for url and placeholders and
        // false for the three flags, so all options below are off by default.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholders)
                .error(ImageUtils.defaultImage());

        if (isRound) {
            // On a freshly created RequestOptions these calls modify the same object, which is why
            // their return values are ignored and CheckResult is suppressed.
            requestOptions.circleCrop();
        }
        if (skipMemory) {
            // skipMemory turns off both the disk cache and the memory cache, so the image is
            // fetched anew each time.
            requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        if (isVideo) {
            // Frame time is in microseconds: 1000000 picks the frame one second into the video for
            // the thumbnail.
            requestOptions.frame(1000000L);
        }

        com.bumptech.glide.Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder().build()))
                .into(imageView);
    }

    /**
     * Set image tint color
     */
    @BindingAdapter(value = "imageTint")
    public static void setImageTint(ImageView imageView, int colorInt) {
        // A single-color ColorStateList tints the image the same in every view state.
        imageView.setImageTintList(ColorStateList.valueOf(colorInt));
    }

    @BindingAdapter(value = {"textFont"}, requireAll = false)
    public static void setTextFontStyle(TextView textView, int fontStyle) {
        // Language comes from the application context's configuration, not from the view's
        // context.
        Resources resources = BaseApplication.getAppContext().getResources();
        Configuration configuration = resources.getConfiguration();
        String language = configuration.locale.getLanguage();
        Typeface font = null;
        // Style codes map to weights: 1 Bold, 2 Light, 3 Regular, 4 ExtraBold, 5 SemiBold, 6
        // ExtraLight, 7 Medium. Only 4 loads regardless of language; the others need a language
        // code containing "en". For example, 3 with "fr" leaves font null.
        switch (fontStyle) {

            case 2:
                if (language.contains("en")) {
                    font = loadLightFont(textView.getContext());

                }
                break;
            case 3:
                if (language.contains("en")) {
                    font = loadRegularFont(textView.getContext());

                }
                break;
            case 5:
                if (language.contains("en")) {
                    font = loadSemiBoldFont(textView.getContext());

                }
                break;
            case 1:
                if (language.contains("en")) {
                    font = loadBoldFont(textView.getContext());

                }
                break;
            case 6:
                if (language.contains("en")) {
                    font = loadExtraLightFont(textView.getContext());
                }
                break;
            case 4:
                font = loadExtraBoldFont(textView.getContext());
                break;
            case 7:
                if (language.contains("en")) {
                    font = loadMediumFont(textView.getContext());
                }
                break;
        }
        // Unmatched codes, non-matching languages or a null font all end at Typeface.DEFAULT, so a
        // previously set custom typeface is replaced rather than kept.
        if (font != null) {
            textView.setTypeface(font);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }

    }

    @BindingAdapter(value = {"textFontString"}, requireAll = false)
    public static void setTextFontName(TextView textView, String name) {
        Resources resources = BaseApplication.getAppContext().getResources();
        Configuration configuration = resources.getConfiguration();
        String language = configuration.locale.getLanguage();
        Typeface font = null;
        // Names are matched case-sensitively; a null name makes the String switch throw
        // NullPointerException.
        switch (name) {
            case "Bold":
                if (language.contains("en")) {
                    font = loadBoldFont(textView.getContext());
                }
                break;
            case "Medium":
                if (language.contains("en")) {
                    font = loadMediumFont(textView.getContext());
                }
                break;
            case "Regular":
                if (language.contains("en")) {
                    font = loadRegularFont(textView.getContext());
                }
                break;
            case "Light":
                if (language.contains("en")) {
                    font = loadLightFont(textView.getContext());
                }
                break;
            case "ExtraBold":
                // As in setTextFontStyle, ExtraBold is the one weight applied whatever the
                // language is.
                font = loadExtraBoldFont(textView.getContext());
                break;

            case "ExtraLight":
                if (language.contains("en")) {
                    font = loadExtraLightFont(textView.getContext());
                }
                break;
            case "SemiBold":
                if (language.contains("en")) {
                    font = loadSemiBoldFont(textView.getContext());
                }
                break;


        }
        if (font != null) {
            textView.setTypeface(font);
        } else {
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Each loader resolves one font resource of the same family through ResourcesCompat.getFont
     * using the view's context; only loadBoldFont is public.
     */
    private static Typeface loadLightFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_light);
    }

    private static Typeface loadExtraLightFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_extralight);
    }

    private static Typeface loadMediumFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_medium);
    }

    private static Typeface loadRegularFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_regular);
    }

    private static Typeface loadExtraBoldFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_extrabold);
    }

    public static Typeface loadBoldFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_bold);
    }

    private static Typeface loadSemiBoldFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.manrope_semibold);
    }


    /**
     * Set deviceName and Sn format
     */
    @BindingAdapter(value = {"deviceName", "sn"}, requireAll = true)
    public static void setDeviceNameAndSn(TextView textView, String deviceName, String sn) {
        // requireAll is true, so this runs only when both deviceName and sn are bound. Without a
        // name, an sn longer than 6 chars shows its last 6: "ABC1234567" becomes "234567". An sn
        // of 6 chars or fewer leaves the text unchanged.
        if (StringUtils.isEmpty(deviceName)) {
            if (!StringUtils.isEmpty(sn) && sn.length() > 6) {
                textView.setText(sn.substring(sn.length() - 6));
            }
        } else {
            // Names over 10 chars are cut to their first 10 plus "...": "LivingRoomLamp" becomes
            // "LivingRoom...".
            if (deviceName.length() > 10) {
                textView.setText(String.format("%s...", deviceName.substring(0, 10)));
            } else {
                textView.setText(deviceName);
            }
        }
    }
}
