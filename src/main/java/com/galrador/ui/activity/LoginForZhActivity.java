/*
 * Drives a phone-number login screen that has two modes, SMS code and password, plus a row of
 * third-party login icons. Text watchers and focus listeners on the phone, password and code
 * fields validate input through the view model, enable or disable the login and get-code buttons,
 * and animate each field's floating title. The mode lives in viewModel.loginStatus (0 for code,
 * anything else for password), and onResume copies it into loginType, which is used for page and
 * button tracking. Both the login button and the third-party icons first check the agreement box;
 * if it is unchecked, a dialog's agree button ticks it, records consent and continues the login.
 * Errors travel through the view model's errorMessage LiveData, which is observed in onAfterCreate
 * and drawn by showLoginError.
 */
package com.galrador.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.galrador.ThirdLoginHelper;
import com.galrador.bean.ThirdLoginItem;
import com.galrador.bean.WeChatBean;
import com.galrador.common.BaseActivity;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.common.utils.CountdownTextHelper;
import com.galrador.dialog.MessageDialog;
import com.galrador.ui.viewmodel.LoginForZhViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginForZhActivityBinding;
import com.galrador.utils.InputMethodUtils;
import com.galrador.utils.PrivacyConsent;
import com.galrador.utils.UserAgreementHelper;
import com.gyf.immersionbar.ImmersionBar;

import app.util.DensityUtils;
import app.util.XlogLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseApplication;

import binding.BindingVariables;

/**
 * 登录zh 版
 */
public class LoginForZhActivity extends BaseActivity<LoginForZhActivityBinding, LoginForZhViewModel> implements View.OnClickListener {

    /**
     * 验证码登录类型
     */
    public final int codeLoginType = 0;
    /**
     * Value 1 for loginType; loginByType treats every value other than codeLoginType as password
     * mode.
     */
    public final int passwordLoginType = 1;
    /**
     * Tracking name handed to the agreement text binder and the disagree dialog; it is reassigned
     * from loginType in handleLoginClick, onAgreeAndLogin and onResume, so initView binds whatever
     * value it held when initView ran.
     */
    public String eventName = "";
    /**
     * Stays -1 until onResume copies loginStatus into it; while it is -1, trackButtonClick sends
     * nothing and onPause ends the password page event.
     */
    public int loginType = -1;


    /**
     * Null until the first get-code tap creates it; each tap replaces it with a new helper on
     * tvGetProtocol, and a failed login or onDestroy cancels it.
     */
    public CountdownTextHelper countdownTimer;

