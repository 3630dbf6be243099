/*
 * Drives an email-and-password login screen. It wires listeners onto the bound views and checks
 * input through the view model. It also reacts to the view model's LiveData by restyling fields,
 * showing a loading view and dialogs, and opening the bind-account screen. initView sets the
 * region text and password masking, then calls bindListeners and observeViewModel, while
 * initListeners adds the agreement text, third-party icons and debug bindings. Edits to the email
 * and password fields run through validateAccount and signRequest, and their string results are
 * posted to emailLiveData, loginSuccessLiveData and errorLiveData. Region picks return through
 * onActivityResult and are saved to MmkvStore, and both submit paths, button and third-party icon,
 * first require the protocol checkbox.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galrador.ThirdLoginHelper;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.ThirdLoginItem;
import com.galrador.common.arouter.ARouterJumpHelper;
import com.galrador.common.constants.DeviceConstants;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.common.tracking.EFEventTrackManager;
import com.galrador.common.tracking.EventTracker;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.dialog.MessageDialog;
import com.galrador.ui.viewmodel.LoginForOverseasViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginForOverseasActivityBinding;
import com.galrador.utils.InputMethodUtils;
import com.galrador.utils.PrivacyConsent;
import com.galrador.utils.UserAgreementHelper;

import widget.base.AutoSizeTextHelper;
import app.util.DensityUtils;
import app.util.ExceptionFormatter;
import app.util.MmkvStore;

import app.config.AppChannelHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The binding and viewModel fields are inherited from BaseLifeActivity. The class handles its own
 * clicks in onClick for the five views registered in bindListeners.
 */
public class LoginForOverseasActivity extends BaseLifeActivity<LoginForOverseasActivityBinding,LoginForOverseasViewModel> implements View.OnClickListener {

    /**
     * These bounds go to AutoSizeTextHelper each time the region text is set: in initView, in onResume
     * and on the region picker result.
     */
    public final int minInputLength = 16;
    public final int maxInputLength = 19;
    public final String emailTextKey = "email_text";
    public final String passwordTextKey = "pwd_text";

