/*
 * Hosts a screen where the user types a new password twice and then either resets it or carries it
 * forward to email verification. Intent extras are read into the two public bean fields, and the
 * submit handler checks which one is set. Text watchers and focus listeners call the validators
 * and checkPasswordMatch, which turn the submit button on only when both fields are non-empty,
 * pass StringHelper.isValidPassword and are equal. Messages for the first field go to the view
 * model's hint and resultState, and messages for the confirm field go to errorMessage and
 * completed. When the view model's success LiveData becomes true, the screen moves to a login
 * screen chosen by region.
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
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.bean.WeChatBean;
import com.galrador.common.BaseActivity;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.ui.viewmodel.ForgetResetPwdViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginForgetResetActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.HmacUtils;
import app.util.RegionUtils;
import app.util.StringHelper;

import app.config.AppChannelHelper;

import binding.BindingVariables;

public class ForgetResetPwdActivity extends BaseActivity<LoginForgetResetActivityBinding, com.galrador.ui.viewmodel.ForgetResetPwdViewModel> {

    /**
     * Filled from the "weChatBean" extra; it stays null when the screen was started through
     * startWithLoginRequest.
     */
    public WeChatBean weChatBean;
    /**
     * Filled from the "loginRequestBean" extra; it stays null when the screen was started through
     * startWithWeChatBean.
     */
    public LoginRequestBean loginRequestBean;

    @Override
    public int getLayoutId() {
        return R.layout.login_forget_reset_activity;
    }

    @Override
    public void onInitData() {
        super.onInitData();


        /**
         * 设置点击事件
         */
        binding.titleBar.showBackIcon().setOnBackClickListener(v -> onBackClick(v));
        // The two validators are joined with &&, so validateConfirmPassword and its messages run
        // only after the new password passes. Both validators also push their messages to the view
        // model before anything is sent.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateNewPassword() && validateConfirmPassword()) {
                    // This reset call sends the phone, the trimmed plain password and the
                    // verification code carried in the bean.
                    if (weChatBean != null && weChatBean.isForgetpassword()) {
                        viewModel.resetPassword(weChatBean.getPhone(), binding.passwordEdit.getText().toString().trim(), weChatBean.getVertirycode());
                    }
                    // This is a separate if, not an else, so when both beans are present both the
                    // reset and the verification launch run on one click.
                    if (loginRequestBean != null) {
                        String pwd = binding.passwordEdit.getText().toString().trim();
                        // The pro app stores the password as Base64 of its default-charset bytes,
                        // with NO_WRAP so no line breaks are added; for example "abc" becomes
                        // "YWJj". Other builds store a double HMAC hex string in password2
                        // instead.
                        if (AppChannelHelper.INSTANCE.isProApp()) {
                            loginRequestBean.setPassword(Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
                        } else {
                            loginRequestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(pwd));
                        }

                        // The follow-up bean puts the request's email into the phone field and
                        // keeps the plain trimmed password, then travels with the updated request
                        // to EmailVerificationActivity.
                        WeChatBean bean = new WeChatBean(false);
                        bean.setPhone(loginRequestBean.getEmail());
                        bean.setPassword(pwd);
                        EmailVerificationActivity.Launcher.launch(ForgetResetPwdActivity.this,
                                bean,
                                loginRequestBean,
                                2,
                                1);
                    }
                }
            }
        });

        /**
         * 显示密码或不显示密码
         */
        binding.passwordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordVisibilityChanged(buttonView, isChecked));
        binding.confirmPasswordToggle.setOnCheckedChangeListener((buttonView, isChecked) -> onConfirmVisibilityChanged(buttonView, isChecked));

        binding.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm text is trimmed but s is not, so "abc12345 " against a confirm of
                // "abc12345" fails TextUtils.equals and disables submit. While the confirm field
                // is empty, the button state is left unchanged here.
                if (s.toString().trim().length() > 0) {
                    binding.passwordToggle.setVisibility(View.VISIBLE);
                    String confirmpwd = binding.confirmPasswordEdit.getText().toString().trim();
                    if (confirmpwd.length() > 0) {
                        if (TextUtils.equals(s, confirmpwd)) {
                            if (StringHelper.isValidPassword(binding.passwordEdit.getText().toString().trim())) {
                                setSubmitEnabled(true);
                            } else {
                                setSubmitEnabled(false);
                            }
                        } else {
                            setSubmitEnabled(false); // 重复密码不一致，按钮置灰
                        }
                    }

                } else {
                    // Clearing the first field hides its toggle and also wipes its hint and error
                    // state, so no stale message stays under an empty field.
                    binding.passwordToggle.setVisibility(View.GONE);
                    setSubmitEnabled(false); // 密码为空，按钮置灰
                    viewModel.hint.setValue("");
                    viewModel.resultState.setValue(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the floating label animates in and the placeholder is removed. On blur
                // with no text, the label is hidden and the placeholder returns.
                if (hasFocus) {
                    // 获得焦点时的逻辑
                    applyFadeInAnimation(binding.passwordLabel);
                    binding.passwordEdit.setHint("");
                    viewModel.hint.setValue("");
                    viewModel.resultState.setValue(false);
                } else {
                    // 失去焦点时的逻辑
                    if (binding.passwordEdit.getText().toString().trim().length() == 0) {
                        binding.passwordLabel.setAlpha(0f);
                        binding.passwordEdit.setHint(StringUtils.getString(R.string.password_enter_prompt));
                        binding.passwordToggle.setVisibility(View.GONE);
                    }

                    // validateNewPassword returns true while the confirm field is empty. In that
                    // case checkPasswordMatch still disables submit because the confirm text is
                    // empty.
                    if (binding.passwordEdit.getText().toString().trim().length() > 0 && validateNewPassword()) {
                        checkPasswordMatch();
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }
        });

        binding.confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    binding.confirmPasswordToggle.setVisibility(View.VISIBLE);
                    String pwd = binding.passwordEdit.getText().toString().trim();
                    if (pwd.length() > 0) {
                        // Checking the confirm field only once it is at least as long as the first
                        // keeps the mismatch message from showing mid-typing. For example, with a
                        // first password of "abcd1234" (8 characters) and a confirm of "abcd" (4),
                        // submit is disabled and validateConfirmPassword is not called.
                        if (binding.confirmPasswordEdit.getText().toString().trim().length() >= binding.passwordEdit.getText().toString().trim().length()) {
                            if (StringHelper.isValidPassword(binding.confirmPasswordEdit.getText().toString().trim())) {

                                setSubmitEnabled(validateConfirmPassword());
                            } else {
                                setSubmitEnabled(false);
                            }

                        } else {
                            setSubmitEnabled(false);
                        }
                    }
                } else {
                    // Emptying the confirm field clears only the confirm-side LiveData,
                    // errorMessage and completed, not the first field's hint.
                    binding.confirmPasswordToggle.setVisibility(View.GONE);
                    setSubmitEnabled(false); // 密码为空，按钮置灰
                    viewModel.errorMessage.setValue("");
                    viewModel.completed.setValue(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This mirrors the first field's focus handling, using the confirm label, the
                // confirm placeholder string and the confirm-side LiveData.
                if (hasFocus) {
                    // 获得焦点时的逻辑
                    applyFadeInAnimation(binding.confirmPasswordLabel);
                    binding.confirmPasswordEdit.setHint("");
                    viewModel.errorMessage.setValue("");
                    viewModel.completed.setValue(false);
                } else {
                    // 失去焦点时的逻辑
                    if (binding.confirmPasswordEdit.getText().toString().trim().length() == 0) {
                        binding.confirmPasswordLabel.setAlpha(0f);
                        binding.confirmPasswordEdit.setHint(StringUtils.getString(R.string.password_confirm_enter_prompt));
                        binding.confirmPasswordToggle.setVisibility(View.GONE);
                    }

                    if (binding.confirmPasswordEdit.getText().toString().trim().length() > 0 && validateConfirmPassword()) {
                        checkPasswordMatch();
                    } else {
                        setSubmitEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void observeData() {
        super.observeData();

        // Only a true value triggers navigation. RegionUtils decides between the China and
        // overseas login screens.
        viewModel.success.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //to login
                    if (RegionUtils.INSTANCE.isChinaRegion()) {
                        navigateTo(LoginForZhActivity.class);
                    } else {
                        navigateTo(LoginForOverseasActivity.class);
                    }

                }
            }
        });
    }


    @Override
    public void logThreadCount() {
        super.logThreadCount();
        // getParcelableExtra returns null for a missing key, so usually only one of the two fields
        // ends up set, depending on which static starter built the intent.
        weChatBean = getIntent().getParcelableExtra("weChatBean");
        loginRequestBean = getIntent().getParcelableExtra("loginRequestBean");
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        // statusBarDarkFont(false) asks ImmersionBar for light status-bar icons.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Both fields start masked, and focus goes to the first one.
        binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.passwordEdit.requestFocus();
        // Submit starts disabled and stays that way until a listener sees two matching valid
        // passwords.
        setSubmitEnabled(false);

    }


    /**
     * Enabling clears all four message values. The two strings are cleared with postValue, which
     * is queued to the main thread, while the flags change at once with setValue. Disabling leaves
     * any shown message in place.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            binding.submitButton.setEnabled(true);
            viewModel.hint.postValue("");
            viewModel.errorMessage.postValue("");
            viewModel.completed.setValue(false);
            viewModel.resultState.setValue(false);
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Each failing branch disables submit and then falls through to the final disable. Only the
     * matching case returns early with the button enabled.
     */
    private void checkPasswordMatch() {
        String newPassword = binding.passwordEdit.getText().toString().trim();
        String confirmPassword = binding.confirmPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            setSubmitEnabled(false);
        } else if (!StringHelper.isValidPassword(newPassword) || !StringHelper.isValidPassword(confirmPassword)) {
            setSubmitEnabled(false);
        } else if (!newPassword.equals(confirmPassword)) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
            return;
        }
        setSubmitEnabled(false);
    }

    /**
     * Checks the first field: an empty or invalid value sets the password tip in hint and turns
     * resultState on. If the confirm field has text that differs, the result is false and the
     * message goes to errorMessage instead: the tip when the confirm value is itself invalid,
     * otherwise the mismatch string. An empty confirm field clears every message and counts as
     * passing.
     */
    private boolean validateNewPassword() {
        String newPassword = binding.passwordEdit.getText().toString().trim();
        String confirmPassword = binding.confirmPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(newPassword)) {
            viewModel.hint.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.resultState.setValue(true);
            return false;
        } else if (!StringHelper.isValidPassword(newPassword)) {
            viewModel.hint.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.resultState.setValue(true);
            return false;
        }

        if (!TextUtils.isEmpty(confirmPassword)) {
            if (newPassword.equals(confirmPassword)) {
                viewModel.errorMessage.setValue("");
                viewModel.resultState.setValue(false);
                viewModel.completed.setValue(false);
                return true;
            } else {
                if (!StringHelper.isValidPassword(confirmPassword)) {
                    viewModel.errorMessage.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
                    viewModel.completed.setValue(true);
                    return false;
                }
                viewModel.errorMessage.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
                viewModel.completed.setValue(true);
                return false;
            }
        } else {
            viewModel.hint.setValue("");
            viewModel.errorMessage.setValue("");
            viewModel.resultState.setValue(false);
            viewModel.completed.setValue(false);
            return true;
        }
    }

    /**
     * This mirrors validateNewPassword from the confirm side: an empty or invalid confirm value
     * fails with the tip in errorMessage. When the first field is empty, it clears all messages
     * and returns true, but in the submit path validateNewPassword has already failed on an empty
     * first field.
     */
    private boolean validateConfirmPassword() {
        String newPassword = binding.passwordEdit.getText().toString().trim();
        String confirmPassword = binding.confirmPasswordEdit.getText().toString().trim();

        if (TextUtils.isEmpty(confirmPassword)) {
            viewModel.errorMessage.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.completed.setValue(true);
            return false;
        } else if (!StringHelper.isValidPassword(confirmPassword)) {
            viewModel.errorMessage.setValue(StringUtils.getString(R.string.device_user_signup_set_password_tip));
            viewModel.completed.setValue(true);
            return false;
        }

        if (!TextUtils.isEmpty(newPassword)) {
            if (newPassword.equals(confirmPassword)) {
                viewModel.errorMessage.setValue("");
                viewModel.resultState.setValue(false);
                viewModel.completed.setValue(false);
                return true;
            } else {
                viewModel.errorMessage.setValue(StringUtils.getString(R.string.me_profile_set_fail_new_pwd_mismatch));
                viewModel.completed.setValue(true);
                return false;
            }
        } else {
            viewModel.hint.setValue("");
            viewModel.errorMessage.setValue("");
            viewModel.resultState.setValue(false);
            viewModel.completed.setValue(false);
            return true;
        }
    }

    private void onBackClick(View v) {
        finish(); // 返回上一个界面
    }

    /**
     * A checked toggle shows plain text and an unchecked one masks it, and each state sets a
     * matching accessibility description. The selection is then moved to the end of the text so
     * the caret stays after the last character.
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.passwordToggle.setContentDescription(getString(R.string.accessibilityHint_password)); // 设置 content description
            binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示密码方法
        } else {
            binding.passwordToggle.setContentDescription(getString(R.string.accessibilityHint_password_hide)); // 设置 content description
            binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码方法
        }

        // 更新光标位置
        if (!TextUtils.isEmpty(binding.passwordEdit.getText())) {
            binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
        }
    }

    /**
     * This works like onPasswordVisibilityChanged for the confirm field but leaves the toggle's
     * content description unchanged.
     */
    private void onConfirmVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 显示密码方法
        } else {
            binding.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 隐藏密码方法
        }

        // 更新光标位置
        if (!TextUtils.isEmpty(binding.confirmPasswordEdit.getText())) {
            binding.confirmPasswordEdit.setSelection(binding.confirmPasswordEdit.getText().toString().length());
        }
    }

    /**
     * Fades the label from transparent to opaque while sliding it up from 50 pixels below its
     * place, both over 100 ms. The label's alpha is reset to 0 on blur when its field is empty.
     */
    private void applyFadeInAnimation(TextView textView) {
        // 创建渐显动画
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);

        // 创建位移动画，从下向上移动
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(textView, "translationY", 50f, 0f);

        // 创建 AnimatorSet 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeInAnimator, translateYAnimator);

        // 设置动画持续时间
        animatorSet.setDuration(100);

        // 开始动画
        animatorSet.start();
    }

    /**
     * Starts the screen in reset mode by passing the bean under the key that logThreadCount reads.
     */
    public static void startWithWeChatBean(Context context, WeChatBean bean) {
        Intent intent = new Intent(context, ForgetResetPwdActivity.class);
        intent.putExtra("weChatBean", bean);
        context.startActivity(intent);
    }

    /**
     * Starts the screen in email-verification mode by passing the request under the key that
     * logThreadCount reads.
     */
    public static void startWithLoginRequest(Context context, LoginRequestBean loginRequestBean) {
        Intent intent = new Intent(context, ForgetResetPwdActivity.class);
        intent.putExtra("loginRequestBean", loginRequestBean);
        context.startActivity(intent);
    }


}
