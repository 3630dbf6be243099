/*
 * Shows a centered two-button prompt and turns each way of leaving it into one number for an
 * optional listener. Confirm reports CHOICE_CONFIRM, while the cancel button and the back key both
 * report CHOICE_CANCEL, and the two buttons then dismiss the popup. The text views are looked up
 * in onViewCreated from the layout set in the constructor, so text can only be set after that
 * callback has run. Every path checks the listener for null before calling it.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrador.common.R;

import app.util.SafeClickListener;

import razerdp.basepopup.BasePopupWindow;

public class AppVersionTipPopup extends BasePopupWindow {
    /**
     * These are the only two values ever passed to OnChooseListener.onChoose.
     */
    public static final int CHOICE_CONFIRM = 1;
    public static final int CHOICE_CANCEL = 2;

    public AppVersionTipPopup.OnChooseListener chooseListener;

    public TextView titleView;
    public TextView contentTextView;
    public TextView cancelView;
    public TextView confirmView;

    public interface OnChooseListener {
        void onChoose(int choice);
    }

    public AppVersionTipPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_version_tip);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        setPopupGravity(Gravity.CENTER);
        initViews(contentView);
    }

    private void initViews(View contentView) {
        titleView = contentView.findViewById(R.id.tvVersionTitle);
        contentTextView = contentView.findViewById(R.id.tvVersionContent);
        cancelView = contentView.findViewById(R.id.tv_version_no);
        confirmView = contentView.findViewById(R.id.tvVersionYes);
        cancelView.setOnClickListener(this::onCancelClick);
        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View v) {
                if (chooseListener != null) {
                    chooseListener.onChoose(CHOICE_CONFIRM);
                }
                // The choice is reported before dismiss() is called.
                dismiss();
            }
        });
    }

    private void onCancelClick(View v) {
        if (chooseListener != null) {
            chooseListener.onChoose(CHOICE_CANCEL);
        }
        dismiss();
    }

    @Override
    public boolean onBackPressed() {
        // The back key reports a cancel but leaves dismissing to the base class, so the listener
        // hears CHOICE_CANCEL whatever super.onBackPressed() then decides.
        if (chooseListener != null) {
            chooseListener.onChoose(CHOICE_CANCEL);
        }
        return super.onBackPressed();
    }

    /**
     * These setters use views that are only assigned in onViewCreated, so calling them earlier throws
     * NullPointerException.
     */
    public void setCancelText(String tip) {
        cancelView.setText(tip);
    }

    public void setConfirmText(String tip) {
        confirmView.setText(tip);
    }

    public void setContent(String content) {
        contentTextView.setText(content);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Passing null removes the listener; the buttons then close the popup without reporting
     * anything.
     */
    public void setOnChooseListener(AppVersionTipPopup.OnChooseListener listener) {
        this.chooseListener = listener;
    }
}
