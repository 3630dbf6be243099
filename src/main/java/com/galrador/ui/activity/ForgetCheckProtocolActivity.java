/*
 * Verifies a code sent to the account in the WeChatBean passed by the caller, as one step of
 * resetting a forgotten password. When the code view's input listener fires, the entered code is
 * written into the bean and the view model verifies it; when needProtocol emits true, the same
 * bean is passed on to ForgetResetPwdActivity. The view model's errorMessage drives the error
 * line, and an empty code field posts an empty message to clear it. A resend link and a countdown
 * started on open cover codes that don't arrive; outside mainland China, when the caller passes
 * scene 2, a link to NoVerificationCodeReceivedActivity is offered as well.
 */
package com.galrador.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.util.RegionUtils;
import app.util.SafeClickListener;

import binding.BindingVariables;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.bean.WeChatBean;
import com.galrador.common.BaseActivity;
import com.galrador.ui.viewmodel.ForgetCheckProtocolViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginForgetCheckProtocolActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

public class ForgetCheckProtocolActivity extends BaseActivity<LoginForgetCheckProtocolActivityBinding, ForgetCheckProtocolViewModel> {

    public WeChatBean weChatBean;

    public static void launch(Context context, WeChatBean weChatBean, int showNotReceivedCodeScene) {
        Intent intent = new Intent(context, ForgetCheckProtocolActivity.class);
        intent.putExtra("weChatBean", weChatBean);
        // These keys match the reads in initView; the scene is an int, and a missing value is read
        // as 3.
        intent.putExtra("showNotReceivedCodeScene", showNotReceivedCodeScene);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_forget_check_protocol_activity;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        binding.tvResendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the weChatBean field as it stands at click time; initView fills it from the
                // intent.
                viewModel.sendCode(weChatBean);
            }
        });
        // Fires with the code the input view reports; onVerificationCodeInput stores it and starts
        // verification.
        binding.codeInput.setInputListener(this::onVerificationCodeInput);

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only clearing the whole code hides the error line through the errorMessage
                // observer; partial edits leave any message showing.
                if (StringUtils.isEmpty(editable)) {
                    viewModel.errorMessage.postValue("");
                }
            }
        });
    }


    @Override
    public void observeData() {
        super.observeData();
        viewModel.needProtocol.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A false value is ignored; only true moves on to the reset-password screen.
                if (aBoolean) {
                    ForgetResetPwdActivity.startWithWeChatBean(ForgetCheckProtocolActivity.this, weChatBean);
                }
            }
        });
        // As EmailVerificationActivity: an empty message hides the error text.
        viewModel.errorMessage.observe(this, errorMsg -> {
            binding.tvErrorMsg.setVisibility(StringUtils.isEmpty(errorMsg) ? View.GONE : View.VISIBLE);
            binding.tvErrorMsg.setText(errorMsg);
        });
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }


    @Override
    public void initView() {
        super.initView();

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        binding.titleBar.showBackIcon()
                .setOnBackClickListener(this::onCloseClicked);
        binding.codeInput.requestFocus();
        // Read here, not in onInitData; the handlers set up there use the field only when they
        // fire.
        weChatBean = getIntent().getParcelableExtra("weChatBean");
        // Falls back to 3 when the caller omitted the extra, and only 2 shows the no-code entry
        // below.
        int showNotReceivedCodeScene = getIntent().getIntExtra("showNotReceivedCodeScene", 3);
        // Without a bean the screen stays open but skips the tip, account, countdown, keyboard and
        // no-code entry.
        if (weChatBean == null) {
            ToastUtils.showShort("Data Error");
            return;
        }
        String account = weChatBean == null ? "" : weChatBean.getPhone();

        // Mainland China gets the phone tip and every other region the email tip, while the
        // account line always shows getPhone from the bean.
        binding.tvCodeTip.setText(StringUtils.getString(RegionUtils.isMainlandChina() ? R.string.device_user_signup_enter_code_phone_tip : R.string.device_user_signup_enter_code_email_tip));
        binding.tvAccount.setText(account);
        viewModel.startCountdown();
        KeyboardUtils.showSoftInput(binding.codeInput);

        //增加收不到验证码的入口
        if (!RegionUtils.isMainlandChina() && showNotReceivedCodeScene == 2) {
            // The entry is hidden by default and appears only outside mainland China with scene 2.
            binding.tvNoCodeReceived.setVisibility(View.VISIBLE);
            binding.tvNoCodeReceived.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(@Nullable View v) {
                    NoVerificationCodeReceivedActivity.Companion.launch(ForgetCheckProtocolActivity.this, weChatBean, null, 2, 1);
                }
            });
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    public final void onVerificationCodeInput(String verificationCode) {
        // Without a bean, entered codes are dropped and nothing is sent to the view model.
        if (weChatBean == null) return;
        weChatBean.setVertirycode(verificationCode);
        viewModel.verifyWeChat(weChatBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that initView opened for the code input.
        inputMethodManager.hideSoftInputFromWindow(binding.codeInput.getWindowToken(), 0);
    }

}
