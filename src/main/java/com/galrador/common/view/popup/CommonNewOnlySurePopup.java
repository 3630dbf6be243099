/*
 * Provides a single-button confirmation popup whose title, text and button are handed to callers
 * through getters, leaving all wording and click handling to them. The views are found in
 * onViewCreated from the layout set in the constructor. The popup installs no listener of its own,
 * so the confirm button does nothing until a caller gives it one.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class CommonNewOnlySurePopup extends BasePopupWindow {
    public TextView titleView;
    public TextView contentTextView;
    public Button confirmButton;

    public CommonNewOnlySurePopup(Context context) {
        super(context);
        setContentView(R.layout.common_new_only_sure_layout);
    }

    /**
     * The getters return null until onViewCreated has looked the views up.
     */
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
        confirmButton = findViewById(R.id.confirm);
    }
}
