/*
 * Builds a settings row by inflating layout_setting and keeping its icon, left text and right
 * text. These are filled first from XML attributes and later through data binding adapters. The
 * constructor must call initView before readAttributes, because the attributes are written into
 * the views that initView looks up. bindDeviceName shortens long device names for the row and
 * falls back to the tail of the device serial when no name is given; bindEnable turns clicking off
 * for one dip type.
 */
package com.galrador.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.R;
import com.galrador.common.helper.DeviceInfoHolder;

/**
 * Description: 设置项 view
 */
public class SettingsLayout extends RelativeLayout {

    public ImageView leftIcon;
    public TextView leftTextView;
    public TextView rightTextView;

    public SettingsLayout(Context context) {
        this(context, null);
    }

    public SettingsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readAttributes(attrs, context);
    }

    @BindingAdapter("isShowLoading")
    public static void bindIsShowLoading(SettingsLayout alertView, Boolean isShowLoading) {
    }

    public void setProgressBarVisible(boolean visible) {
    }


    @BindingAdapter("enable")
    public static void bindEnable(SettingsLayout screenBrightnessLayout, String dipType) {
        // Clickable is false only when dipType equals the set_ac_dip_on string; a null dipType
        // leaves the row clickable.
        screenBrightnessLayout.setClickable(!StringUtils.getString(R.string.set_ac_dip_on).equals(dipType));
    }

    @BindingAdapter("leftText")
    public static void bindLeftText(SettingsLayout selectIconView, String text) {
        selectIconView.getLeftTextView().setText(text);
    }

    @BindingAdapter("deviceName")
    public static void bindDeviceName(SettingsLayout selectIconView, String name) {
        // The serial is read even when a name is given, though only the empty-name branch uses it.
        String snCode = DeviceInfoHolder.getInstance().getSnInfo().getParseSn();
        // When StringUtils.isEmpty(name) is true, the right text shows the serial's last six characters; a
        // serial of six characters or fewer leaves the text unchanged. Names longer than ten
        // characters are cut to ten plus "...". For example, a twelve-character name shows its
        // first ten characters and then "...".
        if (StringUtils.isEmpty(name)) {
            if (!StringUtils.isEmpty(snCode) && snCode.length() > 6) {
                selectIconView.getRightTextView().setText(snCode.substring(snCode.length() - 6));
            }
        } else if (name.length() > 10) {
            selectIconView.getRightTextView().setText(String.format("%s...", name.substring(0, 10)));
        } else {
            selectIconView.getRightTextView().setText(name);
        }
    }

    @BindingAdapter("rightText")
    public static void bindRightText(SettingsLayout selectIconView, String text) {
        selectIconView.getRightTextView().setText(text);
    }

    public final void readAttributes(AttributeSet attrs, Context context) {

        // All values are read into locals before recycle, since a recycled TypedArray must not be
        // used again; a missing text or drawable attribute comes back null and clears that view.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsLayout);
        String leftText = typedArray.getString(R.styleable.SettingsLayout_leftText);
        String rightText = typedArray.getString(R.styleable.SettingsLayout_rightText);
        Drawable leftDrawable = typedArray.getDrawable(R.styleable.SettingsLayout_leftDrawable);
        typedArray.getBoolean(R.styleable.SettingsLayout_isShowLine, true);
        typedArray.recycle();
        leftTextView.setText(leftText);
        leftIcon.setImageDrawable(leftDrawable);
        rightTextView.setText(rightText);

    }

    public final void initView(Context context) {
        // Inflating with attachToRoot false and then calling addView makes the inflated root this
        // layout's child, and the lookups below search that subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_setting, this, false);
        addView(view);
        leftIcon = view.findViewById(R.id.iv);
        rightTextView = view.findViewById(R.id.rightText);
        leftTextView = view.findViewById(R.id.leftText);
        leftTextView.setTextColor(Color.parseColor("#ffffff"));
        Typeface typeface = null;
        // The bold font is used only when the locale's language code contains "en"; otherwise both
        // texts get the default typeface.
        if (getResources().getConfiguration().locale.getLanguage().contains("en")) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.heebo_bold);
        }
        if (typeface != null) {
            leftTextView.setTypeface(typeface);
            rightTextView.setTypeface(typeface);
        } else {
            leftTextView.setTypeface(Typeface.DEFAULT);
            rightTextView.setTypeface(Typeface.DEFAULT);
        }
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

}