    /**
     * When the box is checked, the password shows as plain text through
     * HideReturnsTransformationMethod; when it is unchecked, the password is masked. The content
     * description switches between two accessibility strings at the same time as the masking.
     */
    private void onPasswordVisibilityToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.cbPasswordVisible.setContentDescription(getString(R.string.accessibilityHint_password));
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.cbPasswordVisible.setContentDescription(getString(R.string.accessibilityHint_password_hide));
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is placed back at the
        // end of the text, after any trailing spaces.
        CharSequence password = binding.etPassword.getText();
        if (!TextUtils.isEmpty(password)) {
            binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Carries no extras, because the screen reloads its region from MmkvStore on its own in
     * initView and onResume.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, LoginForOverseasActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called once from initView, after the region text is set and before observeViewModel. The
     * email field drives the error state through focus and text listeners. The password field
     * drives the visibility of the eye toggle and the state of the submit button.
     */
    private void bindListeners() {
        binding.tvLocation.setOnClickListener(this);
        binding.ivLoginCancel.setOnClickListener(this);
        binding.tvForgetPwd.setOnClickListener(this);
        binding.tvLoginBtn.setOnClickListener(this);
        binding.cbProtocol.setOnClickListener(this);
        binding.cbPasswordVisible.setOnCheckedChangeListener(this::onPasswordVisibilityToggled);
        // On focus gain, the error line is hidden and the underline is marked selected. An empty
        // field also animates its floating label in and clears the hint so the two do not overlap.
        // It also resets both email LiveData values so that no old error remains.
        binding.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = binding.etEmail.getText().toString().trim();
                if (hasFocus) {
                    binding.tvEmailError.setVisibility(View.GONE);
                    binding.etEmail.setBackground(getResources().getDrawable(R.drawable.et_underline_selected));
                    if (content.length() == 0) {
                        animateEmailIn();
                        binding.etEmail.setHint("");
                        binding.ivLoginCancel.setVisibility(View.GONE);
                        viewModel.loginSuccessLiveData.setValue(false);
                        viewModel.emailLiveData.setValue("");
                    } else {
                        binding.ivLoginCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On focus loss, an empty field hides the label and restores the hint.
                    // Otherwise validateAccount runs: an empty result means valid, so
                    // loginSuccessLiveData becomes false. Any other result is shown as the message
                    // and sets loginSuccessLiveData to true, which the observer turns into the red
                    // underline.
                    if (content.length() == 0) {
                        binding.tvEmailLabel.setAlpha(0.0f);
                        binding.etEmail.setHint(StringUtils.getString(R.string.email_enter_prompt));
                        viewModel.loginSuccessLiveData.setValue(false);
                        viewModel.emailLiveData.setValue("");
                    } else {
                        String emailTips = viewModel.validateAccount(content);
                        viewModel.emailLiveData.setValue(emailTips);
                        if ("".equals(emailTips)) {
                            viewModel.loginSuccessLiveData.setValue(false);
                        } else {
                            viewModel.loginSuccessLiveData.setValue(true);
                        }
                    }
                    // The clear icon is hidden on every focus loss, though typing can show it
                    // again through the text watcher below.
                    binding.ivLoginCancel.setVisibility(View.GONE);
                }
            }
        });

        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the trimmed length, so a field that holds only spaces counts as empty and
                // keeps the clear icon hidden.
                if (s.toString().trim().length() == 0) {
                    binding.ivLoginCancel.setVisibility(View.GONE);
                } else {
                    binding.ivLoginCancel.setVisibility(View.VISIBLE);
                }
                // Any edit clears an error that is currently shown, so the message from the last
                // validation does not stay while the user retypes.
                if (viewModel.emailLiveData.getValue().length() > 0) {
                    viewModel.emailLiveData.setValue("");
                    viewModel.loginSuccessLiveData.setValue(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike onTextChanged, this check uses the untrimmed length. Submit is enabled
                // only when validateAccount returns an empty string and isInputFilled finds both
                // password and region present. For example, a valid address with no password
                // leaves the button disabled.
                if (s.toString().length() == 0) {
                    viewModel.loginSuccessLiveData.setValue(false);
                    viewModel.emailLiveData.setValue("");
                    binding.tvLoginBtn.setEnabled(false);
                } else {
                    String emailTips = viewModel.validateAccount(s.toString());
                    if ("".equals(emailTips)) {
                        binding.tvLoginBtn.setEnabled(isInputFilled());
                    } else {
                        binding.tvLoginBtn.setEnabled(false);
                    }
                }

            }
        });
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye toggle appears only when the password has content other than spaces.
                if (s.toString().trim().length() > 0) {
                    binding.cbPasswordVisible.setVisibility(View.VISIBLE);
                } else {
                    binding.cbPasswordVisible.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each password edit reruns the full signRequest check through
                // refreshSubmitButton, which also posts its message to the error channels.
                refreshSubmitButton();
            }
        });

        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Every focus change, gain or loss, clears the login error line by posting code 2
                // with an empty message; showLoginError hides the line for any empty message.
                viewModel.errorLiveData.setValue(new Pair<>(2, ""));
                // Uses the same floating-label pattern as the email field. The label animates in
                // when an empty field gains focus. It fades out, with the hint restored, when the
                // field loses focus while still empty. The toggle is hidden in both empty cases.
                if (hasFocus) {
                    CharSequence content = binding.etPassword.getText().toString().trim();
                    if (content.length() == 0) {
                        animatePasswordIn();
                        binding.etPassword.setHint("");
                        binding.cbPasswordVisible.setVisibility(View.GONE);
                    }

                } else {
                    CharSequence content = binding.etPassword.getText().toString().trim();
                    if (content.length() == 0) {
                        binding.tvPasswordLabel.setAlpha(0.0f);
                        binding.etPassword.setHint(StringUtils.getString(R.string.password_enter_prompt));
                        binding.cbPasswordVisible.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public LoginForOverseasActivityBinding createBinding() {
        return LoginForOverseasActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        new UserAgreementHelper().bindAgreementText(binding.tvProtocol,
                StringUtils.getString(com.galrador.common.R.string.device_user_signup_agree),
                R.style.LoginProtocol, "login_password_login");

        if (AppChannelHelper.INSTANCE.isProApp()) {
            binding.layoutThirdLogin.getRoot().setVisibility(View.GONE);
            binding.thirdLoginTitle.setVisibility(View.GONE);
            binding.cbProtocol.setChecked(true);
        } else {
            binding.layoutThirdLogin.getRoot().setVisibility(View.VISIBLE);
            populateThirdLoginIcons();
        }
        // Debug view bindings are attached last, after the state of the protocol box is settled.
        initDeviceSecurity();
    }

    /**
     * Adds one ImageView per item to llThirdLogin in list order, each with the item's drawable,
     * content description and click handler. Every icon after the first gets a 40dp start margin;
     * with three items there are two 40dp gaps and none before the first icon. A null or empty
     * list hides the whole third-party block.
     */
    public final void populateThirdLoginIcons() {
        List<ThirdLoginItem> items = ThirdLoginHelper.Companion.getThirdLoginItems();
        if (CollectionUtils.isNotEmpty(items)) {
            int index = 0;
            for (ThirdLoginItem item : items) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                if (index > 0) {
                    layoutParams.setMarginStart(DensityUtils.dp2px(this, 40f));
                }
                imageView.setBackgroundResource(item.getDrawableId());
                imageView.setContentDescription(getString(item.getContentDescId()));
                // The click passes on the item's login type, not the loop index.
                bindLoginIconClick(imageView, item.getLoginType());

                binding.layoutThirdLogin.llThirdLogin.addView(imageView, layoutParams);
                index++;
            }
        } else {
            binding.layoutThirdLogin.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Hands the provider flow to ThirdLoginHelper. Its result comes back through the callback into
     * saveLoginBean, which forwards it to the view model.
     */
    public final void loginWithThirdParty(int type) {
        ThirdLoginHelper.Companion.login(this, type, loginRequestBean -> saveLoginBean(loginRequestBean));
    }

    /**
     * A null bean from the provider is dropped with no feedback to the user.
     */
    public final void saveLoginBean(LoginRequestBean loginRequestBean) {
        if (loginRequestBean != null) {
            viewModel.loginWithThirdParty(loginRequestBean);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 区域选择回调
        if (requestCode == SelectRegionActivity.Companion.getRequestCode()) {
            if (data != null) {
                // Four extras are read: the region text, shown in tvLocation; the country code and
                // data-center code, both saved to MmkvStore; and the data-center domain, saved as
                // service_host. onResume runs after this callback and sets tvLocation again from
                // the stored "region" value.
                String region = data.getStringExtra("region");
                AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvLocation, minInputLength, maxInputLength, region);
                String dataCenterCode = data.getStringExtra("data_center_code");
                String countryCode = data.getStringExtra("country_code");
                MmkvStore.getInstance().putValue("country_code", countryCode);
                String serviceHost = data.getStringExtra("data_center_domain");

                MmkvStore.getInstance().putValue("data_center_code", dataCenterCode);
                saveServiceHost(serviceHost);
                // Both flags are true when their field is empty. The submit check therefore reruns
                // only when email and password both have text; otherwise the button keeps its
                // current state.
                boolean isLoginFinished = TextUtils.isEmpty(binding.etEmail.getText().toString());
                boolean isPasswordFinished = TextUtils.isEmpty(binding.etPassword.getText().toString());
                // The region label is shown after any picker result that carries data.
                binding.tvRegionLabel.setVisibility(View.VISIBLE);
                if (!isLoginFinished && !isPasswordFinished) {
                    refreshSubmitButton();
                }
            }
        }

        ThirdLoginHelper.Companion.onActivityResult(requestCode, resultCode, data, new ThirdLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess(@NonNull LoginRequestBean loginRequestBean) {
                // Only a success reported with request code 2 reaches the view model from here;
                // other codes are ignored in this callback.
                if (requestCode == 2) {
                    viewModel.loginWithThirdParty(loginRequestBean);
                }
            }
        });
    }

    /**
     * Stored under service_host, next to the data_center_code written in the same region-result
     * step.
     */
    public final void saveServiceHost(String host) {
        MmkvStore.getInstance().putValue("service_host", host);
    }

    /**
     * Checks only the password and the region; the callers check the email separately through
     * validateAccount. A password made of spaces counts as filled because nothing is trimmed.
     */
    public final boolean isInputFilled() {
        CharSequence region = binding.tvLocation.getText();
        CharSequence pwd = binding.etPassword.getText();
        return !(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(region));
    }

    /**
     * signRequest returns a message string. A match with the device_user_signup_finish string
     * means the check passed: the button is enabled and the error channels are cleared. Unlike
     * submitLogin, this method does not trim the email, and a failure does not set
     * loginSuccessLiveData.
     */
    public final void refreshSubmitButton() {
        CharSequence loginContent = binding.etEmail.getText();
        CharSequence pwdContent = binding.etPassword.getText();
        CharSequence regionContent = binding.tvLocation.getText();
        String submitCheckResult = viewModel.signRequest(loginContent.toString(), pwdContent.toString(), regionContent.toString());
        if (getString(R.string.device_user_signup_finish).equals(submitCheckResult)) {
            binding.tvLoginBtn.setEnabled(true);
            viewModel.errorLiveData.postValue(new Pair<>(2, ""));
            viewModel.emailLiveData.postValue("");
            viewModel.loginSuccessLiveData.setValue(false);
            viewModel.accountFlagLiveData.setValue(false);
        } else {
            binding.tvLoginBtn.setEnabled(false);
            // With the wrong-password result, the button stays disabled and the login error line
            // is cleared. Every other failure message is posted to emailLiveData and shown under
            // the email field.
            if (StringUtils.getString(R.string.pairing_step_2_err_wrong_password).equals(submitCheckResult)) {
                viewModel.errorLiveData.postValue(new Pair<>(2, ""));
            } else {
                viewModel.emailLiveData.postValue(submitCheckResult);
            }
        }
    }

    /**
     * Three gates run in order: a region must be chosen, the protocol must be checked, and the
     * network check must pass. Returning early at either of the first two keeps the provider flow
     * from starting without a region or consent.
     */
    public final void onLoginIconClicked(int loginType, View v) {
        String region = binding.tvLocation.getText().toString();
        if (TextUtils.isEmpty(region)) {
            showToast(getResources().getString(R.string.common_select_country_empty_tip));
            return;
        }

        // Agreeing checks the box, records privacy consent and goes straight into the provider
        // login, so the user does not have to tap the icon again. Either button logs its choice
        // before the dialog closes.
        if (!binding.cbProtocol.isChecked()) {
            new UserAgreementHelper().showDisagreeDialog(this, R.string.button_agree,
                    new MessageDialog.ButtonClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            binding.cbProtocol.setChecked(true);
                            PrivacyConsent.Companion.acceptPrivacyPolicy();
                            loginWithThirdParty(loginType);
                            trackPopupClick("agree");
                            dialog.dismiss();
                        }
                    }, new MessageDialog.ButtonClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            trackPopupClick("disagree");
                            dialog.dismiss();
                        }
                    }, "login_password_login");
            return;
        }

        // Third-party login proceeds only when the string from NetworkUtils.getIpAddressByWifi() does not contain
        // the device hotspot's subnet (DeviceConstants.IP) and NetworkUtils.isConnected() is true. Every other case shows the no-network toast
        // instead.
        if (!NetworkUtils.getIpAddressByWifi().contains(DeviceConstants.getIP()) && NetworkUtils.isConnected()) {
            loginWithThirdParty(loginType);
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.device_user_update_no_netwok));
        }
    }

    private void initDeviceSecurity() {
        // Device views are bound only when ExceptionFormatter.isDebugMode(). Pro and standard apps
        // use different binding methods over the same five views.
        if (ExceptionFormatter.isDebugMode()) {
            if (AppChannelHelper.INSTANCE.isProApp()) {
                DebugLoginHelper.getHelper().bindProViews(binding.tvLocation, binding.etEmail, binding.etPassword, binding.cbProtocol, binding.tvLoginBtn);
            } else {
                DebugLoginHelper.getHelper().bindViews(binding.tvLocation, binding.etEmail, binding.etPassword, binding.cbProtocol, binding.tvLoginBtn);
            }
        }
    }

    /**
     * Fades the email label from alpha 0 to 1 while it slides up from 50 pixels below its place,
     * both over 100ms. The explicit start values make each run begin from 0 and 50, whatever state
     * the label was left in. The focus-loss branch hides the label by setting alpha to 0 directly.
     */
    public final void animateEmailIn() {
        AnimatorSet in = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.tvEmailLabel, "alpha", 0f, 1f);
        ObjectAnimator alphaMoveTop = ObjectAnimator.ofFloat(binding.tvEmailLabel, "translationY", 50f, 0f);
        in.playTogether(alphaAnimator, alphaMoveTop);
        in.setDuration(100);
        in.start();
    }

    /**
     * Applies the same 100ms fade-and-rise as the email label, here to the password label.
     */
    public final void animatePasswordIn() {
        AnimatorSet in = new AnimatorSet();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.tvPasswordLabel, "alpha", 0f, 1f);
        ObjectAnimator alphaMoveTop = ObjectAnimator.ofFloat(binding.tvPasswordLabel, "translationY", 50f, 0f);
        in.playTogether(alphaAnimator, alphaMoveTop);
        in.setDuration(100);
        in.start();
    }

    /**
     * Reads pairs from errorLiveData. An empty message hides the line with INVISIBLE, which keeps
     * its layout space, unlike the GONE used for the email error. For code 2026 with a password
     * containing a space, a fixed blank-password message replaces the pair's text. For example,
     * (2026, "x") with password "a b" shows the fixed text, while the same pair with "ab" shows
     * "x".
     */
    public final void showLoginError(Pair pair) {
        if (TextUtils.isEmpty((CharSequence) pair.second)) {
            binding.tvLoginError.setVisibility(View.INVISIBLE);
        } else {
            String pwd = binding.etPassword.getText().toString();
            if ((int) pair.first == 2026 && !TextUtils.isEmpty(pwd) && pwd.contains(" ")) {
                binding.tvLoginError.setVisibility(View.VISIBLE);
                binding.tvLoginError.setText(R.string.account_password_login_password_wrong_blank);
            } else {
                binding.tvLoginError.setVisibility(View.VISIBLE);
                binding.tvLoginError.setText((CharSequence) pair.second);
            }
        }
    }

    @Override
    public void initView() {
        TrackingManager.getInstance().trackEvent("signup-welcome_back_log_in");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        binding.titleBar.showBackIcon().setOnBackClickListener(this::onBackClicked);
        binding.tvLoginBtn.setEnabled(false);
        if (binding.cbPasswordVisible.isChecked()) {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The region comes from MmkvStore, and the label appears only when a region is stored.
        // onResume repeats these steps on every return to the screen.
        String region = MmkvStore.getInstance().getString("region");
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvLocation, minInputLength, maxInputLength, region);
        if (!TextUtils.isEmpty(region)) {
            binding.tvRegionLabel.setVisibility(View.VISIBLE);
        }

        // On API 28 and above, the region view is kept out of autofill while the email and
        // password fields are offered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.setImportantForAutofill(binding.tvLocation, View.IMPORTANT_FOR_AUTOFILL_NO);
            ViewCompat.setImportantForAutofill(binding.etEmail, View.IMPORTANT_FOR_AUTOFILL_YES);
            ViewCompat.setImportantForAutofill(binding.etPassword, View.IMPORTANT_FOR_AUTOFILL_YES);
        }
        // Listeners are bound before observers are registered. Once observers are attached,
        // LiveData delivers any values already set, which restyles the fields at once.
        bindListeners();
        observeViewModel();
    }

    private void observeViewModel() {
        // loginSuccessLiveData acts as the email error flag. True paints the red underline and
        // shows tvEmailError; false restores the unselected underline and hides the error.
        viewModel.loginSuccessLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean error) {
                if (error) {
                    binding.etEmail.setBackground(getResources().getDrawable(R.drawable.et_underline_selected_error));
                    binding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    binding.etEmail.setBackground(getResources().getDrawable(R.drawable.et_underline_unselected));
                    binding.tvEmailError.setVisibility(View.GONE);
                }
            }
        });
        // A non-empty message is shown only when the email field has text. For an empty field the
        // error is hidden, so a check run on blank input does not mark the field red.
        viewModel.emailLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String info) {
                if (!TextUtils.isEmpty(info)) {
                    if (TextUtils.isEmpty(binding.etEmail.getText().toString())) {
                        binding.etEmail.setBackground(getResources().getDrawable(R.drawable.et_underline_unselected));
                        binding.tvEmailError.setVisibility(View.GONE);
                    } else {
                        binding.tvEmailError.setText(info);
                        binding.etEmail.setBackground(getResources().getDrawable(R.drawable.et_underline_selected_error));
                        binding.tvEmailError.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.tvEmailError.setVisibility(View.GONE);
                }

            }
        });
        // accountFlagLiveData styles only the password underline, red when true.
        viewModel.accountFlagLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean error) {
                if (error) {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.et_underline_selected_error));
                } else {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.et_underline_unselected));
                }
            }
        });
        // While loading, the button is disabled, so a second tap cannot submit while a request
        // runs. When loading ends, the button is enabled again whatever the fields contain.
        viewModel.loadingLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                } else {
                    binding.loadingView.setVisibility(View.GONE);
                }
                binding.tvLoginBtn.setEnabled(!loading);
            }
        });
        viewModel.errorLiveData.observe(this, pair -> {
            showLoginError(pair);
        });
        // Each bean emitted here opens BindAccountActivity with that bean.
        viewModel.loginRequestLiveData.observe(this, new Observer<LoginRequestBean>() {
            @Override
            public void onChanged(LoginRequestBean loginRequestBean) {
                BindAccountActivity.startWithLoginRequest(LoginForOverseasActivity.this, loginRequestBean);
            }
        });

        // Two codes from the password login open dialogs: verifyCodeRequired opens the
        // associated-enterprise dialog with the pair's text, and accountLockedCode opens the
        // in-review dialog. Other codes and null pairs are ignored here.
        viewModel.pwdLoginErrorLiveData.observe(this, new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                if (integerStringPair != null) {
                    if (integerStringPair.first == viewModel.verifyCodeRequired) {
                        showAssociatedEnterpriseDialog(integerStringPair.second);
                    } else if (integerStringPair.first == viewModel.accountLockedCode) {
                        showInReviewDialog();
                    }
                }
            }
        });
    }

    /**
     * Navigates through ARouterJumpHelper with the given data before dismissing. A null dialog
     * still navigates and only skips the dismiss.
     */
    public static void navigateAfterDialog(String data, MessageDialog alertDialog) {
        ARouterJumpHelper.toBindEnterprise(data);
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog and accepts null; used by the cancel button of the enterprise dialog.
     */
    public static void dismissDialog(MessageDialog alertDialog) {
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    /**
     * The right button goes to the bind-enterprise route with the data, and the left button only
     * closes the dialog.
     */
    public final void showAssociatedEnterpriseDialog(String data) {
        new MessageDialog.Builder(this)
                .setMessage(R.string.privacy_login_account_associated_enterprise)
                .setRightButton(R.string.privacy_login_account_in_review_go, dialog -> navigateAfterDialog(data, dialog))
                .setLeftButton(R.string.button_cancel, dialog -> dismissDialog(dialog))
                .build()
                .show();
    }

    /**
     * Has a single OK button, which only closes the dialog.
     */
    public final void showInReviewDialog() {
        new MessageDialog.Builder(this).setMessage(R.string.privacy_login_account_in_review)
                .setRightButton(R.string.button_ok, new MessageDialog.ButtonClickListener() {
                    @Override
                    public void onClick(@Nullable MessageDialog dialog) {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Trims the email but sends the password exactly as typed, spaces included. On a passing
     * check, it resets the is_change_lang flag, clears both error channels and starts the email
     * login. On failure, the message goes to emailLiveData and loginSuccessLiveData is set to
     * true, which paints the email field red.
     */
    public final void submitLogin() {
        String loginContent = binding.etEmail.getText().toString().trim();
        String pwdContent = binding.etPassword.getText().toString();
        String regionContent = binding.tvLocation.getText().toString();
        String submitCheckResult = viewModel.signRequest(loginContent, pwdContent, regionContent);
        if (StringUtils.getString(R.string.device_user_signup_finish).equals(submitCheckResult)) {
            resetLanguageFlag();
            binding.tvLoginBtn.setEnabled(true);
            viewModel.errorLiveData.postValue(new Pair<>(2, ""));
            viewModel.emailLiveData.postValue("");
            viewModel.loginWithEmail(loginContent, pwdContent);
            viewModel.loginSuccessLiveData.setValue(false);

        } else {
            viewModel.emailLiveData.postValue(submitCheckResult);
            viewModel.loginSuccessLiveData.setValue(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvLocation) {
            SelectRegionActivity.start(this, false);
        } else if (v.getId() == R.id.iv_login_cancel) {
            // Clearing the text fires the email watchers, which reset the error state and disable
            // submit.
            binding.etEmail.setText("");
            binding.ivLoginCancel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_forget_pwd) {
            EventTracker.INSTANCE.logEvent("login_password_login","forgot_password");

            // Both error lines are cleared before opening the password reset screen. A blank email
            // is also emptied so that only spaces do not remain in the field.
            viewModel.errorLiveData.setValue(new Pair<>(2, ""));
            viewModel.emailLiveData.setValue("");
            String loginContent = binding.etEmail.getText().toString().trim();
            if (loginContent.length() == 0) {
                binding.etEmail.setText("");
                viewModel.emailLiveData.setValue("");
            }
            ForgetPwdActivity.start(this);
        } else if (v.getId() == R.id.tv_login_btn) {
            EventTracker.INSTANCE.logEvent("login_password_login","login");

            // Uses the same consent gate as the third-party icons. Agreeing submits directly, and
            // disagreeing leaves the form as it was.
            if (!binding.cbProtocol.isChecked()) {
                new UserAgreementHelper().showDisagreeDialog(this, R.string.button_agree,
                        new MessageDialog.ButtonClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                binding.cbProtocol.setChecked(true);
                                PrivacyConsent.Companion.acceptPrivacyPolicy();
                                trackPopupClick("agree");
                                submitLogin();
                                dialog.dismiss();
                            }
                        }, new MessageDialog.ButtonClickListener() {
                            @Override
                            public void onClick(MessageDialog dialog) {
                                trackPopupClick("disagree");
                                dialog.dismiss();
                            }
                        }, "login_password_login");
                return;
            }
            submitLogin();
            // The keyboard is hidden only on this direct path, not after the agree button in the
            // dialog.
            InputMethodUtils.Companion.hideKeyboard(this);
        } else if (v.getId() == R.id.cb_protocol) {
            EventTracker.INSTANCE.logEvent("login_password_login","check_button");
            // Checking the box records consent; unchecking it does not withdraw consent here.
            if (binding.cbProtocol.isChecked()) {
                PrivacyConsent.Companion.acceptPrivacyPolicy();
            }
        }
    }

    /**
     * Every popup click is tracked under the login_password_login page with the button name,
     * either agree or disagree.
     */
    public final void trackPopupClick(String popupName) {
        Map<String, String> payload = new HashMap<>();
        payload.put("button_name", popupName);
        EFEventTrackManager.getInstance().trackEvent("login_password_login", "popupclick", payload);
    }

    /**
     * Written as false on each passing submit, just before the email login request starts.
     */
    private void resetLanguageFlag() {
        MmkvStore.getInstance().putValue("is_change_lang", Boolean.FALSE);
    }

    /**
     * The second parameter receives a login type from populateThirdLoginIcons and passes it on
     * unchanged.
     */
    public final void bindLoginIconClick(ImageView imageView, int index) {
        imageView.setOnClickListener(v -> onLoginIconClicked(index, v));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThirdLoginHelper.Companion.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        EFEventTrackManager.getInstance().trackPageEnd("login_password_login");
    }

    @Override
    public void onResume() {
        super.onResume();
        EFEventTrackManager.getInstance().trackPageStart("login_password_login", null);
        String region = MmkvStore.getInstance().getString("region");
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvLocation, minInputLength, maxInputLength, region);
        if (!TextUtils.isEmpty(region))
            binding.tvRegionLabel.setVisibility(View.VISIBLE);
    }
}
