/*
 * Runs a three-field password-change screen. The old password is typed into etConfirmPwd, the new
 * one into etNewPwd and the repeat into etPwd, and submit sends them to the view model in that
 * order. Each field has a text watcher and a focus listener that show or hide its visibility
 * checkbox, animate its floating tip, call the view model's validators and switch the submit
 * button through setSubmitEnabled. Errors come back through confirmPasswordMessage, which is
 * observed here and drawn into tvPwdError by showPasswordError. Hiding the soft keyboard clears
 * focus from the fields, so the focused field's focus-loss validation runs.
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
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galrador.common.BaseActivity;
import com.galrador.ui.viewmodel.ChangePwdViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.MineChangePwdActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.XlogLogger;

import binding.BindingVariables;

/**
 * getVariableId tells the base class which binding variable receives ChangePwdViewModel.
 */
public class ChangePwdActivity extends BaseActivity<MineChangePwdActivityBinding, ChangePwdViewModel> {

    /**
     * Uses a plain explicit intent with no extras, so the screen always opens with all three
     * fields empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePwdActivity.class));
    }

    @Override
    public void onAfterCreate() {
        // The activity is the lifecycle owner, so showPasswordError runs only while the screen is
        // active. Each Pair written to confirmPasswordMessage redraws tvPwdError, including the
        // empty-message Pairs that setSubmitEnabled posts.
        viewModel.confirmPasswordMessage.observe(this,this::showPasswordError);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_change_pwd_activity;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Submit reads all three fields at click time. The button starts disabled in initView and
        // is enabled only when a validation path calls setSubmitEnabled(true).
        binding.tvFinishBtn.setOnClickListener(this::onSubmitClick);

        // Each checkbox unmasks only its own field. The text watchers show a checkbox once its
        // field has non-blank content.
        binding.cbCheckPwd.setOnCheckedChangeListener(this::onOldPwdVisibilityChanged);
        binding.cbCheckNewPwd.setOnCheckedChangeListener(this::onNewPwdVisibilityChanged);
        binding.cbCheckConfirmPwd.setOnCheckedChangeListener(this::onConfirmPwdVisibilityChanged);

        // Watches the old-password field (etConfirmPwd). This watcher only disables submit or
        // clears state; it never enables submit, which is left to the focus listeners and the
        // other watchers.
        binding.etConfirmPwd.addTextChangedListener(new TextWatcher() {
            // 原密码

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a field holding only spaces counts as empty and its
                // checkbox stays hidden.
                if(s.toString().trim().length() > 0){
                    binding.cbCheckPwd.setVisibility(View.VISIBLE);
                } else {
                    binding.cbCheckPwd.setVisibility(View.GONE);
                }
                // 清除错误
                if(binding.etNewPwd.getText().toString().trim().length()>0 && binding.etPwd.getText().toString().trim().length()>0){
                    // validateInputs takes the old, new and confirm texts in the same order as
                    // submitChangePassword. A failure disables submit, while success leaves the
                    // button in whatever state it already had.
                    boolean result = viewModel.validateInputs(binding.etConfirmPwd.getText().toString(),binding.etNewPwd.getText().toString(),binding.etPwd.getText().toString());
                    if(!result){
                        setSubmitEnabled(false);
                    }
                } else {
                    setSubmitEnabled(false);
                    // While the new or confirm field is still blank, any old-password message and
                    // all three error flags are reset. The length check skips these LiveData
                    // writes when no message is set.
                    if(viewModel.oldPasswordMessage.getValue().length()>0){
                        viewModel.oldPasswordMessage.setValue("");
                        viewModel.confirmPasswordError.setValue(false);
                        viewModel.newPasswordError.setValue(false);
                        viewModel.oldPasswordError.setValue(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etConfirmPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus gain with a blank field, the tip above it animates in and the inline
                // hint is removed so the two are not shown together. Losing focus while blank
                // reverses this: the tip alpha goes to 0, the old-password prompt comes back and
                // the checkbox hides.
                if (hasFocus) {
                    //没有内容，显示提示
                    if (binding.etConfirmPwd.getText().toString().trim().length() == 0) {
                        animateHint(binding.tvPwdTip);
                        binding.etConfirmPwd.setHint("");
                    }
                } else {
                    //没有内容，隐藏提示
                    if (binding.etConfirmPwd.getText().toString().trim().length() == 0) {
                        binding.tvPwdTip.setAlpha(0);
                        binding.etConfirmPwd.setHint(StringUtils.getString(R.string.user_change_password_old_prompt));
                        binding.cbCheckPwd.setVisibility(View.GONE);
                    }
                }

                // Runs on both focus gain and focus loss. Submit is enabled only when all three
                // trimmed fields are non-blank and validateInputs accepts them; otherwise it is
                // disabled.
                if (binding.etConfirmPwd.getText().toString().trim().length() > 0 && binding.etNewPwd.getText().toString().trim().length()>0 && binding.etPwd.getText().toString().trim().length()>0) {
                    // 验证密码
                    boolean result = viewModel.validateInputs(binding.etConfirmPwd.getText().toString(),binding.etNewPwd.getText().toString(),binding.etPwd.getText().toString());
                    //如果通过验证，显示提交按钮
                    setSubmitEnabled(result);
                } else {
                    // 不显示提交按钮
                    setSubmitEnabled(false);
                }
            }
        });

        binding.etNewPwd.addTextChangedListener(new TextWatcher() {
            // 新密码

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().length() > 0){
                    binding.cbCheckNewPwd.setVisibility(View.VISIBLE);
                    // When the old field is non-blank and equals the new text, the same-password
                    // message is posted and the error flag is set. postValue delivers the message
                    // later on the main thread, while setValue applies the flag at once.
                    if (binding.etConfirmPwd.getText().toString().trim().length() > 0 && StringUtils.equals(binding.etConfirmPwd.getText().toString().trim(),binding.etNewPwd.getText().toString())) {
                        viewModel.newPasswordMessage.postValue(StringUtils.getString(R.string.device_user_login_err_same_pw));
                        viewModel.newPasswordError.setValue(true);
                    }
                } else {
                    binding.cbCheckNewPwd.setVisibility(View.GONE);
                }
                // 清除错误
                if(s.toString().trim().length()>5 && binding.etPwd.getText().toString().trim().length()>0){
                    boolean result = viewModel.validateInputs(binding.etConfirmPwd.getText().toString(),binding.etNewPwd.getText().toString(),binding.etPwd.getText().toString());
                    if(!result){
                        // When validation fails and the confirm message currently holds the
                        // mismatch text, that message is cleared and submit is enabled, leaving
                        // the confirm watcher to judge the match. For any other failure, submit is
                        // enabled only if tvPwdError is not showing.
                        if(getString(R.string.me_profile_set_fail_new_pwd_mismatch).equals(viewModel.confirmPasswordMessage.getValue().second)){
                            viewModel.confirmPasswordMessage.postValue(new Pair<>(2, ""));
                            setSubmitEnabled(true);
                        } else {
                            setSubmitEnabled(binding.tvPwdError.getVisibility() != View.VISIBLE);
                        }
                    } else {
                        setSubmitEnabled(binding.tvPwdError.getVisibility() != View.VISIBLE);
                    }
                } else {
                    setSubmitEnabled(false);
                    // Below the length threshold, the new-password and confirm messages and all
                    // three error flags are reset, but only when one of the two messages is
                    // non-empty.
                    if(viewModel.newPasswordMessage.getValue().length()>0 || viewModel.confirmPasswordMessage.getValue().second.length()>0){
                        viewModel.newPasswordMessage.setValue("");
                        viewModel.confirmPasswordMessage.setValue(new Pair<>(2, ""));
                        viewModel.confirmPasswordError.setValue(false);
                        viewModel.newPasswordError.setValue(false);
                        viewModel.oldPasswordError.setValue(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etNewPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Unlike the old field, this tip animates on every focus gain, even when text is
                // present. The new-password error flag is cleared so the field is edited without
                // the error state.
                if (hasFocus) {
                    //显示提示
                    animateHint(binding.tvNewPwdTip);
                    binding.etNewPwd.setHint("");
                    viewModel.newPasswordError.setValue(false);
                } else {
                    //没有内容，隐藏提示
                    if (binding.etNewPwd.getText().toString().trim().length() == 0) {
                        binding.tvNewPwdTip.setAlpha(0);
                        binding.etNewPwd.setHint(StringUtils.getString(R.string.user_change_password_new_prompt));
                        binding.cbCheckNewPwd.setVisibility(View.GONE);
                    }

                    if (binding.etNewPwd.getText().toString().trim().length() > 0) {
                        // 失去焦点，验证密码
                        boolean result = viewModel.validateNewPassword(binding.etNewPwd.getText().toString());
                        viewModel.newPasswordError.setValue(!result);
                        //新密码和原密码相同
                        if (StringUtils.equals(binding.etConfirmPwd.getText().toString().trim(),binding.etNewPwd.getText().toString())) {
                            viewModel.newPasswordMessage.postValue(StringUtils.getString(R.string.device_user_login_err_same_pw));
                            viewModel.newPasswordError.setValue(true);
                            setSubmitEnabled(false);
                        } else {
                            // When old and new differ, submit changes only if the confirm field
                            // already equals the new text. Otherwise the button keeps its current
                            // state.
                            boolean passMatch = StringUtils.equals(binding.etPwd.getText().toString().trim(),binding.etNewPwd.getText().toString());
                            // 密码匹配不显示
                            if (passMatch) {
                                setSubmitEnabled(binding.tvPwdError.getVisibility() != View.VISIBLE);
                            }
                        }
                    } else {
                        // 不显示提交按钮
                        setSubmitEnabled(false);
                    }
                }
            }
        });

        binding.etPwd.addTextChangedListener(new TextWatcher() {
            // 确认新密码

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the confirm field also clears its error flag and message, so an earlier
                // mismatch does not stay on screen.
                if(s.toString().trim().length() > 0){
                    binding.cbCheckConfirmPwd.setVisibility(View.VISIBLE);
                } else {
                    binding.cbCheckConfirmPwd.setVisibility(View.GONE);
                    viewModel.confirmPasswordError.setValue(false);
                    viewModel.confirmPasswordMessage.setValue(new Pair<>(2, ""));
                }
                String newPwd = binding.etNewPwd.getText().toString().trim();
                String confirmPwd = binding.etPwd.getText().toString().trim();
                if(newPwd.length()>0){
                    // The match check runs only once the confirm text is at least as long as the
                    // new one. For example, with new "abcdef" and confirm "abc", 3 < 6, so submit
                    // is disabled without calling validatePasswordsMatch.
                    if(confirmPwd.length() >= newPwd.length()){
                        boolean passMatch = viewModel.validatePasswordsMatch(newPwd, confirmPwd);
                        if (passMatch) {
                            // The confirm text must both match the new text and pass
                            // validateConfirmPassword on its own before its error flag is cleared.
                            boolean result = viewModel.validateConfirmPassword(confirmPwd);
                            if(result){
                                viewModel.confirmPasswordError.setValue(false);
                                setSubmitEnabled(binding.tvPwdTip.getVisibility() != View.VISIBLE);
                            } else {
                                setSubmitEnabled(false);
                            }
                        } else {
                            setSubmitEnabled(false);
                        }
                    } else {
                        setSubmitEnabled(false);
                    }
                } else {
                    setSubmitEnabled(false);
                    // With the new field blank, submit stays off. If either message is set, the
                    // confirm message and all three error flags are cleared.
                    if(viewModel.newPasswordMessage.getValue().length()>0 || viewModel.confirmPasswordMessage.getValue().second.length()>0){
                        viewModel.oldPasswordMessage.setValue("");
                        viewModel.confirmPasswordMessage.setValue(new Pair<>(2, ""));
                        viewModel.confirmPasswordError.setValue(false);
                        viewModel.newPasswordError.setValue(false);
                        viewModel.oldPasswordError.setValue(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // setValue reaches the observer at once, so tvPwdError hides as soon as the user
                // returns to this field to retype.
                if (hasFocus) {
                    //显示提示
                    animateHint(binding.tvConfirmPwdTip);
                    binding.etPwd.setHint("");
                    viewModel.confirmPasswordError.setValue(false);
                    viewModel.confirmPasswordMessage.setValue(new Pair<>(2, ""));
                } else {
                    String newPwd = binding.etNewPwd.getText().toString().trim();
                    String confirmPwd = binding.etPwd.getText().toString().trim();
                    //没有内容，隐藏提示
                    if (confirmPwd.length() == 0) {
                        binding.tvConfirmPwdTip.setAlpha(0);
                        binding.etPwd.setHint(StringUtils.getString(R.string.user_change_password_new_confirm__prompt));
                        binding.cbCheckConfirmPwd.setVisibility(View.GONE);
                        setSubmitEnabled(false);
                    } else {
                        // On focus loss, the confirm text is first validated alone and then
                        // matched against the new text. When the new field is blank, the button is
                        // left unchanged.
                        boolean result = viewModel.validateConfirmPassword(confirmPwd);
                        if(result){
                            if (newPwd.length() > 0) {
                                boolean passMatch = viewModel.validatePasswordsMatch(newPwd, confirmPwd);
                                if (passMatch) {
                                    viewModel.confirmPasswordError.setValue(false);
                                    setSubmitEnabled(true);
                                } else {
                                    setSubmitEnabled(false);
                                }
                            }
                        } else {
                            setSubmitEnabled(false);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void logThreadCount() {
        // Besides the base behaviour, this registers the keyboard listener and keeps the soft
        // keyboard hidden.
        super.logThreadCount();

        KeyboardUtils.registerSoftInputChangedListener(getWindow(), this::onSoftInputChanged);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN stops the keyboard from opening on its own when the
        // window gains focus, so the focus requested in initView does not pop it up.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public int getVariableId() {
        return BindingVariables.viewModel;
    }

    @Override
    public void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarDarkFont(false).init();
        binding.etConfirmPwd.requestFocus();
        // Submit starts disabled; only the validation paths in the listeners enable it.
        binding.tvFinishBtn.setEnabled(false);
        // All three fields start masked; the checkbox listeners switch each one to plain text when
        // checked.
        binding.etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The toolbar back icon closes the screen through onBackClick.
        binding.toolbar.showTitleRes(R.string.me_profile_change_pwd).showBackIcon().setOnLeftIconClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the window can still be passed to KeyboardUtils.
        KeyboardUtils.fixSoftInputLeaks(getWindow());
        super.onDestroy();
    }

    // 显示密码错误信息
    public final void showPasswordError(Pair<Integer,String> password) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides tvPwdError.
        // Code 1005 ignores the posted text and shows a local string: the blank-specific message
        // if the old field contains a space, otherwise the generic old-password error.
        String message = password.second;
        if (TextUtils.isEmpty(message)) {
            binding.tvPwdError.setVisibility(View.GONE);
        } else {
            binding.tvPwdError.setVisibility(View.VISIBLE);
            // 1005：原密码校验失败
            if(password.first == 1005){
                //检测输入是否包含空格
                String pwd = binding.etConfirmPwd.getText().toString();
                // Checks the raw, untrimmed text, so a leading or trailing space also selects the
                // blank-specific message.
                if(!TextUtils.isEmpty(pwd) && pwd.contains(" ")){
                    binding.tvPwdError.setText(R.string.account_change_password_wrong_blank);
                } else {
                    binding.tvPwdError.setText(R.string.me_profile_set_fail_old_pwd_error);
                }
            } else {
                // Any other code shows the posted message unchanged.
                binding.tvPwdError.setText(message);
            }
        }
    }

    // 设置提交按钮的启用状态
    private void setSubmitEnabled(boolean enabled) {
        // Enabling also posts an empty confirm message with code 2, which hides tvPwdError through
        // the observer once the post runs. Disabling leaves any error text in place.
        if (enabled) {
            binding.tvFinishBtn.setEnabled(true);
            viewModel.confirmPasswordMessage.postValue(new Pair<>(2, ""));
        } else {
            // 禁用按钮
            binding.tvFinishBtn.setEnabled(false);
        }
    }


    // region 监听点击返回
    private void onBackClick(View view) {
        // Finishing drops whatever was typed; nothing is saved.
        finish();
    }

    //region 提交按钮点击效果
    private void onSubmitClick(View view) {
        // Sends the raw, untrimmed texts in the order old, new, confirm, so surrounding spaces
        // reach the view model unchanged.
        viewModel.submitChangePassword(
                binding.etConfirmPwd.getText().toString(),
                binding.etNewPwd.getText().toString(),
                binding.etPwd.getText().toString()
        );
    }
    //endregion

    // region 动画效果和提示显示
    private void animateHint(TextView hintView) {
        // 透明度动画
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(hintView, "alpha", 0f, 1f);
        // 位移动画
        ObjectAnimator translate = ObjectAnimator.ofFloat(hintView, "translationY", 50f, 0f);

        // Fades the tip in from alpha 0 to 1 while sliding it up from 50 pixels below to its
        // place, all over 100 ms. The focus-loss paths reset only alpha to 0.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeIn, translate);
        animatorSet.setDuration(100);
        animatorSet.start();
    }

    private void onOldPwdVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows plain text through HideReturnsTransformationMethod; unchecked masks it
        // again.
        if (isChecked) {
            binding.etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Switching the transformation method can move the cursor, so it is put back at the end of
        // the text.
        if (!TextUtils.isEmpty(binding.etConfirmPwd.getText())) {
            binding.etConfirmPwd.setSelection(binding.etConfirmPwd.getText().toString().length());
        }
    }

    private void onNewPwdVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        // Same toggle as the old field, applied to etNewPwd, including putting the cursor back at
        // the end.
        if (isChecked) {
            binding.etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (!TextUtils.isEmpty(binding.etNewPwd.getText())) {
            binding.etNewPwd.setSelection(binding.etNewPwd.getText().toString().length());
        }
    }

    public final void onConfirmPwdVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character; for example, 8 characters gives selection 8.
        // Skipped when the field is empty, where there is nothing to move.
        if (!TextUtils.isEmpty(binding.etPwd.getText())) {
            binding.etPwd.setSelection(binding.etPwd.getText().toString().length());
        }
    }
    // endregion

    // region 软键盘监听
    public final void onSoftInputChanged(int height) {
        XlogLogger.debugTagged(logTag,"initPrepare onSoftInputChanged: " + height);
        // A height of 0 means the keyboard was hidden. Only the field that held focus actually
        // loses it, so only that field's focus-loss branch runs, which may validate and switch
        // submit.
        if(height == 0){
            binding.etConfirmPwd.clearFocus();
            binding.etNewPwd.clearFocus();
            binding.etPwd.clearFocus();
        }
    }
    //endregion
}
