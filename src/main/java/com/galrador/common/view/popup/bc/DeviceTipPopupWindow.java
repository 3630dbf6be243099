/*
 * Shows a title, a tip message and a confirm text. Clicking confirm calls an optional
 * OnConfirmListener and then closes the popup. The title can also show an icon above its text, and
 * its top padding can be changed.
 */
package com.galrador.common.view.popup.bc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.galrador.common.R;

import app.util.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Single-button tip dialog. Setters write straight to the views, so call them only after onViewCreated has
 * found them.
 */
public class DeviceTipPopupWindow extends BasePopupWindow {
    public TextView titleView;
    public TextView tipView;
    public TextView confirmView;

    /**
     * Set through setOnConfirmListener. It may stay null.
     */
    public OnConfirmListener onConfirmListener;

    public DeviceTipPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popup_tip_layout);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        titleView = v.findViewById(R.id.tv_tip_title);
        tipView = v.findViewById(R.id.tv_tip_content);
        confirmView = v.findViewById(R.id.tv_tip_confirm);
        confirmView.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // The listener may be null; dismiss() runs either way.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
        dismiss();
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
    }

    public void setTipText(String tipText) {
        tipView.setText(tipText);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setTitleAndIcon(String titleText, @DrawableRes int resId) {
        titleView.setText(titleText);
        // The second slot of setCompoundDrawablesWithIntrinsicBounds is the top, so the icon is
        // drawn above the title at its own size. The zeros clear any left, right or bottom
        // drawables.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Changes only the icon above the title and keeps the current title text.
     */
    public void setIcon(@DrawableRes int resId) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setTopPadding(int padding) {
        // The argument is in dp and is converted to pixels. setPadding sets all four sides, so
        // left, right and bottom padding become 0.
        titleView.setPadding(0, DensityUtils.dpToPx(getContext(), padding), 0, 0);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Called on confirm, just before the popup dismisses itself.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
