/*
 * Shows the email from UserPrefs, sends a code to it on demand, and enables Next once the code
 * field has any text. The view model drives three outputs: the send button's countdown state, the
 * verification result, and an error line. A positive result launches the cancellation-policy
 * screen with the entered code and closes this one.
 */
package com.galrador.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrador.base.BaseLifeActivity;
import com.galrador.common.utils.UserPrefs;
import com.galrador.ui.viewmodel.VerifyCodeViewModel;
import com.galrador.usermoudle.databinding.MineVerifyCodeActivityBinding;

/**
 * Account deletion, China: a code is sent to the signed-in account (VerifyCodeViewModel) and, once
 * checked, the deletion policy screen carries it on to the cancellation request.
 */
public class VerifyCodeActivity extends BaseLifeActivity<MineVerifyCodeActivityBinding, VerifyCodeViewModel> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyCodeActivity.class));
    }

    @Override
    public MineVerifyCodeActivityBinding createBinding() {
        return MineVerifyCodeActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // The email is read once and used both to send the code and to check it.
        String account = UserPrefs.INSTANCE.getEmail();
        binding.titleBar.showBackIcon().setOnBackClickListener(view -> finish());
        binding.tvAccount.setText(account);
        binding.tvSendCode.setOnClickListener(view -> viewModel.sendVerifyCode(account));
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any single character enables Next; length and format are left to the view
                // model's check.
                binding.btnNext.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.btnNext.setOnClickListener(view -> viewModel.verifyCode(binding.etCode.getText().toString(), account));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        viewModel.countdownLiveData.observe(this, bean -> {
            binding.tvSendCode.setEnabled(bean.isEnable());
            // An empty label keeps the previous text, so only the enabled state changes.
            if (!TextUtils.isEmpty(bean.getStr())) binding.tvSendCode.setText(bean.getStr());
        });
        viewModel.verifiedLiveData.observe(this, verified -> {
            // Boolean.TRUE.equals treats null and false alike, so only a true result moves on.
            if (Boolean.TRUE.equals(verified)) {
                // The code is read from the field again here, so it is whatever the field holds
                // when the result arrives.
                PolicyCancellationActivity.launch(this, binding.etCode.getText().toString());
                finish();
            }
        });
        viewModel.errorMessageLiveData.observe(this, message -> {
            binding.tvErrorTip.setText(message);
            // A null or empty message hides the error line.
            binding.tvErrorTip.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        });
    }
}
