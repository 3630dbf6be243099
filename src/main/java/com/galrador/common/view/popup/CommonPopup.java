/*
 * Builds a two-button popup from its layout and exposes the title, text, cancel and confirm views
 * through getters for callers to fill and wire. The lookup happens in onViewCreated, after the
 * constructor has set the layout. The class adds no click handling, so dismissing on either button
 * and reporting any result are left to the caller once the views exist.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonPopup extends BasePopupWindow {
    public TextView titleView;
    public TextView contentTextView;
    public Button cancelButton;
    public Button confirmButton;

    public CommonPopup(Context context) {
        super(context);
        setContentView(R.layout.common_popup_layout);
    }

    /**
     * The getters return null until onViewCreated has looked the views up.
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
