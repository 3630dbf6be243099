/*
 * Builds a centered confirm/cancel dialog whose title, confirm and cancel texts come from the
 * constructor and are copied onto the views when onViewCreated runs. onViewCreated binds the six
 * views, registers this object as the click listener on confirm and cancel, and then writes the
 * stored texts, clearing the content text. Clicks go to the single ResultCallback as true or
 * false. The public view setters write straight to the bound views, and back-key handling follows
 * the dismissible flag.
 */
package com.galrador.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.widgetmodule.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Title and button texts are kept in fields and applied to the views only in onViewCreated. The view fields
 * stay null until then, so the public view setters throw if called earlier.
 */
public class CommonPopupWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Final and used by onClick, which passes it false for cancel and true for confirm.
     */
    public final ResultCallback callback;
    /**
     * Returned from onBackPressed. It starts as true until setDismissible changes it.
     */
    public boolean dismissible = true;

    public String titleText;
    public String confirmText;
    public String cancelText;

    public ImageView iconView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;

    public interface ResultCallback {
        void onResult(boolean result);
    }

    public CommonPopupWindow(Context context, String title, String confirm, String cancel, ResultCallback resultCallback) {
        super(context);
        this.callback = resultCallback;
        // The three texts are assigned before setContentView, so the caller's values are in place
        // whenever onViewCreated calls applyTexts.
        this.titleText = title;
        this.confirmText = confirm;
        this.cancelText = cancel;
        setContentView(R.layout.common_popup_window_layout);
    }

    @Override
    public boolean onBackPressed() {
        // Returns the flag in place of the base back-key behavior, so after setDismissible(false)
        // this reports false.
        return dismissible;
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDismissible(boolean enabled) {
        this.dismissible = enabled;
    }

    public void setCancelEnabled(boolean enabled) {
        cancelView.setEnabled(enabled);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    public void removeCancelButton() {
        cancelView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the cancel view counts as confirm. Confirm reports true and leaves
        // dismiss() to the callback. A null resultCallback throws here.
        int id = v.getId();
        if (id == R.id.tv_common_popup_cancel) {
            callback.onResult(false);
            dismiss();
        } else {
            callback.onResult(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        bindViews(view);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Runs after bindViews and after the listeners are set, since applyTexts dereferences
        // every text view.
        applyTexts();
    }

    private void bindViews(View root) {
        iconView = root.findViewById(R.id.iv_title);
        progressBar = root.findViewById(R.id.pr_common_progress_bar);
        titleView = root.findViewById(R.id.tv_common_popup_title);
        contentView = root.findViewById(R.id.tv_common_popup_content);
        cancelView = root.findViewById(R.id.tv_common_popup_cancel);
        confirmView = root.findViewById(R.id.tv_common_popup_confirm);
    }

    private void applyTexts() {
        titleView.setText(titleText);
        // Content is reset to empty each time the view is created, so callers fill it afterwards
        // with setContentText.
        contentView.setText("");
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        setPopupGravity(Gravity.CENTER);
    }
}
