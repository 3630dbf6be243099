package com.galrador.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.widgetmodule.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Setters skip the update while views are unbound and do not keep the text, so set title and
 * content after t0 has run.
 */
public class TipFromBottomPopupWindow extends BasePopupWindow {

    public Button okButton;
    public TextView titleView;
    public TextView contentView;

    public TipFromBottomPopupWindow(Context context) {
        super(context);
        M0(R.layout.tip_from_bottom_layout);
    }

    @Override
    public void t0(@NonNull View view) {
        super.t0(view);
        okButton = view.findViewById(R.id.btnOk);
        titleView = view.findViewById(R.id.tipPopupTitle);
        contentView = view.findViewById(R.id.tipPopupContent);
        okButton.setOnClickListener(this::onOkClicked);
        E1(Gravity.BOTTOM);
    }

    /**
     * The OK button only calls h(); no result is reported to the caller.
     */
    private void onOkClicked(View v) {
        h();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }
}
