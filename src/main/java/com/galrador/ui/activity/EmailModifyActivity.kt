/*
 * Runs a two-step email change on one screen, chosen by inputType: step 1 asks for the current
 * password, and step 2 asks for the new email address. launch passes the step and a password as
 * intent extras, and initView reads them back before it wires the listeners and the view-model
 * observers. In step 1, submit verifies the password, and on success the observer opens a new copy
 * of this screen in step 2 that carries the typed password. In step 2, submit requests an email
 * code, and on success it opens EmailVerificationActivity with the new address and the carried
 * password.
 */
package com.galrador.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import widget.base.AutoSizeTextHelper
import app.util.StringHelper
import app.util.XlogLogger
import listener.BaseClickListener
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.WeChatBean
import com.galrador.ui.viewmodel.EmailModifyViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityEmailModifyBinding

class EmailModifyActivity : BaseLifeActivity<ActivityEmailModifyBinding, EmailModifyViewModel>() {
    companion object {
        /**
         * launch writes these extras and initView reads them back, so the two must stay in step.
         */
        private const val KEY_INPUT_TYPE = "inputType"
        private const val KEY_INPUT_PASSWORD = "input_password"

        @JvmStatic
        fun launch(
            context: Context,
            inputType: Int,
            password: String?=""
        ) {
            val i = Intent(context, EmailModifyActivity::class.java).apply {
                putExtra(KEY_INPUT_TYPE, inputType)
                putExtra(KEY_INPUT_PASSWORD, password)
            }
            context.startActivity(i)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initObservers() {
        // Acts only in step 1. The password is forwarded untrimmed, so any spaces reach step 2
        // exactly as they were typed.
        viewModel.verifyPasswordResult().observe(this) {
            if (it.isSuccess) {
                if (inputType == 1) {
                    EmailModifyActivity.Companion.launch(
                        this,
                        2,
                        binding.etInput.text.toString()
                    )
                }
            } else {
                // 判断是否当前是否包含空格
                if (binding.etInput.text.toString().contains(" ")) {
                    showError(this.getString(R.string.account_password_verification_wrong_blank))
                } else
                    showError(it.message)
            }
        }



        viewModel.sendEmailCodeResult().observe(this) {
            if (it.isSuccess) {
                // The email is stored in the bean's phone field. The password comes from the extra
                // that step 1 passed in, not from this screen's input.
                if(inputType == 2) {
                    val bean = WeChatBean(false).apply {
                        phone = binding.etInput.text.toString().trim()
                        password = passwordText
                        isUpdateEmail = true
                    }
                    EmailVerificationActivity.launch(this, bean, null, 5, 2)
                }
            } else {
                showError(it.message)
            }
        }
    }

    /**
     * Starts at 1 until initView reads the extra, which defaults to 2. Values other than 1 and 2
     * are only logged when submit is pressed.
     */
    private var inputType = 1
    private var passwordText: String? = null


    override fun createBinding(): ActivityEmailModifyBinding {
        return ActivityEmailModifyBinding.inflate(layoutInflater)
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initInputAndSubmitListeners() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // Trimming every char up to ' ' makes whitespace-only input count as empty. For
                // example, "   " disables submit and restores the hint.
                if (!TextUtils.isEmpty(s.toString().trim { it <= ' ' })) {
                    if (inputType == 1) {
                        // In step 1, any non-blank text enables submit and shows the visibility
                        // toggle. The password's format is not checked here.
                        binding.cbShowPassword.visibility = View.VISIBLE
                        binding.tvSubmitBtn.isEnabled = true
                    } else {
                        // In step 2, submit is enabled only while the trimmed text passes
                        // StringHelper.isValidEmail, so each keystroke re-evaluates it.
                        binding.tvSubmitBtn.isEnabled = StringHelper.isValidEmail(s.toString().trim().trim { it <= ' ' })
                    }
                } else {
                    if (inputType == 1) {
                        binding.cbShowPassword.visibility = View.GONE
                        binding.etInput.hint =
                            resources.getString(R.string.password_enter_prompt)
                    } else {
                        binding.etInput.hint =
                            resources.getString(R.string.email_enter_prompt)
                    }
                    binding.tvSubmitBtn.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })



        // On focus, the floating label animates in, the hint is cleared so it does not duplicate
        // the label, and any error is hidden.
        binding.etInput.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.tvError.visibility = View.GONE

                    binding.etInput.background =
                        this.getDrawable(R.drawable.et_underline_selected)
                    animateTipIn(binding.tvTipPwd)

                    binding.etInput.hint = ""

                } else {
                    // Label and hint are restored only when the field is blank, so a filled field
                    // keeps its label visible after leaving focus.
                    if (binding.etInput.text.toString().trim().isEmpty()) {
                        binding.tvTipPwd.alpha = 0f

                        // 失去焦点时设置 hint，恢复原样式
                        binding.etInput.hint = if (inputType == 2)
                            StringUtils.getString(R.string.email_enter_prompt)
                        else
                            StringUtils.getString(R.string.password_confirm_enter_prompt)
                        if(inputType == 1) {
                            binding.cbShowPassword.visibility = View.GONE
                        }
                    }

                    // This runs on every focus loss, so it also replaces an error underline that
                    // showError set earlier.
                    binding.etInput.background =
                        this.getDrawable(R.drawable.et_underline_unselected)
                }
            }
        // The visibility toggle is wired only in step 1. Step 2 stays in plain text as set in
        // initView.
        if (inputType == 1) {
            // 添加监听器
            binding.cbShowPassword.setOnCheckedChangeListener(
                CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
                    if (isChecked) {
                        // 显示密码
                        binding.etInput.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        // 隐藏密码
                        binding.etInput.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // 移动光标到文本末尾
                    if (!TextUtils.isEmpty(binding.etInput.text))
                        // The cursor goes to the full length, after any trailing spaces.
                        binding.etInput.setSelection(binding.etInput.text.toString().length)
                })
        }

