/*
 * Builds a two-button confirmation dialog whose title and content text callers set after
 * onViewCreated binds the views. Confirm notifies an optional OnChooseListener and then dismisses,
 * and cancel just dismisses. hideCancelButton turns it into a single-action dialog. No dismiss
 * animation is overridden, so the base class behavior applies.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

public class NormalDarkTipPopup extends BasePopupWindow {

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;

    private NormalDarkTipPopup.OnChooseListener chooseListener;

    public NormalDarkTipPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_normal_dark_tip);
    }

    /**
     * Every setter here skips a null view, so a call made before onViewCreated does nothing. The value is not
     * stored and is not applied later.
     */
    public void hideCancelButton() {
        if (null != cancelButton) {
            // GONE also removes the button from layout measurement, unlike INVISIBLE.
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setCancelText(CharSequence cancel) {
        if (null != cancelButton) {
            cancelButton.setText(cancel);
        }
    }

    public void setConfirmText(CharSequence confirm) {
        if (null != confirmButton) {
            confirmButton.setText(confirm);
        }

    }

    public void setContentText(CharSequence content) {
        if (null != contentView) {
            contentView.setText(content);
        }
    }

    public void setTitleText(CharSequence title) {
        if (null != this.titleView) {
            this.titleView.setText(title);
        }
    }

    public interface OnChooseListener {
        void onChoose();
    }

    public void setOnChooseListener(NormalDarkTipPopup.OnChooseListener listener) {
        // The field is read at click time, so the listener may be set before or after showing.
        // Passing null leaves confirm as a plain dismiss.
        chooseListener = listener;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view) {
        super.onViewCreated(view);
        confirmButton = view.findViewById(R.id.btnConfirm);
        cancelButton = view.findViewById(R.id.btnCancel);
        titleView = view.findViewById(R.id.tvTitle);
        contentView = view.findViewById(R.id.tvContent);

        // Both handlers end in dismiss(), so either button closes the dialog.
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * The listener runs before dismiss(). Cancel only calls dismiss() and never notifies it.
     */
    private void onConfirmClick(View v) {
        if (chooseListener != null) {
            chooseListener.onChoose();
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
