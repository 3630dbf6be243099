/*
 * Collects the account for a password reset, checks it, and asks the view model to check the
 * account. Mainland users enter an 11-digit phone number; other users enter an email address and
 * must also pick a region. The text watcher, the clear button, failed validation and region
 * results all decide whether Next is enabled. The viewModel.message value drives the error line,
 * and any edit clears it. When codeSent emits true, the next screen is launched with the trimmed
 * account. The region picker's result is written to MmkvStore, and onResume reloads the stored
 * region into tvRegion.
 */
package com.galrador.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.bean.WeChatBean;
import com.galrador.common.tracking.TrackingManager;
import com.galrador.ui.viewmodel.ForgetPwdViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginForgetPwdActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import widget.base.AutoSizeTextHelper;
import app.util.MmkvStore;
import app.util.RegionUtils;
import app.util.SafeClickListener;
import app.util.StringHelper;

/**
 * Password-reset entry screen. RegionUtils.isMainlandChina() picks phone mode (11-digit field, no
 * region row) or email mode (email field plus a region that must be chosen).
 */
@Route(path = "/UserModule/ForgetPwdActivity")
public class ForgetPwdActivity extends BaseLifeActivity<LoginForgetPwdActivityBinding, ForgetPwdViewModel> {
    /**
     * Passed as the lower and upper bounds to AutoSizeTextHelper.applyTextAutoSize whenever tvRegion
     * is filled.
     */
    public final int minRegionLength = 16;
    public final int maxRegionLength = 19;

    @Override
    public LoginForgetPwdActivityBinding createBinding() {
        return LoginForgetPwdActivityBinding.inflate(getLayoutInflater());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // In phone mode the region row is hidden, so onNextClicked and updateNextButton skip the
        // region check. In email mode the row stays visible and must be filled before the account
        // check is sent.
        if (RegionUtils.isMainlandChina()) {
            binding.etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            binding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            binding.etAccount.setHint(R.string.device_user_forget_pwd_enter_phone);
            binding.tvRegion.setVisibility(View.GONE);
            TrackingManager.getInstance().trackEvent("account-forget_password_enter_phone_number");
        } else {
            TrackingManager.getInstance().trackEvent("account-forget_password_enter_email");
        }
        // Next starts disabled; only the text watcher or updateNextButton turns it on.
        binding.btnNext.setEnabled(false);

        bindListeners();
    }