        binding.tvSubmitBtn.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                // Clearing focus first runs the focus-loss styling before the request. An error
                // underline set later by an observer therefore stays visible.
                binding.etInput.clearFocus()
                when (inputType) {
                    1 -> {
                        binding.etInput.text?.let {
                            // The password is sent untrimmed, which is why a failure message can
                            // depend on whether it contains spaces.
                            viewModel.verifyPassword(
                                it.toString()
                            )
                        }
                    }
                    2 -> {
                        binding.etInput.text?.let {
                            // The email is trimmed before sending, the same way the text watcher
                            // trims it when validating.
                            viewModel.sendEmailCode(
                                it.toString().trim()
                            )
                        }
                    }
                    else -> {
                        XlogLogger.errorTagged(tag, "initListeners tvSubmitBtn inputType: $inputType")
                    }
                }

            }
        })

    }

    /**
     * Passing a null or empty message hides the error and resets the underline to the default
     * selector. Any other message shows the text and an error underline.
     */
    private fun showError(error: String?) {
        if (!TextUtils.isEmpty(error)) {
            binding.tvError.text = error
            binding.tvError.visibility = View.VISIBLE

            binding.etInput.background =
                this.getDrawable(R.drawable.et_underline_selected_error)
        } else {
            binding.tvError.visibility = View.GONE

            binding.etInput.background = this.getDrawable(R.drawable.et_underline_selector)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        super.initListeners()
        // Only step 2 changes the description, the label and the hint. Step 1 keeps the layout's
        // texts and changes only the button label. The branch reads inputType, so the value it
        // sees depends on whether initView has already run.
        if (inputType == 2) {
            binding.tvDescription.text =
                getString(R.string.account_email_address_modify_email_enter_email_description)
            binding.tvTipPwd.text =
                getString(R.string.device_user_login_username_email)

            binding.etInput.hint =
                resources.getString(R.string.email_enter_prompt)

            binding.tvSubmitBtn.text = getString(R.string.device_user_signup_get_code)
        } else {
            binding.tvSubmitBtn.text = resources.getString(R.string.account_email_address_modify_email_continue)
        }
    }

    override fun initView() {
        binding.titleBar.setTitle(
            resources.getString(R.string.account_email_address_modify_email)
        ).showBackIcon().setOnBackClickListener { finish() }

        AutoSizeTextHelper.applyTextAutoSize(binding.titleBar.getTitleView(), 14, 18, "")
        // A missing extra defaults to the email step, 2.
        inputType = intent.getIntExtra(KEY_INPUT_TYPE, 2)
        passwordText = intent.getStringExtra(KEY_INPUT_PASSWORD)
        // The password step starts masked, and the checkbox toggles the mask. The email step is
        // always shown in plain text.
        if (inputType == 1) {
            binding.etInput.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            binding.etInput.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }

        // Both calls follow the read of inputType because the listeners and observers branch on
        // it.
        initInputAndSubmitListeners()
        initObservers()

    }

    /**
     * Fades the label from alpha 0 to 1 and slides it up from 50 px below to its resting place,
     * both together over 100 ms. The focus-loss branch resets alpha to 0, so the next focus
     * replays the animation.
     */
    private fun animateTipIn(view: TextView) {
        val fadeIn: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val moveUp: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationY", 50f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeIn, moveUp)
        animatorSet.setDuration(100L)
        animatorSet.start()
    }
}
