/*
 * Collects a new password and its confirmation in two masked fields. The submit button is enabled
 * only while both trimmed entries pass StringHelper.isValidPassword and are equal. On submit the
 * activity asks the view model to set the password, asks it to bind the email, or opens
 * EmailVerificationActivity with a request that carries the encoded password. Text watchers and
 * focus listeners on both fields run the validators, which write tip, error and flag values into
 * the view model's LiveData. The observers registered in initListeners turn those values into hint
 * text, error text and underline drawables. The click handler does not re-validate, so the
 * button's enabled state is the only gate.
 */
package com.galrador.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.WeChatBean;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.ui.viewmodel.SetPwdViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineSetPwdActivityBinding;

import java.util.Objects;

import app.util.HmacUtils;
import app.util.StringHelper;

import app.config.AppChannelHelper;

/**
 * The binding and viewModel fields used throughout come from BaseLifeActivity through these two
 * type arguments.
 */
public class SetPwdActivity extends BaseLifeActivity<MineSetPwdActivityBinding, SetPwdViewModel> {

    /**
     * Read from the launch extra and used on submit, either for bindEmail or for both request
     * beans; it is null if the extra is absent.
     */
    public String email;

    /**
     * When true, submit calls setPassword and the button keeps its layout label. When false, the
     * label becomes the continue string and the from field picks the path. It defaults to false.
     */
    public boolean setPassWord;

    /**
     * When setPassWord is false, any value other than 0 or 1 makes the submit click do nothing.
     */
    public int from;// 1: continue to email verification, 0: bind email directly

