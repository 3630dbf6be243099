/*
 * Password check before account deletion. Typing enables Next and hides any earlier error, and
 * Next sends the typed text to the view model. A value on resultLiveData opens the policy screen
 * with the field's text and closes this one. A message on errorMessageLiveData is shown under the
 * field, or hidden when it is empty.
 */
package com.galrador.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrador.base.BaseLifeActivity;
import com.galrador.ui.viewmodel.VerifyPwdViewModel;
import com.galrador.usermoudle.databinding.MineVerifyPwdActivityBinding;

/**
 * Account deletion, outside China: the user confirms the password (VerifyPwdViewModel.verifyPassword)
 * before the deletion policy screen, which carries the password on to the cancellation request.
 */
public class VerifyPwdActivity extends BaseLifeActivity<MineVerifyPwdActivityBinding, VerifyPwdViewModel> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyPwdActivity.class));
    }

    @Override
    public MineVerifyPwdActivityBinding createBinding() {
        return MineVerifyPwdActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.titleBar.showBackIcon().setOnBackClickListener(view -> finish());
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only while the field holds at least one character, so clearing
                // the field disables it again.
                binding.btnNext.setEnabled(s.length() > 0);
                binding.tvErrorTip.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.btnNext.setOnClickListener(view -> viewModel.verifyPassword(binding.etPassword.getText().toString()));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        viewModel.resultLiveData.observe(this, response -> {
            // Any emission counts as a pass, because the response is not inspected. The password
            // is read from the field at this moment, not from the response.
            PolicyCancellationActivity.launch(this, binding.etPassword.getText().toString());
            finish();
        });
        viewModel.errorMessageLiveData.observe(this, message -> {
            binding.tvErrorTip.setText(message);
            binding.tvErrorTip.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        });
    }
}