    /**
     * Starts the screen from any Context with a plain explicit Intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginForZhActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_for_zh_activity;
    }

    @Override
    public int getVariableId() {
        return BindingVariables.vm;
    }

    @Override
    public void onInitData() {
        // The base setup runs before any listeners are attached, so binding and viewModel are
        // expected to be ready here.
        super.onInitData();

        binding.ivLoginCancel.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.tvLoginWay.setOnClickListener(this);
        binding.tvLoginBtn.setOnClickListener(this);
        binding.tvGetProtocol.setOnClickListener(this);
        binding.cbProtocol.setOnClickListener(this);

        // The eye checkbox toggles the password transformation through togglePasswordVisibility.
        binding.cbShowPwd.setOnCheckedChangeListener(this::togglePasswordVisibility);

        // Focus on an empty phone field fades its title in and clears the hint and errors. Losing
        // focus with an empty field restores the hint and hides the title again.
        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.etPhone.getText().toString().trim().length() == 0) {
                        fadeInPhoneTitle();
                        binding.etPhone.setHint("");
                        binding.ivLoginCancel.setVisibility(View.GONE);
                        viewModel.networkLoading.setValue(false);
                        viewModel.inputText.setValue("");
                    } else {
                        binding.ivLoginCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.etPhone.getText().toString().trim().length() == 0) {
                        binding.tvPhoneTitle.setAlpha(0);
                        binding.etPhone.setHint(StringUtils.getString(R.string.phone_enter_prompt));
                    }
                    // Partial numbers are validated only on blur. For example, "1380013" has 7
                    // characters, so checkPhoneFormat's message is shown. An empty field or one
                    // with 11 or more characters clears the message; the 11-character case is
                    // handled by the text watcher instead.
                    if (binding.etPhone.getText().toString().trim().length() > 0 && binding.etPhone.getText().toString().trim().length() < 11) {
                        String s = viewModel.checkPhoneFormat(binding.etPhone.getText().toString().trim());
                        viewModel.inputText.setValue(s);
                        viewModel.networkLoading.setValue(true);
                    } else {
                        viewModel.inputText.setValue("");
                        viewModel.networkLoading.setValue(false);
                    }
                    binding.ivLoginCancel.setVisibility(View.GONE);
                }
            }
        });
        // For each edit, Android calls onTextChanged before afterTextChanged, so the clear icon
        // and login button are updated before the get-code button is.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Only an input of exactly 11 trimmed characters is format-checked here. An empty
                // result means the number is valid, which turns the get-code button on in blue;
                // any message, or any other length, turns it off in grey.
                if (editable.toString().trim().length() == 11) {
                    String s = viewModel.checkPhoneFormat(editable.toString().trim());
                    viewModel.inputText.setValue(s);
                    if (TextUtils.isEmpty(s)) {
                        viewModel.networkLoading.setValue(false);
                        binding.tvGetProtocol.setEnabled(true);
                        binding.tvGetProtocol.setTextColor(ContextCompat.getColor(LoginForZhActivity.this, R.color.color_396FE5));
                    } else {
                        viewModel.networkLoading.setValue(true);
                        binding.tvGetProtocol.setEnabled(false);
                        binding.tvGetProtocol.setTextColor(ContextCompat.getColor(LoginForZhActivity.this, R.color.color_4D4D4D));
                    }
                } else {
                    binding.tvGetProtocol.setEnabled(false);
                    binding.tvGetProtocol.setTextColor(ContextCompat.getColor(LoginForZhActivity.this, R.color.color_4D4D4D));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A blank field hides the clear icon and wipes the phone error. At exactly 11
                // characters the login button follows the current mode; any other length disables
                // it.
                if (charSequence.toString().trim().length() == 0) {
                    binding.ivLoginCancel.setVisibility(View.GONE);
                    viewModel.networkLoading.setValue(false);
                    viewModel.inputText.setValue("");
                } else {
                    binding.ivLoginCancel.setVisibility(View.VISIBLE);
                    if (charSequence.toString().trim().length() == 11) {

                        // Mode 0 is code login, which needs exactly 6 code characters; password
                        // mode needs only a non-blank password.
                        if (viewModel.loginStatus.getValue() == 0) {
                            if (binding.etProtocol.getText().toString().trim().length() == 6) {
                                binding.tvLoginBtn.setEnabled(true);
                            } else {
                                binding.tvLoginBtn.setEnabled(false);
                            }
                        } else {
                            if (binding.etPwd.getText().toString().trim().length() > 0) {
                                binding.tvLoginBtn.setEnabled(true);
                            } else {
                                binding.tvLoginBtn.setEnabled(false);
                            }
                        }
                    } else {
                        binding.tvLoginBtn.setEnabled(false);
                        viewModel.networkLoading.setValue(false);
                    }
                }
            }
        });
        // Each password edit re-runs updatePasswordLoginState, and the eye toggle appears only
        // while the trimmed password is non-blank.
        binding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePasswordLoginState();
                if (s.toString().trim().length() > 0) {
                    binding.cbShowPwd.setVisibility(View.VISIBLE);
                } else {
                    binding.cbShowPwd.setVisibility(View.GONE);
                    // Clearing the password posts an empty error with code 2 and resets
                    // pendingLogout. postValue delivers later on the main thread, unlike setValue,
                    // which delivers right away.
                    viewModel.errorMessage.postValue(new Pair<>(2, ""));
                    viewModel.pendingLogout.setValue(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any focus change on the password field clears the shown error first, whether focus is
        // gained or lost.
        binding.etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewModel.errorMessage.setValue(new Pair<>(2, ""));
                if (hasFocus) {
                    if (binding.etPwd.getText().toString().trim().length() == 0) {
                        fadeInPwdTitle();
                        binding.etPwd.setHint("");
                        binding.cbShowPwd.setVisibility(View.GONE);
                    }
                } else {
                    if (binding.etPwd.getText().toString().trim().length() == 0) {
                        binding.tvPwdTitle.setAlpha(0);
                        binding.etPwd.setHint(StringUtils.getString(R.string.password_enter_prompt));
                        binding.cbShowPwd.setVisibility(View.GONE);
                    }


                }
            }
        });
        // On blur with text present, the code field re-runs updateCodeButtonState so the login
        // button reflects the final code.
        binding.etProtocol.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (binding.etProtocol.getText().toString().trim().length() == 0) {
                        fadeInProtocolTitle();
                        binding.etProtocol.setHint("");

                    }
                } else {
                    if (binding.etProtocol.getText().toString().trim().length() == 0) {
                        binding.tvProtocolTitle.setAlpha(0);
                        binding.etProtocol.setHint(StringUtils.getString(R.string.device_user_signup_enter_code));
                    } else {
                        updateCodeButtonState();
                    }
                }
            }
        });
        // Each code edit re-evaluates the login button through updateCodeButtonState.
        binding.etProtocol.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCodeButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A false result stops a running countdown and turns the get-code button back into a blue
        // "resend" label so the user can request a new code. Nothing changes if no countdown was
        // ever started.
        viewModel.loginSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean userloginDataBeanBaseResult) {
                if (!userloginDataBeanBaseResult) {
                    if (countdownTimer != null) {
                        countdownTimer.cancelCountdown();
                        binding.tvGetProtocol.setClickable(true);
                        binding.tvGetProtocol.setText(StringUtils.getString(R.string.device_user_signup_resend));
                        binding.tvGetProtocol.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_396FE5));

                    }


                }


            }
        });
    }

    /**
     * Reads the untrimmed phone and code text. An empty checkPhoneFormat result means the number
     * is valid; viewModel.isPasswordValid, called on the code text, then decides the login button
     * and clears every error when it passes.
     */
    public final void updateCodeButtonState() {
        final String phone = binding.etPhone.getText().toString();
        final String sms = binding.etProtocol.getText().toString();

        final String errorMsg = viewModel.checkPhoneFormat(phone);
        if (errorMsg.length() == 0) {

            viewModel.networkLoading.setValue(false);
            if (viewModel.isPasswordValid(sms)) {
                binding.tvLoginBtn.setEnabled(true);
                viewModel.errorMessage.postValue(new Pair<>(2, ""));
                viewModel.inputText.postValue("");
                viewModel.pendingLogout.setValue(false);
            } else {
                binding.tvLoginBtn.setEnabled(false);

            }
        } else {
            // An invalid phone shows its message and greys out the get-code button, whatever the
            // code field holds.
            viewModel.inputText.postValue(errorMsg);
            viewModel.networkLoading.setValue(true);
            binding.tvGetProtocol.setEnabled(false);
            binding.tvGetProtocol.setTextColor(ContextCompat.getColor(this, R.color.color_4D4D4D));
        }
    }

