/*
 * Shows a message with one button and shrinks away from bottom to top when dismissed.
 * onViewCreated finds the tip text and the confirm button. The setters write to those views, and
 * getConfirmButton hands the button to callers.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * One-button tip. The setters use views found in onViewCreated without null checks, so call them only after
 * that.
 */
public class GotItTipPopup extends BasePopupWindow {
    public TextView confirmButton;
    public TextView tipTextView;

    public GotItTipPopup(Context context) {
        super(context);
        setContentView(R.layout.device_setting_got_it_tip);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toDismiss();
    }

    /**
     * Setting a new click listener on the returned button replaces the dismiss listener set in
     * onViewCreated.
     */
    public TextView getConfirmButton() {
        return confirmButton;
    }

    /**
     * Replaces the button label; the layout's own text is used until this is called.
     */
    public void setConfirmText(String confirmStr) {
        confirmButton.setText(confirmStr);
    }

    /**
     * Replaces the whole tip text each call.
     */
    public void setTipContent(String tvTipContent) {
        tipTextView.setText(tvTipContent);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        this.tipTextView = contentView.findViewById(R.id.tvTipContent);
        confirmButton = contentView.findViewById(R.id.confirm);
        // Confirm only calls dismiss() and reports no result.
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
    }
}