    /**
     * The extra keys must match those read in initPrepare; if a key is renamed on one side only,
     * the value silently falls back to its default.
     */
    public static void launch(Context context, String email, boolean setPassWord, int from) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("setPassWord", setPassWord);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    @Override
    public void initListeners() {
        // Each LiveData drives one view: the loading flag toggles the loading view,
        // enableSubmitLiveData the confirm underline, errorMessageLiveData the confirm error text,
        // tipLiveData the tip text, and successLiveData the tip visibility and the new-password
        // underline.
        viewModel.loadingLiveData.observe(this, this::setErrorVisible);
        viewModel.enableSubmitLiveData.observe(this, this::updateConfirmUnderline);
        viewModel.errorMessageLiveData.observe(this, this::showPasswordError);
        viewModel.tipLiveData.observe(this, this::showPasswordHint);
        viewModel.successLiveData.observe(this, this::updatePasswordState);
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
        email = getIntent().getStringExtra("email");
        setPassWord = getIntent().getBooleanExtra("setPassWord", false);
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    public void initView() {
        // Both fields start masked; the visibility checkboxes switch this later.
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Focus is requested before bindListeners runs, so the focus listener does not see this
        // first focus gain and the floating-label animation is not played for it.
        binding.etPassword.requestFocus();

        // Stays disabled until a listener finds two equal, valid entries.
        binding.btnSubmit.setEnabled(false);

        if (!setPassWord) {
            binding.btnSubmit.setText(R.string.button_continue);
        }
        bindListeners();

        binding.titleBar.getBuilder().showBackIcon().setOnBackClickListener(this::onBackClicked);
    }

    @Override
    public MineSetPwdActivityBinding createBinding() {
        return MineSetPwdActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * helper： set submit btn state, enabling also clears the tips and errors
     */
    
    private void setSubmitEnabled(boolean enabled) {
        // Enabling also resets every message: the tip and error become empty and both flags become
        // false, which hides the texts and restores the normal underlines through the observers.
        // postValue delivers the strings later on the main thread, while setValue applies the
        // flags at once. Disabling leaves any shown message in place.
        if(enabled){
            binding.btnSubmit.setEnabled(true);
            viewModel.tipLiveData.postValue("");
            viewModel.successLiveData.setValue(false);
            viewModel.errorMessageLiveData.postValue("");
            viewModel.enableSubmitLiveData.setValue(false);
        }else {
            binding.btnSubmit.setEnabled(false);
        }
    }

    /**
     * for submit btn state:
     * */
    
    private void updateSubmitStateInternal() {
        // Runs three checks in order (both non-empty, both valid, equal) and disables on the first
        // failure. Because both values are trimmed, " pass1" and "pass1 " count as equal here.
        String newPassword = binding.etPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            setSubmitEnabled(false);
            return;
        }
        // check whether password is valid
        if (!StringHelper.isValidPassword(newPassword) || !StringHelper.isValidPassword(confirmPassword)) {
            setSubmitEnabled(false);
            return;
        }
        // check whether they are consistent
        if (!Objects.equals(newPassword,confirmPassword)) {
            setSubmitEnabled(false);
            return;
        }
        setSubmitEnabled(true);
    }


    /**
     * check new password
     * */
    private boolean validateNewPassword() {
        // Returns false, shows the tip and reddens the new-password underline when the entry is
        // empty, invalid or contains a space. Otherwise it returns true, unless a non-empty
        // confirmation differs, in which case it sets the mismatch error, reddens the confirm
        // underline and returns false.
        String newPassword = binding.etPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // New password
        if (TextUtils.isEmpty(newPassword)) {
            viewModel.tipLiveData.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.successLiveData.setValue(true);
            return false;
        } else if (!StringHelper.isValidPassword(newPassword)||newPassword.contains(" ")) {
            viewModel.tipLiveData.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.successLiveData.setValue(true);
            return false;
        } else {
            // non-empty
            if (!TextUtils.isEmpty(confirmPassword)) {
                //check whether they are consistent ?
                if (Objects.equals(newPassword, confirmPassword)) {
                    // A matching confirmation clears every message and flag before returning true.
                    viewModel.tipLiveData.setValue("");
                    viewModel.errorMessageLiveData.setValue("");
                    viewModel.successLiveData.setValue(false);
                    viewModel.enableSubmitLiveData.setValue(false);
                    return true;
                } else {
                    viewModel.errorMessageLiveData.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
                    viewModel.enableSubmitLiveData.setValue(true);
                    return false;
                }
            }else {
                //no confirm data
                viewModel.tipLiveData.setValue("");
                viewModel.errorMessageLiveData.setValue("");
                viewModel.successLiveData.setValue(false);
                viewModel.enableSubmitLiveData.setValue(false);
                return true;
            }
        }

    }

    /**
     * check confirm password
     * */

    private boolean validateConfirmPassword() {
        // Checks run in this order: inner space, empty, invalid, mismatch. Each failure sets an
        // error text, reddens the confirm underline and returns false. Unlike validateNewPassword,
        // this method never sets tipLiveData on failure.
        String newPassword = binding.etPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

        // The value is already trimmed, so only inner spaces are rejected.
        if(confirmPassword.contains(" ")) {
            viewModel.errorMessageLiveData.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.enableSubmitLiveData.setValue(true);
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            viewModel.errorMessageLiveData.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.enableSubmitLiveData.setValue(true);
            return false;
        } else if (!StringHelper.isValidPassword(confirmPassword)) {
            viewModel.errorMessageLiveData.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.enableSubmitLiveData.setValue(true);
            return false;
        } else if(!TextUtils.isEmpty(newPassword)) {
            if (!Objects.equals(newPassword, confirmPassword)) {
                viewModel.errorMessageLiveData.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
                viewModel.enableSubmitLiveData.setValue(true);
                return false;
            }else {
                viewModel.errorMessageLiveData.setValue("");
                viewModel.successLiveData.setValue(false);
                viewModel.enableSubmitLiveData.setValue(false);
                return true;
            }
        }else {
            //no first data ?
            viewModel.tipLiveData.setValue("");
            viewModel.errorMessageLiveData.setValue("");
            viewModel.successLiveData.setValue(false);
            viewModel.enableSubmitLiveData.setValue(false);
            return true;
        }
    }

    /** batch all binding listeners */
    
    private void bindListeners() {

        // submit：
        binding.btnSubmit.setOnClickListener(v -> {
            // Outer spaces the user typed are dropped from the submitted password.
            String newPassword = binding.etPassword.getText().toString().trim();
            String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

            if(setPassWord){
                // Both values go to the view model, which receives the confirmation as well.
                viewModel.setPassword(newPassword,confirmPassword);
            }else {
                if (from == 1) {
                    // The request carries the password in one of two forms chosen by
                    // AppChannelHelper: Base64 of the platform-default-charset bytes in password,
                    // or HmacUtils.doubleHmacHex in password2.
                    LoginRequestBean requestBean = new LoginRequestBean();
                    requestBean.setEmail(email);
                    if (AppChannelHelper.INSTANCE.isProApp()) {
                        // flag 2 = Base64.NO_WRAP
                        requestBean.setPassword(Base64.encodeToString(newPassword.getBytes(),2));
                    }else {
                        requestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(newPassword));
                    }

                    // The plain password also travels in the WeChatBean, with the email stored in
                    // its phone field.
                    WeChatBean weiXin = new WeChatBean(false);
                    weiXin.setPhone(email);
                    weiXin.setPassword(newPassword);
                    EmailVerificationActivity.Launcher.launch(SetPwdActivity.this, weiXin, requestBean, 3, 2);
                }
                if (from == 0) {
                    viewModel.bindEmail(email, newPassword, confirmPassword);
                }
            }
        });

        // new password visible：label + state
        binding.cbPasswordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> toggleNewPasswordVisible(buttonView, isChecked));

