/*
 * Shows an error title and a scrollable message in a sheet that slides up from the bottom and back
 * down on dismiss. onViewCreated binds the content view through data binding. It also sets bottom
 * gravity and the cancel and confirm listeners. Every setter checks the binding first, so calls
 * made before that bind do nothing.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.galrador.common.R;
import com.galrador.common.databinding.PopuDeviceErrorBinding;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DeviceErrorPopup extends BasePopupWindow {
    /**
     * Null until onViewCreated, and stays null if DataBindingUtil.bind returns no binding for the
     * content view.
     */
    public PopuDeviceErrorBinding binding;

    public DeviceErrorPopup(Context context) {
        super(context);
        setContentView(R.layout.popu_device_error);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    /**
     * Hides the confirm button with GONE, so it takes no layout space and cancel is the only
     * button left.
     */
    public void hideIcon() {
        if (binding != null) {
            View view = binding.btnConfirm;
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole message text; long text scrolls inside tvErrorMsg because of the movement
     * method set in onViewCreated.
     */
    public void setErrorMessage(String errorMsg) {
        if (binding != null) {
            binding.tvErrorMsg.setText(errorMsg);
        }
    }

    public void setTitle(String title) {
        if (binding != null) {
            binding.tvTitle.setText(title);
        }
    }

    /**
     * Takes android.view.Gravity constants, for example Gravity.CENTER, and applies them to the
     * title text only.
     */
    public void setTitleGravity(@GravityInt int gravity) {
        if (binding != null) {
            TextView textView = binding.tvTitle;
            if (textView != null)
                textView.setGravity(gravity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        binding = DataBindingUtil.bind(contentView);
        // Set here, so bottom gravity replaces any popup gravity a caller set before the view was
        // created.
        setPopupGravity(Gravity.BOTTOM);
        if (binding != null) {
            // ScrollingMovementMethod lets the message text view scroll its own content when the
            // text is taller than the view.
            binding.tvErrorMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Cancel and confirm both end in dismiss(), and neither reports which one was pressed.
            binding.btnCancel.setOnClickListener(view -> onCancelClick(view));
            binding.btnConfirm.setOnClickListener(view -> onConfirmClick(view));
        }
    }
}
