/*
 * Collects an email address, checks it and asks for a verification code, then moves on to password
 * setup once the view model reports success. The Next button is enabled only while the text passes
 * isValidEmail; a tap sets the error message and sends the code only when there is no error.
 * Typing clears any shown error and toggles the clear icon. Focus changes float the field label in
 * or hide it again. The launch source is kept in a static field that start sets before the
 * activity opens.
 */
package com.galrador.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.BaseActivity;
import com.galrador.ui.viewmodel.BindEmailViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineBindEmailActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import binding.BindingVariables;

/**
 * Layout and view model variable come from getLayoutId and getVariableId; the shared base class is
 * expected to bind the view model into the layout.
 */
public class BindEmailActivity extends BaseActivity<MineBindEmailActivityBinding, BindEmailViewModel> {
    /**
     * Static, so it is set before the new instance exists and keeps the last launch's value until
     * start runs again. The initial value is -1.
     */
    public static int sourceType = -1;

    /**
     * The type is stored in the static field rather than sent as an intent extra.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, BindEmailActivity.class);
        sourceType = type;
        context.startActivity(starter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_bind_email_activity;
    }

    /**
     * All view listeners are attached here; success handling is set up separately in observeData.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        // Clearing the text also hides the icon right away, without waiting for the text watcher.
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.etEmail.setText("");
                binding.ivClear.setVisibility(android.view.View.GONE);
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = binding.etEmail.getText().toString().trim();
                String errorMsg = viewModel.getEmailError(email);
                // The result is always written, so a valid address clears an earlier error.
                viewModel.errorMessage.setValue(errorMsg);
                if (email.length()>0&&TextUtils.isEmpty(errorMsg)){
                    viewModel.sendEmailCode(email);
                }
            }
        });
        // On focus with an empty field, the label animates in and stands in for the hint. On
        // losing focus with an empty field, the hint returns and the label hides. The clear icon
        // always hides when focus is lost.
        binding.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //进入动画
                    if(binding.etEmail.getText().toString().trim().length()==0){
                        runEntranceAnimation();
                        binding.etEmail.setHint("");
                        binding.ivClear.setVisibility(View.GONE);
                    }else{
                        binding.ivClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(binding.etEmail.getText().toString().trim().length()==0){
                        binding.tvEmailLabel.setAlpha(0f);
                        binding.etEmail.setHint(StringUtils.getString(R.string.email_enter_prompt));
                    }
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });
        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length()==0){
                    binding.ivClear.setVisibility(View.GONE);
                }else{
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
                // Any shown error is cleared on the next edit, so the message only describes the
                // text that was checked.
                if (viewModel.errorMessage.getValue().length()>0){
                    viewModel.errorMessage.setValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows the trimmed text after every edit, so typing, pasting
                // and the clear icon all update it the same way.
                String email = s.toString().trim();
                if (viewModel.isValidEmail(email)) {
                    binding.btnNext.setEnabled(true);
                } else {
                    binding.btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void observeData() {
        super.observeData();
        // Only true moves on; false leaves the user on this screen. The email passed on is read
        // again from the field at that moment.
        viewModel.bindSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean ok) {
                if (ok){
                    //下一步
                    SetPwdActivity.launch(BindEmailActivity.this,binding.etEmail.getText().toString().trim(),false,1);
                }
            }
        });
    }
    /**
     * 执行进入动画
     */
    private void runEntranceAnimation() {
        // Over 100 ms the label fades from fully transparent to opaque while it slides up 50
        // pixels into its resting place.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.tvEmailLabel, "alpha", 0f, 1f);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(binding.tvEmailLabel, "translationY", 50f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, slideUp);
        animatorSet.setDuration(100);
        animatorSet.start();
    }
    @Override
    public int getVariableId() {
        // Tells the base class which layout variable receives the view model.
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        binding.etEmail.requestFocus();
        // Starts disabled, because afterTextChanged only enables it once valid text has been
        // entered.
        binding.btnNext.setEnabled(false);
        binding.titleBar.showBackIcon().setLeftIconClickListener(this::onBackClick);
    }
}