        // confirm password visible
        binding.cbConfirmPasswordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> toggleConfirmPasswordVisible(buttonView, isChecked));

        // new password input changed：ui
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is recomputed here only when the confirmation is non-empty; typing into
                // this field while the confirmation is empty leaves the button as it is. Clearing
                // the field hides its visibility toggle, disables submit and resets the tip.
                if(s.toString().trim().length()>0){
                    binding.cbPasswordVisible.setVisibility(View.VISIBLE);
                    if(binding.etConfirmPassword.getText().toString().trim().length()>0){
                        // Taking the enabled path also wipes any mismatch error left by earlier
                        // validation, through setSubmitEnabled.
                        if(StringHelper.isValidPassword(binding.etPassword.getText().toString().trim())
                                && Objects.equals(binding.etPassword.getText().toString().trim(), binding.etConfirmPassword.getText().toString().trim())){
                            setSubmitEnabled(true);
                        }else {
                            setSubmitEnabled(false);
                        }
                    }
                }else {
                    binding.cbPasswordVisible.setVisibility(View.GONE);
                    setSubmitEnabled(false);
                    viewModel.tipLiveData.setValue("");
                    viewModel.successLiveData.setValue(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // new password focus change：
        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            // When the field gains focus while empty, the floating label fades in and the inline
            // hint is cleared. When it loses focus while empty, the label is hidden and the inline
            // hint is restored.
            if (hasFocus) { //gain an focus
                // show top hint
                if (binding.etPassword.getText().toString().trim().length() == 0) {
                    showHintAnimation(binding.tvPasswordHint);
                    binding.etPassword.setHint("");
                    binding.cbPasswordVisible.setVisibility(View.GONE);
                }
            } else { //lose an focus
                //no input -> top hint state
                if (binding.etPassword.getText().toString().trim().length() == 0) {
                    binding.tvPasswordHint.setAlpha(0f);
                    binding.etPassword.setHint(StringUtils.getString(R.string.password_enter_prompt));
                    binding.cbPasswordVisible.setVisibility(View.GONE);
                }
            }
            // check whether validate newPassword? -> set  submit btn state
            //confirm -> update submit state
            if (binding.etPassword.getText().toString().trim().length() > 0) {
                if(validateNewPassword()){
                    updateSubmitStateInternal();
                } else {
                    setSubmitEnabled(false);
                }
            }else {
                setSubmitEnabled(false);
            }
        });

        // confirm password input changed：
        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is validated until the confirmation is at least as long as the new
                // password, so no mismatch error appears while a prefix is being typed. For
                // example, with new "abcdef12" the confirmation "abc" just keeps submit disabled.
                // At "abcdef13", if it passes isValidPassword, validateConfirmPassword reports the
                // mismatch.
                if(s.toString().trim().length()>0){
                    binding.cbConfirmPasswordVisible.setVisibility(View.VISIBLE);
                    if(binding.etPassword.getText().toString().trim().length()>0){
                        if(binding.etConfirmPassword.getText().toString().trim().length() >= binding.etPassword.getText().toString().trim().length()){
                            if(StringHelper.isValidPassword(binding.etConfirmPassword.getText().toString().trim())){
                                // A true result enables submit, which also clears the messages
                                // that validateConfirmPassword just set.
                                setSubmitEnabled(validateConfirmPassword());
                            }else {
                                setSubmitEnabled(false);
                            }  
                        }else {
                            setSubmitEnabled(false);
                        }
                    }
                }else {
                    // Clearing the confirmation hides its visibility toggle and drops any error
                    // and red underline.
                    binding.cbConfirmPasswordVisible.setVisibility(View.GONE);
                    setSubmitEnabled(false);
                    viewModel.errorMessageLiveData.setValue("");
                    viewModel.enableSubmitLiveData.setValue(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        // confirm password focus change
        binding.etConfirmPassword.setOnFocusChangeListener((v, hasFocus) -> {
            // This mirrors the new-password focus handling, with the confirm label and prompt.
            if (hasFocus) { //gain an focus
                //show top hint
                if (binding.etConfirmPassword.getText().toString().trim().length() == 0) {
                    showHintAnimation(binding.tvConfirmPasswordHint);
                    binding.etConfirmPassword.setHint("");
                    binding.cbConfirmPasswordVisible.setVisibility(View.GONE);
                }
            } else { //lose an focus
                // no input -> top hint state
                if (binding.etConfirmPassword.getText().toString().trim().length() == 0) {
                    binding.tvConfirmPasswordHint.setAlpha(0f);
                    binding.etConfirmPassword.setHint(StringUtils.getString(R.string.password_confirm_enter_prompt));
                    binding.cbConfirmPasswordVisible.setVisibility(View.GONE);
                }
            }
            // check whether new password consistent with confirm an whether validate
            if (binding.etConfirmPassword.getText().toString().trim().length() > 0) {
                // A confirmation that passes validation still goes through the full check, because
                // validateConfirmPassword returns true when the new password is empty.
                if(validateConfirmPassword()){
                    updateSubmitStateInternal();
                } else {
                    setSubmitEnabled(false);
                }
            }else {
                setSubmitEnabled(false);
            }
        });


    }

    /**
     * loading
     * */
    
    private void setErrorVisible(Boolean t) {
        // true shows the loading view and false removes it from layout.
        binding.loadingView.setVisibility(t ? View.VISIBLE : View.GONE);
    }

    /**
    * set enableSubmitLiveData
    * true： underline is red
    * false： normal underline
    * */
    
    private void updateConfirmUnderline(Boolean success) {
        // true selects the error underline for the confirmation field; false restores the normal
        // selector.
        if (success) {
            binding.etConfirmPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selected_error));
        } else {
            binding.etConfirmPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selector));
        }
    }

    /**
     * set errorMessageLiveData
     * non-empty: show error text
     * empty: hide error text
     * */
    
    public final void showPasswordError(String error) {
        // An empty or null string hides the error view instead of showing blank text.
        if (!TextUtils.isEmpty(error)) {
            binding.tvConfirmError.setText(error);
            binding.tvConfirmError.setVisibility(View.VISIBLE);
        } else {
            binding.tvConfirmError.setVisibility(View.GONE);
        }
    }

    /**
     * set tipLiveData
     * */

    
    public final void showPasswordHint(String tip) {
        // Sets the text only. Visibility follows successLiveData, so a tip stays hidden until that
        // flag becomes true.
        binding.tvPasswordTip.setText(tip);
    }

    /**
     * set successLiveData
     * true：show tip, underline is red
     * false：hide tip, normal underline
     * */
    
    public final void updatePasswordState(Boolean success) {
        // One flag drives both the tip visibility and the new-password underline, so they always
        // change together.
        binding.tvPasswordTip.setVisibility(success ? View.VISIBLE : View.GONE);
        if (success) {
            binding.etPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selected_error));
        } else {
            binding.etPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selector));
        }
    }


    /**
     * topHint input animation
     * */
    
    private void showHintAnimation(TextView hintView) {
        // The label fades from transparent to opaque and rises 50 pixels to its resting position.
        // playTogether runs both animations at once over 100 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(hintView, "alpha", 0f, 1f);
        ObjectAnimator slideAnim = ObjectAnimator.ofFloat(hintView, "translationY", 50, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(alphaAnim, slideAnim);
        animSet.setDuration(100);
        animSet.start();
    }

    /**
     * set new password show or hide
     * */
    
    
    private void toggleNewPasswordVisible(CompoundButton buttonView, boolean isChecked) {
        // Only the transformation changes; the text itself is unchanged.
        toggleTextVisibility(binding.etPassword, isChecked);
        if(!TextUtils.isEmpty(binding.etPassword.getText())) {
           // The cursor goes to the end of the text, after any trailing spaces.
           binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
        }
    }


    /**
     * set confirm password show or hide
     * */
    
    private void toggleConfirmPasswordVisible(CompoundButton buttonView, boolean isChecked) {
        toggleTextVisibility(binding.etConfirmPassword, isChecked);
        // The cursor is moved to the end of the untrimmed text, as in the new-password toggle.
        if(!TextUtils.isEmpty(binding.etConfirmPassword.getText())) {
           binding.etConfirmPassword.setSelection(binding.etConfirmPassword.getText().toString().length());
        }
    }

    /**
     * helper: pwd show or hide
     * */
    
    private void toggleTextVisibility(EditText input, boolean isChecked) {
        // HideReturnsTransformationMethod shows the characters as typed, while
        // PasswordTransformationMethod masks them.
        if (isChecked) {
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * back click event
     * */
    
    private void onBackClicked(View view) {
        // Closes the activity without saving anything.
        finish();
    }


}
