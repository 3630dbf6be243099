/*
 * A page toolbar that keeps its state in fields (texts, icon resources, visibility flags, colors)
 * and redraws from them. Each setter stores a value and calls the matching update method, which
 * shows its view filled with that value, or hides it when the text is empty or the icon is off.
 * Taps on the left icon, right icon and right text reach optional listeners read at tap time. Many
 * methods are aliases that end in showBackIcon or in a listener setter, and setters return this
 * for chaining.
 */
package com.galrador.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.galrador.widgetmodule.R;

import app.util.SafeClickListener;

public class EcoToolbar extends LinearLayout {

    public interface OnIconClickListener {
        void onIconClick(View v);
    }

    public ImageView leftIconView;
    public ImageView rightIconView;
    public TextView titleView;
    public TextView rightTextView;
    public TextView subtitleView;
    public TextView descriptionView;


    public OnIconClickListener leftIconListener;
    public OnIconClickListener rightIconListener;
    public OnIconClickListener rightTextListener;
    // 属性
    public String titleText;
    public boolean showLeftIcon;
    public String subtitleText;
    public String descriptionText;
    public boolean showRightIcon;
    public String rightText;
    public int leftIconRes;
    public int rightIconRes;

    public int titleColor;
    public int subtitleColor;
    public int rightTextColor;
    public int descriptionColor;
    /**
     * Largest title width in dp, converted to pixels by DensityUtils.dpToPx and applied only while
     * right text is shown.
     */
    public final float maxTitleWidth = 222f;


    public EcoToolbar(@NonNull Context context) {
        this(context, null);
    }