    /**
     * loginByPassword returns a message string instead of a boolean. The device_user_signup_finish
     * text means both inputs are acceptable, so the login button is enabled and errors are
     * cleared.
     */
    private void updatePasswordLoginState() {
        final String phone = binding.etPhone.getText().toString();
        final String password = binding.etPwd.getText().toString();

        final String errorMsg = viewModel.loginByPassword(phone, password);
        if (getString(R.string.device_user_signup_finish).equals(errorMsg)) {
            binding.tvLoginBtn.setEnabled(true);
            viewModel.errorMessage.postValue(new Pair<>(2, ""));
            viewModel.inputText.postValue("");
            viewModel.pendingLogout.setValue(false);
            viewModel.networkLoading.setValue(false);
        } else {
            binding.tvLoginBtn.setEnabled(false);
            // The wrong-password message is only logged while the user types. loginWithPassword
            // shows it when the login button is pressed.
            if (StringUtils.getString(R.string.pairing_step_2_err_wrong_password).equals(errorMsg)) {
                XlogLogger.info("此处密码错误不显示");
            } else {
                viewModel.inputText.postValue(errorMsg);
                viewModel.networkLoading.setValue(true);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Prepares the third-party login helper with argument 1 before the icons are added at the
        // end of this method.
        ThirdLoginHelper.Companion.prepareLogin(BaseApplication.getInstance(), 1);
        TrackingManager.getInstance().trackEvent("signup-welcome_back_log_in");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        binding.llHead.setOnBackClickListener(this::onBackClicked);
        // The login button stays off until a text watcher or focus listener finds valid input.
        binding.tvLoginBtn.setEnabled(false);
        // Sets the password field's transformation to match the eye checkbox's starting state, so
        // the two never disagree.
        if (binding.cbShowPwd.isChecked()) {
            binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Text size follows the label length. A six-character label gets 12sp, while one of five
        // characters or fewer gets 17sp. setTextSize(float) is in sp.
        if (binding.tvGetProtocol.getText().length() > 5) {
            binding.tvGetProtocol.setTextSize(12);
        } else {

            binding.tvGetProtocol.setTextSize(17);
        }


        // The code field's hint length sets the size for both the code and phone fields: more than
        // 5 characters gives 15sp, otherwise 18sp.
        int length = binding.etProtocol.getHint().length();
        XlogLogger.debug("length: " + length);
        if (length > 5) {
            binding.etProtocol.setTextSize(15);
            binding.etPhone.setTextSize(15);
        } else {
            binding.etProtocol.setTextSize(18);
            binding.etPhone.setTextSize(18);
        }

        // Autofill importance is set for the three inputs only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.setImportantForAutofill(binding.etPhone, View.IMPORTANT_FOR_AUTOFILL_YES);
            ViewCompat.setImportantForAutofill(binding.etPwd, View.IMPORTANT_FOR_AUTOFILL_YES);
            ViewCompat.setImportantForAutofill(binding.etProtocol, View.IMPORTANT_FOR_AUTOFILL_YES);
        }
        // region ###### 协议说明 ######
        final UserAgreementHelper protocolHelper = new UserAgreementHelper();

        // The agreement text is styled with LoginProtocol and tagged with eventName for tracking.
        final String agreeStr = StringUtils.getString(com.galrador.common.R.string.device_user_signup_agree);
        protocolHelper.bindAgreementText(binding.tvAgreementDesc, agreeStr, R.style.LoginProtocol, eventName);
        // endregion ###### 协议说明 ######
        addThirdLoginIcons();
    }

    /**
     * One ImageView is built per entry. The first has no start margin and each later one gets
     * 40dp, so three icons give two 40dp gaps. Nothing is added unless CollectionUtils.isNotEmpty(icons) holds.
     */
    private void addThirdLoginIcons() {
        // 获取第三方登录的图标
        List<ThirdLoginItem> icons = ThirdLoginHelper.Companion.getThirdLoginItems();
        // 添加View到页面上
        if (CollectionUtils.isNotEmpty(icons)) {
            int index = 0;
            for (ThirdLoginItem iconId : icons) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (index > 0) {
                    layoutParams.setMarginStart(DensityUtils.dp2px(this, 40f));
                }
                // The icon is set as the background drawable, and the content description comes
                // from the item's string resource for accessibility.
                imageView.setBackgroundResource(iconId.getDrawableId());
                imageView.setContentDescription(getString(iconId.getContentDescId()));
                // Each icon's click carries its own login type into handleLoginClick.
                bindIconClick(imageView, iconId.getLoginType());
                // The container sits inside an included layout, which is why llThirdLogin appears
                // twice.
                binding.llThirdLogin.llThirdLogin.addView(imageView, layoutParams);
                index++;
            }
        }
    }

    /**
     * The lambda captures type, so every icon keeps the type it was built with.
     */
    private void bindIconClick(ImageView img, int type) {
        img.setOnClickListener(v -> handleLoginClick(type, v));
    }

    /**
     * The event name comes from loginType: "login_verification_code" for 0 and
     * "login_password_login" for 1. Any other value, such as -1 before onResume, sends nothing.
     */
    private void trackButtonClick(String buttonName) {
        Map<String, Object> map = new HashMap<>();
        map.put("button_name", buttonName);
        if (loginType == codeLoginType) {
            EFEventTrackManager.getInstance().trackEvent("login_verification_code", map);
        } else if (loginType == passwordLoginType) {
            EFEventTrackManager.getInstance().trackEvent("login_password_login", map);
        }
    }

    /**
     * Records the back button under the current mode, then closes the screen.
     */
    private void onBackClicked(View view) {
        trackButtonClick("back");
        finish();
    }

    /**
     * Third-party entry point. eventName is refreshed from loginType so the dialog is tracked
     * under the current mode.
     */
    private void handleLoginClick(int type, View v) {
        if (loginType == codeLoginType) {
            eventName = "login_verification_code";
        } else if (loginType == passwordLoginType) {
            eventName = "login_password_login";
        }
        // With the box unchecked, the user must agree in the dialog. Agreeing records consent,
        // ticks the box and starts the third-party login; disagreeing only records the tap and
        // closes the dialog.
        if (!binding.cbProtocol.isChecked()) {
            new UserAgreementHelper().showDisagreeDialog(this, R.string.button_agree, new MessageDialog.ButtonClickListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    PrivacyConsent.Companion.acceptPrivacyPolicy();
                    binding.cbProtocol.setChecked(true);

                    requestLoginWithType(type); // 点击同意后继续进行登录流程逻辑
                    trackButtonClick("agree");
                    dialog.dismiss();
                }
            }, new MessageDialog.ButtonClickListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    trackButtonClick("disagree");
                    dialog.dismiss();
                }
            }, eventName);
        } else {
            final String accessIpNetwork = NetworkUtils.getIpAddressByWifi();
            // Login is refused with a toast, and the third-party flow is not started, when the
            // value from NetworkUtils.getIpAddressByWifi() contains the device hotspot's subnet (DeviceConstants.IP) or NetworkUtils.isConnected() is false. This
            // check is reached only when consent is already given; the dialog's agree path calls
            // requestLoginWithType directly.
            if (accessIpNetwork.contains(DeviceConstants.getIP()) || !NetworkUtils.isConnected()) {
                ToastUtils.showShort(StringUtils.getString(R.string.device_user_update_no_netwok));
            } else {
                requestLoginWithType(type);
            }
        }
    }


    /**
     * ThirdLoginHelper runs the provider flow and hands its result to submitLoginRequest.
     */
    private void requestLoginWithType(int type) {
        ThirdLoginHelper.Companion.login(this, type, this::submitLoginRequest);
    }


    /**
     * A null request bean is dropped, so the view model receives only non-null results.
     */
    private void submitLoginRequest(LoginRequestBean loginRequestBean) {
        if (loginRequestBean != null) {
            viewModel.loginWithAccount(loginRequestBean);
        }
    }

    /**
     * Runs the same check as updatePasswordLoginState, but on a trimmed phone and the raw
     * password, and then acts on the result. Success clears errors and sends the request through
     * viewModel.loginWithPhoneCode.
     */
    private void loginWithPassword() {
        final String phone = binding.etPhone.getText().toString().trim();
        final String password = binding.etPwd.getText().toString();

        final String errorMsg = viewModel.loginByPassword(phone, password);
        if (StringUtils.getString(R.string.device_user_signup_finish).equals(errorMsg)) {
            binding.tvLoginBtn.setEnabled(true);
            viewModel.errorMessage.postValue(new Pair<>(2, ""));
            viewModel.inputText.postValue("");
            viewModel.pendingLogout.setValue(false);
            viewModel.networkLoading.setValue(false);
            viewModel.loginWithPhoneCode(phone, password);
        } else if (StringUtils.getString(R.string.pairing_step_2_err_wrong_password).equals(errorMsg)) {
            viewModel.pendingLogout.setValue(true);
            viewModel.errorMessage.postValue(new Pair<>(2, errorMsg));
        } else {
            viewModel.inputText.postValue(errorMsg);
            viewModel.networkLoading.setValue(true);
        }
    }

    /**
     * Only the phone format is checked here, because the code length was already checked when the
     * login button was enabled. A valid number sends phone and code through
     * viewModel.loginWithPhonePassword.
     */
    public final void loginWithVerificationCode() {
        final String phone = binding.etPhone.getText().toString().trim();
        final String sms = binding.etProtocol.getText().toString();

        final String errorMsg = viewModel.checkPhoneFormat(phone);
        if (errorMsg.length() == 0) {
            binding.tvLoginBtn.setEnabled(true);
            viewModel.errorMessage.postValue(new Pair<>(2, ""));
            viewModel.inputText.postValue("");
            viewModel.pendingLogout.setValue(false);
            viewModel.networkLoading.setValue(false);
            viewModel.loginWithPhonePassword(phone, sms);
        } else {
            viewModel.inputText.postValue(errorMsg);
            viewModel.networkLoading.setValue(true);
        }
    }

    /**
     * Swaps the accessibility description and the transformation together. The cursor is then
     * moved to the end of any existing text so it stays after the last character.
     */
    private void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.cbShowPwd.setContentDescription(getString(R.string.accessibilityHint_password));
            binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.cbShowPwd.setContentDescription(getString(R.string.accessibilityHint_password_hide));
            binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (!TextUtils.isEmpty(binding.etPwd.getText())) {
            binding.etPwd.setSelection(binding.etPwd.getText().toString().length());
        }
    }


    @Override
    public void onAfterCreate() {
        // Error display is driven entirely by this observer, so every errorMessage update,
        // including the empty code-2 pairs, goes through showLoginError.
        super.onAfterCreate();
        viewModel.errorMessage.observe(this, this::showLoginError);


    }

    /**
     * Empty text hides tvErrorMsg. Otherwise, a non-null, non-zero loginStatus means password
     * mode, which shows emailErrorMsg; code mode shows tvErrorMsg. INVISIBLE on the unused view
     * keeps its layout space.
     */
    public final void showLoginError(Pair errorPair) {
        final String errorText = (String) errorPair.second;
        if (TextUtils.isEmpty(errorText)) {
            binding.tvErrorMsg.setVisibility(View.GONE);
        } else {
            if (viewModel.loginStatus != null && viewModel.loginStatus.getValue() != null && viewModel.loginStatus.getValue() != 0) {
                binding.tvErrorMsg.setVisibility(View.INVISIBLE);
                binding.emailErrorMsg.setVisibility(View.VISIBLE);
                String password = binding.etPwd.getText().toString();
                // The cast requires first to be an Integer. For example, code 2026 with the
                // password "ab c" shows the blank-space message instead of the server text.
                if ((int) errorPair.first == 2026 && !TextUtils.isEmpty(password) && password.contains(" ")) {
                    binding.emailErrorMsg.setText(getString(R.string.account_password_login_password_wrong_blank));
                } else {
                    binding.emailErrorMsg.setText(errorText);
                }
            } else {
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.emailErrorMsg.setVisibility(View.INVISIBLE);
                binding.tvErrorMsg.setText(errorText);
            }
        }

    }

    /**
     * Routes the login button by mode: 0 goes to the code login, anything else to the password
     * login.
     */
    public final void loginByType(int type) {
        if (type == codeLoginType) {
            loginWithVerificationCode();
        } else {
            loginWithPassword();
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled and released so it stops updating tvGetProtocol after the
        // screen is gone.
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancelCountdown();
            countdownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since the activity itself is the click listener for six views.
        int i = v.getId();
        if (i == R.id.iv_login_cancel) {
            // Clearing the phone text triggers the phone watcher, which also wipes the phone error
            // and hides the clear icon.
            binding.etPhone.setText("");
            binding.ivLoginCancel.setVisibility(View.GONE);
            binding.tvGetProtocol.setEnabled(false);
            binding.tvGetProtocol.setTextColor(ContextCompat.getColor(LoginForZhActivity.this, R.color.color_4D4D4D));
        } else if (i == R.id.tv_forget_pwd) {
            // Opening the forgot-password screen resets every error flag and clears the password
            // field.
            trackButtonClick("forgot_password");
            ForgetPwdActivity.start(this);
            viewModel.errorMessage.setValue(new Pair<>(2, ""));
            viewModel.inputText.setValue("");
            viewModel.networkLoading.setValue(false);
            viewModel.pendingLogout.setValue(false);
            binding.etPwd.setText("");
            // Only a blank phone field is reset, which also hides tvAccount.
            if (binding.etPhone.getText().toString().trim().length() == 0) {
                binding.etPhone.setText("");
                binding.tvAccount.setVisibility(View.GONE);
            }
        } else if (i == R.id.tv_login_way) {
            // The click is tracked before the mode flips, so it is recorded under the mode being
            // left. The mode then swaps between 0 and 1, the page events swap, and any error is
            // cleared.
            trackButtonClick("verification_code");
            if (viewModel.loginStatus.getValue() == 0) {
                viewModel.loginStatus.setValue(1);
                loginType = passwordLoginType;
                EFEventTrackManager.getInstance().trackPageEnd("login_verification_code");
                EFEventTrackManager.getInstance().trackPageStart("login_password_login", null);

            } else {
                viewModel.loginStatus.setValue(0);
                loginType = codeLoginType;
                EFEventTrackManager.getInstance().trackPageEnd("login_password_login");
                EFEventTrackManager.getInstance().trackPageStart("login_verification_code", null);
            }
            viewModel.errorMessage.postValue(new Pair<>(2, ""));
            viewModel.pendingLogout.setValue(false);
        } else if (i == R.id.tv_login_btn) {
            trackButtonClick("login");
            // The keyboard is hidden before the agreement check, so the dialog, if shown, is not
            // covered.
            InputMethodUtils.Companion.hideKeyboard(this);
            onAgreeAndLogin();

        } else if (i == R.id.tv_get_protocol) {
            trackButtonClick("get_verification_code");
            // The trimmed phone is format-checked, and the message, or an empty string, is shown
            // in either case.
            final String phone = binding.etPhone.getText().toString().trim();

            final String errorMsg = viewModel.checkPhoneFormat(phone);
            viewModel.inputText.setValue(errorMsg);
            if (TextUtils.isEmpty(errorMsg)) {
                viewModel.networkLoading.setValue(false);
                viewModel.pendingLogout.setValue(false);
                // 发送验证码请求
                WeChatBean weChatBean = new WeChatBean(false);
                weChatBean.setLoginProtocol(true);
                weChatBean.setPhone(phone);
                viewModel.loginWithWechat(weChatBean);
                // The countdown starts on tvGetProtocol at the same time as the request, and focus
                // moves to the code field so the user can type the code next.
                countdownTimer = new CountdownTextHelper(binding.tvGetProtocol);
                countdownTimer.startCountdown();
                binding.etProtocol.requestFocus();
            } else {
                // 显示错误信息
                XlogLogger.error("tv_get_protocol errorMsg: " + errorMsg + " phone " + phone);
                // The message was already set above, so this only logs it and raises the error
                // flag.
                viewModel.networkLoading.setValue(true);
            }
        } else if (i == R.id.cb_protocol) {
            // Ticking the box records consent; unticking it records nothing.
            if (binding.cbProtocol.isChecked()) {
                PrivacyConsent.Companion.acceptPrivacyPolicy();
            }
        }

    }


    /**
     * Same agreement gate as handleLoginClick, but it continues with the login for the current
     * loginStatus mode and has no network check.
     */
    public final void onAgreeAndLogin() {
        if (!binding.cbProtocol.isChecked()) {
            if (loginType == codeLoginType) {
                eventName = "login_verification_code";
            } else if (loginType == passwordLoginType) {
                eventName = "login_password_login";
            }
            new UserAgreementHelper().showDisagreeDialog(this, R.string.button_agree, new MessageDialog.ButtonClickListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    binding.cbProtocol.setChecked(true);
                    // On agree, the login starts before consent is recorded and before the dialog
                    // closes.
                    loginByType(viewModel.loginStatus.getValue());
                    trackButtonClick("agree");
                    PrivacyConsent.Companion.acceptPrivacyPolicy();

                    dialog.dismiss();
                }
            }, new MessageDialog.ButtonClickListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    trackButtonClick("disagree");
                    dialog.dismiss();
                }
            }, eventName);
        } else {
            loginByType(viewModel.loginStatus.getValue());
        }
    }


    /**
     * Over 100 ms, the code field's title fades from transparent to opaque while sliding from 50
     * pixels below its place up to rest.
     */
    public final void fadeInProtocolTitle() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.tvProtocolTitle, "alpha", 0f, 1f);
        //上移动画
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.tvProtocolTitle, "translationY", 50f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeInAnimator, translationY);
        set.setDuration(100);
        set.start();


    }

    /**
     * Same 100 ms fade-and-rise as the code title, applied to the password title.
     */
    private void fadeInPwdTitle() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.tvPwdTitle, "alpha", 0f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.tvPwdTitle, "translationY", 50f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeInAnimator, translationY);
        set.setDuration(100);
        set.start();

    }

    /**
     * Same 100 ms fade-and-rise, applied to the phone title.
     */
    public final void fadeInPhoneTitle() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(binding.tvPhoneTitle, "alpha", 0f, 1f);
        //上移动画
        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.tvPhoneTitle, "translationY", 50f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeInAnimator, translationY);
        set.setDuration(100);
        set.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page event opened in onResume. Any loginType other than 0, including -1, ends
        // the password page.
        if (loginType == codeLoginType) {
            EFEventTrackManager.getInstance().trackPageEnd("login_verification_code");
        } else {
            EFEventTrackManager.getInstance().trackPageEnd("login_password_login");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.loginStatus != null) {
            // loginStatus is copied into loginType here, so trackButtonClick and onPause use the
            // mode that was current when the screen resumed. The matching page event starts, and
            // it pairs with onPause.
            loginType = viewModel.loginStatus.getValue();
            if (loginType == codeLoginType) {
                eventName = "login_verification_code";
                EFEventTrackManager.getInstance().trackPageStart("login_verification_code", null);
            } else {
                eventName = "login_password_login";
                EFEventTrackManager.getInstance().trackPageStart("login_password_login", null);
            }
        }
    }
}
