/*
 * Collects the account password for an email-binding login. The screen shows the email from the
 * LoginRequestBean passed in the intent and enables Next only while the password field has text.
 * On Next it stores the doubleHmacHex result of the typed text as password2 and hands the bean to
 * the view model's login. The view model reports back through two LiveData streams: errorMessage,
 * a pair of code and message whose empty message clears the error state, and loading, which
 * toggles the loading view. The text watcher, the focus listener and the show-password checkbox
 * share the password field, and together they decide when the floating label, hint and visibility
 * toggle appear.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.HmacUtils;

import com.blankj.utilcode.util.StringUtils;
import com.galrador.base.BaseLifeActivity;
import com.galrador.common.bean.user.login.LoginRequestBean;
import com.galrador.ui.viewmodel.BindVerifyPwdViewModel;
import com.galrador.usermoudle.R;
import com.galrador.usermoudle.databinding.LoginBindVerifyPwdActivityBinding;
import com.gyf.immersionbar.ImmersionBar;

public class BindVerifyPwdActivity extends BaseLifeActivity<LoginBindVerifyPwdActivityBinding, BindVerifyPwdViewModel> {

    public LoginRequestBean loginRequestBean;

    /**
     * Stores the bean under the key "loginRequestBean", the same key initPrepare reads, so the two
     * must change together; the bean travels as a Parcelable.
     */
    public static void launch(Context context, LoginRequestBean loginRequestBean) {
        Intent intent = new Intent(context, BindVerifyPwdActivity.class);
        intent.putExtra("loginRequestBean", loginRequestBean);
        context.startActivity(intent);
    }

    @Override
    public void initPrepare() {
        super.initPrepare();
        // Null when the activity is started without this extra; initView checks for that before
        // building the email tip.
        loginRequestBean = getIntent().getParcelableExtra("loginRequestBean");
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Masks the password from the start, before the checkbox toggles anything.
        defaultHidePwd();
        if (loginRequestBean != null) {
            binding.tvEmailTip.setText(loginRequestBean.getEmail() + " " + StringUtils.getString(R.string.bind_email_registered));
        }
        binding.etPassword.requestFocus();
        // Stays disabled until the text watcher sees at least one character.
        binding.btnNext.setEnabled(false);
        initViewListeners();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initViewListeners() {
        binding.titleBar.showBackIcon().setOnBackClickListener(this::onBackClicked);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String contentText = binding.etPassword.getText().toString();
                // Only the doubleHmacHex result is put into the bean; the plain text stays in the
                // field.
                loginRequestBean.setPassword2(HmacUtils.INSTANCE.doubleHmacHex(contentText));
                viewModel.login(loginRequestBean);
            }
        });
        binding.tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPwdActivity.start(BindVerifyPwdActivity.this);
            }
        });
        binding.cbShowPassword.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);

        // 使用 addTextChangedListener
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 根据输入文本动态更新 "下一步" 按钮状态
                if (charSequence.toString().length() > 0) {
                    binding.cbShowPassword.setVisibility(View.VISIBLE);
                    // Typing a first character, e.g. "a" (length 1), shows the checkbox and
                    // enables Next.
                    updateNextButtonState(true);  // 激活按钮
                } else {
                    binding.cbShowPassword.setVisibility(View.GONE);
                    updateNextButtonState(false);  // 禁用按钮
                    // Deleting back to an empty field hides the checkbox and disables Next, and it
                    // sends code 2 with an empty message so showPasswordError restores the normal
                    // underline and hides the error line.
                    viewModel.errorMessage.setValue(new Pair<>(2, ""));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Only an empty field changes the label. Gaining focus fades the label in and
                // clears the hint so the two don't overlap; losing focus hides the label (alpha 0)
                // and restores the prompt hint. With text present, the label is left as it is.
                if (b) {
                    if (binding.etPassword.getText().toString().length() == 0) {
                        fadeInView(binding.tvPasswordLabel);
                        binding.etPassword.setHint("");
                        binding.cbShowPassword.setVisibility(View.GONE);
                    }
                } else {
                    if (binding.etPassword.getText().toString().length() == 0) {
                        binding.tvPasswordLabel.setAlpha(0);
                        binding.etPassword.setHint(StringUtils.getString(R.string.password_enter_prompt));
                        binding.cbShowPassword.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * 更新 "下一步" 按钮状态
     */
    public final void updateNextButtonState(boolean enabled) {
        if (enabled) {
            binding.btnNext.setEnabled(true);
            // Posted rather than set, so the clearing reaches observers on a later main-thread
            // pass; the empty message hides any error shown by an earlier login attempt.
            viewModel.errorMessage.postValue(new Pair<>(2, ""));
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    public final void fadeInView(TextView textView) {
        // 创建透明度动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        // 创建位移动画
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(textView, "translationY", 50f, 0f);
        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators run over the same 100 ms: alpha goes from 0 to 1 while the view slides
        // from 50 px below its place up to 0.
        animatorSet.playTogether(alphaAnimator, translateAnimator);
        animatorSet.setDuration(100); // 设置动画时长
        animatorSet.start();

    }

    @Override
    public void initListeners() {
        // Every errorMessage value, including the clearing pairs sent from this screen, goes
        // through showPasswordError.
        viewModel.errorMessage.observe(this, error -> showPasswordError(error));
        viewModel.loading.observe(this, aBoolean -> setLoadingVisible(aBoolean));
    }

    @Override
    public LoginBindVerifyPwdActivityBinding createBinding() {
        return LoginBindVerifyPwdActivityBinding.inflate(getLayoutInflater());
    }

    private void defaultHidePwd() {
        binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    public final void showPasswordError(Pair<Integer, String> error) {
        String message = error.second;
        // An empty message restores the normal underline and hides the error line; any other
        // message switches to the error underline.
        if (TextUtils.isEmpty(message)) {
            binding.etPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selector));
            binding.tvPasswordError.setVisibility(View.GONE);
        } else {
            binding.tvPasswordError.setVisibility(View.VISIBLE);
            binding.etPassword.setBackground(ContextCompat.getDrawable(this, R.drawable.et_underline_selected_error));
            String pwd = binding.etPassword.getText().toString();

            // With code 1003 and a password containing a space, e.g. "ab c", the blank-specific
            // string replaces the message from the view model; every other case shows the message
            // as received.
            if (error.first == 1003 && !TextUtils.isEmpty(pwd) && pwd.contains(" ")) {

                binding.tvPasswordError.setText(getString(R.string.account_password_verification_wrong_blank));
            } else {
                binding.tvPasswordError.setText(message);
            }
        }
    }

    public final void setLoadingVisible(Boolean show) {
        if (show) {
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    public final void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.cbShowPassword.setContentDescription(getString(R.string.accessibilityHint_password));
            // Checked shows plain text through HideReturnsTransformationMethod; unchecked masks
            // the text again.
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.cbShowPassword.setContentDescription(getString(R.string.accessibilityHint_password));
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        //需要不为空的时候再显示关闭的content description
        if (!TextUtils.isEmpty(binding.etPassword.getText())) {
            // The "hide" description replaces the default only when the field has text and is
            // shown; for an empty field, both states keep accessibilityHint_password.
            if (isChecked) {
                binding.cbShowPassword.setContentDescription(getString(R.string.accessibilityHint_password_hide));
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            binding.etPassword.setSelection(binding.etPassword.getText().toString().length());
        }
    }
}
