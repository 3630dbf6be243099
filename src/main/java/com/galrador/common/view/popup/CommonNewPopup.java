/*
 * Provides a two-button popup that only locates its title, text, cancel and confirm views and
 * exposes them through getters. The views are looked up in onViewCreated from the layout chosen in
 * the constructor, so callers must wait for that callback. No click listener is set here, so
 * neither button closes the popup or reports anything unless the caller wires it.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonNewPopup extends BasePopupWindow {
    public TextView titleView;
    public TextView contentTextView;
    public Button cancelButton;
    public Button confirmButton;

    public CommonNewPopup(Context context) {
        super(context);
        setContentView(R.layout.common_new_popup_layout);
    }

    /**
     * Each getter returns null until onViewCreated has looked the views up.
     */
    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        titleView = findViewById(R.id.title);
        contentTextView = findViewById(R.id.content);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
    }
}
