package com.galrador.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.util.MmkvStore;

/**
 * Debug builds only (LoginForOverseasActivity binds it when ExceptionFormatter.isDebugMode()): the
 * login form keeps the last account and password typed into it and fills them in, terms accepted,
 * the next time the screen opens. Pro and standard apps keep their own pair. The region is picked
 * on its own screen and is left as it is.
 */
public class DebugLoginHelper {

    private static final DebugLoginHelper HELPER = new DebugLoginHelper();

    public static DebugLoginHelper getHelper() {
        return HELPER;
    }

    public void bindViews(TextView location, EditText email, EditText password, CheckBox protocol, TextView loginBtn) {
        bind("debug_login_", email, password, protocol);
    }

    public void bindProViews(TextView location, EditText email, EditText password, CheckBox protocol, TextView loginBtn) {
        bind("debug_pro_login_", email, password, protocol);
    }

    private void bind(String prefix, EditText email, EditText password, CheckBox protocol) {
        String savedEmail = MmkvStore.getInstance().getStringOrDefault(prefix + "email", "");
        if (savedEmail != null && !savedEmail.isEmpty()) {
            email.setText(savedEmail);
            password.setText(MmkvStore.getInstance().getStringOrDefault(prefix + "password", ""));
            protocol.setChecked(true);
        }
        keep(email, prefix + "email");
        keep(password, prefix + "password");
    }

    private void keep(EditText field, String key) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MmkvStore.getInstance().putValue(key, s.toString());
            }
        });
    }
}
