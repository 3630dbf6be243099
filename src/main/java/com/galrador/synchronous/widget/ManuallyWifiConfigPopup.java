/*
 * Bottom-sheet popup for typing a Wi-Fi network name and password by hand. onViewCreated caps both
 * fields and opens the keyboard on the SSID field. It keeps the save button enabled only while the
 * SSID is non-empty and the password is either empty or at least 8 characters. Save passes both
 * strings to the SaveListener, if one is set, and then closes the popup. Close, save (when a
 * listener exists) and the show-password toggle are each reported as a network_setup_wifi event.
 * setPasswordMaxLength changes the limit on the filter object that the password field is given.
 */
package com.galrador.synchronous.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.synchronous.PasswordLengthLimitHelper;
import com.galrador.common.utils.ByteLengthInputFilter;
import com.galrador.synchronous.R;

import app.config.AppChannelHelper;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class ManuallyWifiConfigPopup extends BasePopupWindow {

    public EditText ssidEditText;
    public EditText passwordEditText;
    public SaveListener saveListener;
    /**
     * The max length is set later through setPasswordMaxLength, so it is kept as a field and not
     * built in onViewCreated.
     */
    public final ByteLengthInputFilter passwordFilter = new ByteLengthInputFilter(PasswordLengthLimitHelper.getDefaultPwdLength());

    public ManuallyWifiConfigPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_manully_wifi_config);
    }

    /**
     * All events share the name network_setup_wifi and differ only in their button_name parameter.
     */
    private void trackButton(String button) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_name", button);
        EFEventTrackManager.getInstance().trackEvent("network_setup_wifi", params);
    }

    @Override
    public void onViewCreated(@NonNull View popupView) {
        super.onViewCreated(popupView);

        ssidEditText = findViewById(R.id.et_ssid);
        passwordEditText = findViewById(R.id.et_password);

        // The SSID field gets its own ByteLengthInputFilter capped at 32. The password field gets
        // the shared passwordFilter, so later setPasswordMaxLength calls act on the filter it
        // uses.
        ssidEditText.setFilters(new InputFilter[]{new ByteLengthInputFilter(32)});
        passwordEditText.setFilters(new InputFilter[]{passwordFilter});

        // Keyboard adaptation is off, the keyboard opens on the SSID field when the popup shows,
        // and the popup is placed at the bottom relative to its anchor.
        setKeyboardAdaptive(false);
        setAutoShowKeyboard(ssidEditText, true);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setPopupGravity(Gravity.BOTTOM);

        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        View saveText = findViewById(R.id.tv_save);
        saveText.setOnClickListener(this::onSaveClick);

        CheckBox checkBox = findViewById(R.id.cbShowPsd);
        checkBox.setOnCheckedChangeListener(this::onShowPasswordChecked);

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ssidIsBlank is true when the SSID field is not empty, and the password is taken
                // from s, the text being edited. Example: with SSID "Home", a password of "abc" (3
                // chars) disables save, "abcdefgh" (8 chars, more than 7) enables it, and an empty
                // password also enables it.
                boolean ssidIsBlank = !StringUtils.isEmpty(ssidEditText.getText().toString());
                boolean passwordIsEmpty = StringUtils.isEmpty(s);
                boolean passwordIsNotEmpty = !StringUtils.isEmpty(s);
                boolean passwordLengthLargeThan7 = passwordIsNotEmpty && s.length() > 7;
                boolean enabled = ssidIsBlank && (passwordIsEmpty || passwordLengthLargeThan7);
                saveText.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ssidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule from the other side: here the SSID comes from s and the password is
                // read from its field, so editing either field re-checks both.
                String password = passwordEditText.getText().toString();
                boolean ssidIsBlank = !StringUtils.isEmpty(s);
                boolean passwordIsEmpty = StringUtils.isEmpty(password);
                boolean passwordIsNotEmpty = !StringUtils.isEmpty(password);
                boolean passwordLengthLargeThan7 = passwordIsNotEmpty && password.length() > 7;
                boolean enabled = ssidIsBlank && (passwordIsEmpty || passwordLengthLargeThan7);
                saveText.setEnabled(enabled);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onCloseClick(View v) {
        trackButton("other_wifi_close");
        dismiss();
    }

    private void onSaveClick(View v) {
        if (saveListener != null) {
            trackButton("other_wifi_save");
            // Both strings are read at tap time and passed as typed, without trimming.
            saveListener.onSave(ssidEditText.getText().toString(), passwordEditText.getText().toString());
        }
        // The popup runs dismiss() on save even without a listener. In that case nothing is tracked or
        // delivered.
        dismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }


    public final void onShowPasswordChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            trackButton("other_wifi_password_plaintext");
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            trackButton("other_wifi_password_ciphertext");
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        passwordEditText.setSelection(passwordEditText.getText().toString().length());
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public String getSsid() {
        // Returns an empty string until onViewCreated has found the field.
        return ssidEditText != null ? ssidEditText.getText().toString() : "";
    }

    public String getPassword() {
        return ssidEditText != null ? passwordEditText.getText().toString() : "";
    }

    public void setPasswordMaxLength(int maxLength) {
        // When AppChannelHelper reports a pro app the limit is always 63, whatever maxLength is
        // passed. Otherwise maxLength is used as given, so 20 stays 20.
        int finalMaxLength = AppChannelHelper.INSTANCE.isProApp() ? 63 : maxLength;
        passwordFilter.setMaxLength(finalMaxLength);
    }

    public interface SaveListener {
        void onSave(String ssid, String password);
    }
}