    private void bindListeners() {
        binding.titleBar.showBackIcon().setOnBackClickListener(this::onBackClicked);
        binding.ivClear.setOnClickListener(this::onClearClicked);
        binding.tvRegion.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(@Nullable View view) {
                SelectRegionActivity.startForResult(ForgetPwdActivity.this, false);
            }
        });
        binding.btnNext.setOnClickListener(this::onNextClicked);
        binding.etAccount.setOnFocusChangeListener(this::onAccountFocusChanged);
        binding.etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This non-blank check runs first, but afterTextChanged runs after it on the same
                // edit and overrides it with the stricter check. The clear icon's visibility is
                // decided only here.
                if (s.toString().trim().length() == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                    binding.btnNext.setEnabled(false);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.btnNext.setEnabled(true);
                }
                // This assumes message already holds a non-null string; getValue() returning null
                // would throw here.
                if (viewModel.message.getValue().length() > 0) {
                    viewModel.message.setValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (RegionUtils.isMainlandChina()) {
                    // The 11-character LengthFilter makes this ">= 11" mean exactly 11. For
                    // example, "1381234" (7 chars) leaves Next disabled.
                    if (s.toString().trim().length() >= 11) {
                        binding.btnNext.setEnabled(true);
                    } else {
                        binding.btnNext.setEnabled(false);
                    }
                } else {
                    // In email mode only the address format is checked here; the region
                    // requirement is checked later in onNextClicked.
                    if (StringHelper.isValidEmail(s.toString().trim())) {
                        binding.btnNext.setEnabled(true);
                    } else {
                        binding.btnNext.setEnabled(false);
                    }
                }
            }
        });

        // The account goes into the bean's phone field whether it is a phone number or an email,
        // together with the forget-password flag and code 2.
        viewModel.codeSent.observe(this, success -> {
            if (success) {
                WeChatBean weChatBean = new WeChatBean(false);
                weChatBean.setForgetpassword(true);
                weChatBean.setPhone(binding.etAccount.getText().toString().trim());
                ForgetCheckProtocolActivity.launch(this, weChatBean, 2);
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // An empty or null message hides the error line; any other text is shown in it.
        viewModel.message.observe(this, message -> {
            if (TextUtils.isEmpty(message)) {
                binding.tvError.setVisibility(View.GONE);
            } else {
                binding.tvError.setVisibility(View.VISIBLE);
                binding.tvError.setText(message);
            }
        });
    }

    /**
     * On gaining focus with an empty field, the floating label animates in and the hint is cleared
     * so the two don't overlap. On losing focus with an empty field, the label is hidden and the
     * hint for the current mode returns. The clear icon shows only while the field has focus and
     * holds text.
     */
    public final void onAccountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (binding.etAccount.getText().toString().trim().length() == 0) {
                playHintAnimation();
                binding.etAccount.setHint("");
                binding.ivClear.setVisibility(View.GONE);
            } else {
                binding.ivClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.etAccount.getText().toString().trim().length() == 0) {
                binding.tvAccountLabel.setAlpha(0.0f);
                if (RegionUtils.isMainlandChina()) {
                    binding.etAccount.setHint(StringUtils.getString(R.string.phone_enter_prompt));
                } else {
                    binding.etAccount.setHint(StringUtils.getString(R.string.email_enter_prompt));
                }
            }
            binding.ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * setText("") also fires the text watcher; the explicit disable keeps Next off either way.
     */
    private void onClearClicked(View view) {
        binding.etAccount.setText("");
        binding.ivClear.setVisibility(View.GONE);
        binding.btnNext.setEnabled(false);
    }

    private void onNextClicked(View view) {
        // An empty result from validateAccount means the account is acceptable. A missing region
        // in email mode returns early and shows the tip, so the validation text is not shown in
        // that case.
        String text = viewModel.validateAccount(binding.etAccount.getText().toString().trim());
        if (!RegionUtils.isMainlandChina() && TextUtils.isEmpty(binding.tvRegion.getText().toString())) {
            binding.tvRegionTip.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            viewModel.checkAccountExists(binding.etAccount.getText().toString().trim());
        } else {
            // Next stays disabled after a validation error until the next edit re-runs the text
            // watcher.
            viewModel.message.setValue(text);
            binding.btnNext.setEnabled(false);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void playHintAnimation() {
        // The label fades from 0 to 1 and slides up 50 px to its resting place, both over 100 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.tvAccountLabel, "alpha", 0f, 1f);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(binding.tvAccountLabel, "translationY", 50f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, slideUp);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only region-picker results that carry data are handled; resultCode is not checked.
        if (requestCode == SelectRegionActivity.Companion.getRequestCode() && data != null) {
            String region = data.getStringExtra("region");
            // The same 16 and 19 bounds are used here and in onResume. onResume runs after this
            // result and writes tvRegion again from the stored "region" value.
            AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvRegion, minRegionLength, maxRegionLength, region);
            String serviceHost = data.getStringExtra("data_center_domain");
            String countryCode = data.getStringExtra("country_code");
            MmkvStore.getInstance().putValue("country_code", countryCode);
            MmkvStore.getInstance().putValue("service_host", serviceHost);
            String dataCenterCode = data.getStringExtra("data_center_code");
            MmkvStore.getInstance().putValue("data_center_code", dataCenterCode);

            // The region label appears once a region is returned, even if the region string is
            // empty.
            binding.tvRegionLabel.setVisibility(View.VISIBLE);
            updateNextButton();
        }
    }

    /**
     * This applies only in email mode and can only enable Next, never disable it. The account
     * check uses the untrimmed text, so whitespace alone counts as non-empty.
     */
    public final void updateNextButton() {
        boolean isEmpty = TextUtils.isEmpty(binding.tvRegion.getText().toString());
        boolean isAccountEmpty = TextUtils.isEmpty(binding.etAccount.getText().toString());
        if (!RegionUtils.isMainlandChina()) {
            if (!isEmpty && !isAccountEmpty) {
                binding.btnNext.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved region is reapplied on every resume; the label is shown only for a non-empty
        // value.
        String region = MmkvStore.getInstance().getString("region");
        AutoSizeTextHelper.INSTANCE.applyTextAutoSize(binding.tvRegion, minRegionLength, maxRegionLength, region);
        if (!TextUtils.isEmpty(region)) {
            binding.tvRegionLabel.setVisibility(View.VISIBLE);
        }
    }
}
