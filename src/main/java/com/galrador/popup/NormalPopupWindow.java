/*
 * Shows a scale-in dialog with a title, optional content, an optional icon and up to two buttons,
 * set up through chained setters. The constructor sets the layout and then runs bindState, which
 * copies the stored text and visibility fields onto the views bound in onViewCreated and attaches
 * the button handlers. Each setter stores its value in a field and also updates the view when it
 * is already bound, so the field and the screen stay in step. Cancel dismisses the popup, while
 * confirm only forwards to the CheckCallback set by setOnCheckListener.
 */
package com.galrador.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galrador.utils.TextFontHelper;
import com.galrador.widgetmodule.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class NormalPopupWindow extends BasePopupWindow {

    public final Context context;

    /**
     * Null until setOnCheckListener is called, and onConfirmClicked checks for null before calling
     * it.
     */
    public CheckCallback checkCallback;

    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;
    public Button cancelButton;
    public Button confirmButton;

    /**
     * Title and content start empty, so bindState shows an empty title and hides the content until
     * a setter gives it text.
     */
    public String titleText = "";
    public String contentText = "";
    /**
     * Left null by default, so bindState keeps whatever text the buttons already carry.
     */
    public String cancelText;
    public String confirmText;
    public boolean cancelVisible = true;
    public boolean confirmVisible = true;

    public interface CheckCallback {
        void onCheck();
    }

    /**
     * bindState dereferences the view fields, which only onViewCreated assigns. They must be non-null by this
     * point, so keep the call after setContentView.
     */
    public NormalPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.normal_popup_window);
        this.context = context;
        bindState();
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Scales the popup in from the bottom towards the top when it is shown.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toShow();
    }

    private void bindState() {
        titleView.setText(titleText);
        contentView.setText(contentText);

        // Empty or null content hides the view. The default "" gives GONE, while any non-empty
        // text such as "Saved" gives VISIBLE.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);

        // Button text is replaced only for non-empty values, so a null or empty confirmText leaves
        // the existing label in place.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Confirm never calls dismiss(); the listener decides what follows. With no listener set, confirm
     * does nothing.
     */
    private void onConfirmClicked(View v) {
        if (checkCallback != null) {
            checkCallback.onCheck();
        }
    }

    // Fluent setters

    public NormalPopupWindow setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    public NormalPopupWindow setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public NormalPopupWindow setContentText(String text) {
        // Follows the same rule as bindState: the view is shown only for non-empty text.
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
            if (!TextUtils.isEmpty(text)) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * The resource id is not stored, so a call made while iconView is null has no effect on the
     * icon. When the view is bound, the icon is also made visible.
     */
    public NormalPopupWindow setIconResource(int resId) {
        if (iconView != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, resId));
            iconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public NormalPopupWindow setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
        return this;
    }

    public NormalPopupWindow setCancelVisible(boolean visible) {
        cancelVisible = visible;
        if (cancelButton != null) {
            cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public NormalPopupWindow setConfirmVisible(boolean visible) {
        confirmVisible = visible;
        if (confirmButton != null) {
            confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setOnCheckListener(CheckCallback callback) {
        this.checkCallback = callback;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        cancelButton = view.findViewById(R.id.cancel);
        confirmButton = view.findViewById(R.id.confirm);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        iconView = view.findViewById(R.id.img_normal_popup);

        // Sets typefaces by numeric weight: 1 for the title and both buttons, and 3 for the
        // content text.
        TextFontHelper.setTypefaceByWeight(titleView, 1);
        TextFontHelper.setTypefaceByWeight(contentView, 3);
        TextFontHelper.setTypefaceByWeight(cancelButton, 1);
        TextFontHelper.setTypefaceByWeight(confirmButton, 1);
    }
}