    public EcoToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EcoToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Default colors as resolved values; the color setters later replace them with colors
        // resolved from resource ids.
        titleColor = ContextCompat.getColor(getContext(), R.color.widget_color_ebffffff);
        subtitleColor = ContextCompat.getColor(getContext(), R.color.widget_color_ebffffff);
        rightTextColor = ContextCompat.getColor(getContext(), R.color.widget_color_ff578cff);
        descriptionColor = ContextCompat.getColor(getContext(), R.color.widget_color_a6ffffff);
        initViews();
    }

    public final void initViews() {
        // Attaches the layout's children to this view before the lookups below, which would
        // otherwise return null.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_eco_toolbar_layout, this, true);

        leftIconView = findViewById(R.id.img_left);
        rightIconView = findViewById(R.id.ivRight);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        subtitleView = findViewById(R.id.tv_sub_title);
        descriptionView = findViewById(R.id.tv_description);

        // At construction every text is still null, each flag false and each icon resource 0, so
        // this call hides all six views until a setter fills them.
        updateViews();
    }

    /**
     * Re-applies every stored field to its view; each update reads only its own fields, except
     * updateRightText, which also limits the title's width.
     */
    public final void updateViews() {
        updateLeftIcon();
        updateTitle();
        updateRightIcon();
        updateRightText();
        updateSubtitle();
        updateDescription();
    }

    /** The usual set-up of a page's toolbar: the back icon shown. */
    public EcoToolbar initDefault() {
        return showBackIcon();
    }

    /** The back icon shown (the same as showBackIcon). */
    public EcoToolbar showBackButton() {
        return showBackIcon();
    }

    /** The usual set-up of a page's toolbar (the back icon shown). */
    public EcoToolbar setup() {
        return showBackIcon();
    }

    public EcoToolbar setTitleText(int textId) {
        return setTitle(textId);
    }

    public EcoToolbar setTitleText(String text) {
        return setTitle(text);
    }

    // 左侧控制
    public EcoToolbar showBackIcon() {
        showLeftIcon = true;
        // Replaces any left icon set earlier: setLeftIcon(X) followed by showBackIcon() shows the
        // back arrow.
        leftIconRes = R.drawable.widget_toolbar_icon_back;
        updateLeftIcon();
        return this;
    }

    public EcoToolbar setLeftIconVisible(boolean show) {
        showLeftIcon = show;
        updateLeftIcon();
        return this;
    }

    /**
     * setLeftIcon(0) sets the flag but still leaves the icon hidden, because updateLeftIcon needs
     * a resource above 0.
     */
    public EcoToolbar setLeftIcon(int res) {
        showLeftIcon = true;
        leftIconRes = res;

        updateLeftIcon();
        return this;
    }

    public final void updateLeftIcon() {
        // Needs both the flag and a positive resource id; setLeftIconVisible(true) while
        // leftIconRes is 0 keeps the icon hidden.
        if (showLeftIcon && leftIconRes > 0) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), leftIconRes));
            // A new click handler is attached on each update; it reads leftIconListener when
            // tapped, so a listener set before or after this call is used.
            leftIconView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (leftIconListener != null) {
                        leftIconListener.onIconClick(v);
                    }
                }
            });
        } else {
            leftIconView.setVisibility(GONE);
        }
    }

    // 右侧图标控制
    public EcoToolbar setRightIconVisible(boolean show) {
        showRightIcon = show;
        updateRightIcon();
        return this;
    }

    public EcoToolbar setRightIcon(int res) {
        showRightIcon = true;
        rightIconRes = res;
        updateRightIcon();
        return this;
    }

    public final void updateRightIcon() {
        // setRightIconResource stores a resource without setting the flag, so that icon shows only
        // after setRightIcon or setRightIconVisible(true).
        if (showRightIcon && rightIconRes > 0) {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), rightIconRes));
            rightIconView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    if (rightIconListener != null) {
                        rightIconListener.onIconClick(v);
                    }
                }
            });
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

    // 标题控制
    public EcoToolbar setTitle(String text) {
        titleText = text;
        updateTitle();
        return this;
    }

    public EcoToolbar setTitle(int textId) {
        // textId is a string resource id; getString throws Resources.NotFoundException for an
        // unknown id.
        return setTitle(getContext().getString(textId));
    }

    // 标题控制
    public TextView getTitleView() {
        return titleView;
    }

    public final void updateTitle() {
        // A null or empty title hides the view; the color is applied on each update, so
        // setTitleColor takes effect through its own call here.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(titleText);
            titleView.setTextColor(titleColor);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    // 右侧文字控制
    public EcoToolbar setRightText(String text) {
        rightText = text;
        updateRightText();
        return this;
    }

    public final void updateRightText() {
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
            rightTextView.setTextColor(rightTextColor);
            // The tap calls onRightTextClick, which reads rightTextListener at tap time, so a
            // listener set after the text is still used.
            rightTextView.setOnClickListener(this::onRightTextClick);
            // The title is limited only once right text is shown; the else branch leaves the limit
            // as it was.
            titleView.setMaxWidth(DensityUtils.dpToPx(getContext(), maxTitleWidth));
        } else {
            rightTextView.setVisibility(GONE);

        }
    }

    public final void onRightTextClick(View v) {
        if (rightTextListener != null) {
            rightTextListener.onIconClick(v);
        }
    }

    // 副标题控制
    public EcoToolbar setSubtitle(String text) {
        subtitleText = text;
        updateSubtitle();
        return this;
    }

    public final void updateSubtitle() {
        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(subtitleText);
            subtitleView.setTextColor(subtitleColor);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    // 描述文字控制
    public EcoToolbar setDescription(String text) {
        descriptionText = text;
        updateDescription();
        return this;
    }

    public final void updateDescription() {
        if (!TextUtils.isEmpty(descriptionText)) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(descriptionText);
            descriptionView.setTextColor(descriptionColor);
        } else {
            descriptionView.setVisibility(GONE);
        }
    }

    // 事件监听器
    public EcoToolbar setOnBackClickListener(OnIconClickListener listener) {
        // setBackClickListener, onClick, setOnLeftClickListener and this method all end in
        // setOnLeftIconClickListener, so they all write leftIconListener and each call replaces
        // the last.
        return setOnLeftIconClickListener(listener);
    }

    public EcoToolbar setOnLeftIconClickListener(OnIconClickListener listener) {
        leftIconListener = listener;
        return this;
    }

    public EcoToolbar setOnRightIconClickListener(OnIconClickListener listener) {
        rightIconListener = listener;
        return this;
    }

    /** The left icon's click (the same slot as setOnLeftIconClickListener). */
    public EcoToolbar setOnLeftClickListener(OnIconClickListener listener) {
        return setOnLeftIconClickListener(listener);
    }

    /** The click of the right part, its icon or its text (the slots of setOnRightIconClickListener and setOnRightTextClickListener). */
    public EcoToolbar setOnRightClickListener(OnIconClickListener listener) {
        // The same listener goes into both slots; the icon and the text each pass their own view
        // as v.
        setOnRightTextClickListener(listener);
        return setOnRightIconClickListener(listener);
    }

    /** Shows the right text view (its text comes with setRightText). */
    public EcoToolbar showRight() {
        // Shows the view without checking rightText; the next updateRightText with empty text
        // hides it again.
        rightTextView.setVisibility(VISIBLE);
        return this;
    }

    public EcoToolbar setTitleRes(int textId) {
        return setTitle(textId);
    }

    public EcoToolbar getBuilder() {
        return this;
    }

    /** The pages' usual toolbar: the back icon shown. */
    public EcoToolbar setDefaultStyle() {
        return showBackIcon();
    }

    public EcoToolbar setRightClickListener(OnIconClickListener listener) {
        // Sets only the icon's slot, unlike setOnRightClickListener, which also sets the text's.
        return setOnRightIconClickListener(listener);
    }

    public EcoToolbar setBackClickListener(OnIconClickListener listener) {
        return setOnBackClickListener(listener);
    }

    public EcoToolbar setOnRightTextClickListener(OnIconClickListener listener) {
        rightTextListener = listener;
        return this;
    }

    // 样式设置方法
    public EcoToolbar setTitleColor(int color) {
        // The argument is a color resource id, not a color value; ContextCompat.getColor resolves
        // it and throws Resources.NotFoundException for an unknown id.
        titleColor = ContextCompat.getColor(getContext(), color);
        updateTitle();
        return this;
    }

    public EcoToolbar setSubtitleColor(int color) {
        subtitleColor = ContextCompat.getColor(getContext(), color);
        updateSubtitle();
        return this;
    }

    public EcoToolbar setRightTextColor(int color) {
        rightTextColor = ContextCompat.getColor(getContext(), color);
        // Re-running the update also re-attaches the text's click handler and re-applies the
        // title's width limit when text is present.
        updateRightText();
        return this;
    }

    public EcoToolbar setDescriptionColor(int color) {
        descriptionColor = ContextCompat.getColor(getContext(), color);
        updateDescription();
        return this;
    }

    public EcoToolbar setRightIconResource(int res) {
        // Leaves showRightIcon unchanged, unlike setRightIcon, so the icon stays hidden if the
        // flag is false.
        rightIconRes = res;
        updateRightIcon();
        return this;
    }

    /**
     * Starts a chain of setters on this bar, with the back icon shown (the screens set the title
     * and the back action next).
     */
    public EcoToolbar builder() {
        return showBackIcon();
    }

    public EcoToolbar showBack() {
        return showBackIcon();
    }

    /** The bar with its back icon shown, for setting what a tap on it does ({@link #onClick}). */
    public EcoToolbar backButton() {
        return showBackIcon();
    }

    /** What a tap on the back icon does. */
    public EcoToolbar onClick(OnIconClickListener listener) {
        // A listener setter, not a View.OnClickListener callback; this class does not implement
        // that interface.
        return setOnBackClickListener(listener);
    }
}
