/*
 * Inflates the password layout at construction. onViewCreated then finds the password field and
 * wires the Save button. Save passes the field's current text, which may be empty, to the listener
 * and dismisses the popup.
 */
package com.galrador.synchronous.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.galrador.synchronous.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks for the Wi-Fi password of the device's hotspot; Save hands the text to the save listener
 * and closes the popup.
 */
public class WifiPwdPopup extends BasePopupWindow {

    public interface SaveListener {
        void onSave(String pwd);
    }

    private EditText passwordEditText;
    private SaveListener saveListener;

    public WifiPwdPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_wifi_pwd);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        passwordEditText = findViewById(R.id.et_password);
        // The popup dismisses on Save even when no listener is set, and the typed text is then
        // dropped.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (saveListener != null) {
                saveListener.onSave(passwordEditText.getText().toString());
            }
            dismiss();
        });
    }

    public void setSaveListener(SaveListener listener) {
        this.saveListener = listener;
    }
}
