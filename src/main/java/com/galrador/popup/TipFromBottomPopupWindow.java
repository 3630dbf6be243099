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
 * content after onViewCreated has run.
 */
public class TipFromBottomPopupWindow extends BasePopupWindow {

    public Button okButton;
    public TextView titleView;
    public TextView contentView;

    public TipFromBottomPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.tip_from_bottom_layout);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        okButton = view.findViewById(R.id.btnOk);
        titleView = view.findViewById(R.id.tipPopupTitle);
        contentView = view.findViewById(R.id.tipPopupContent);
        okButton.setOnClickListener(this::onOkClicked);
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * The OK button only calls dismiss(); no result is reported to the caller.
     */
    private void onOkClicked(View v) {
        dismiss();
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
