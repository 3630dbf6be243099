/*
 * Lets the user enter a phone number (mainland China region) or an email (elsewhere) to link to an
 * account, then opens the next screen. BindAccountViewModel checks the input: text changes turn
 * the Next button on or off and clear errors. A Next click checks the input again and calls
 * bindAccount or verifyAccount. Observers of bindSuccess, wechatBindSuccess and accountAvailable
 * then choose the next activity. weChatBean and loginRequestBean come from intent extras and carry
 * the account onward, and RegionUtils.isMainlandChina() picks which one each step uses.
 */
package com.galrador.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.galrador.ThirdLoginHelper
import com.galrador.bean.WeChatBean
import com.galrador.common.BaseActivity
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.tracking.TrackingManager
import com.galrador.ui.viewmodel.BindAccountViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.LoginBindAccountActivityBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.RegionUtils
import binding.BindingVariables

@Route(path = "/UserModule/BindAccountActivity")
class BindAccountActivity : BaseActivity<LoginBindAccountActivityBinding, BindAccountViewModel>() {

    /**
     * Used only on the mainland-China path. The observers dereference it with !!, so that path
     * needs it to be set. It is filled by injection from "mWeChatBean" and by logThreadCount from
     * "weChartBean".
     */
    @Autowired
    @JvmField
    var weChatBean: WeChatBean? = null

    /**
     * Used only outside mainland China. A Next click does nothing while it is null, and the
     * observers dereference it with !!.
     */
    @Autowired
    @JvmField
    var loginRequestBean: LoginRequestBean? = null

    companion object {
        @JvmStatic
        fun startWithWeChatBean(context: Context, data: WeChatBean) {
            val starter = Intent(context, BindAccountActivity::class.java).apply {
                // Stored under "weChartBean", the key that logThreadCount reads.
                putExtra("weChartBean", data)
            }
            context.startActivity(starter)
        }

        @JvmStatic
        fun startWithLoginRequest(context: Context, data: LoginRequestBean) {
            val starter = Intent(context, BindAccountActivity::class.java).apply {
                putExtra("loginRequestBean", data)
            }
            context.startActivity(starter)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.login_bind_account_activity
    }

    override fun onInitData() {
        super.onInitData()
        binding.titleBar.showBackIcon().setOnBackClickListener { onBackClicked(it) }
        // Clearing the field also hides the clear icon, since there is nothing left to clear.
        binding.ivClear.setOnClickListener {
            binding.etAccount.setText("")
            binding.ivClear.setVisibility(View.GONE)
        }
        binding.btnNext.setOnClickListener {
            val account = binding.etAccount.getText().toString().trim()
            // The error is posted even when empty, which wipes any earlier message. A request goes
            // out only when the account is non-empty and has no error.
            val error = viewModel.getAccountError(account)
            viewModel.errorMessage.setValue(error)
            if (account.isNotEmpty() && TextUtils.isEmpty(error)) {
                if (RegionUtils.isMainlandChina()){
                    // The phone is set on the bean before binding. The bindSuccess observer sets
                    // it again from the field.
                    weChatBean?.phone = account
                    viewModel.bindAccount(account, "WECHAT")
                } else {
                    // With no loginRequestBean, nothing is sent and the user gets no feedback.
                    loginRequestBean?.let {
                        it.email = account
                        viewModel.verifyAccount(account, it.userType)
                    }
                }
            }
        }


        // When the field gains focus while empty, the label animates in and the hint is cleared,
        // so the label takes the hint's place. When focus is lost while empty, the label is hidden
        // with alpha 0 and the region's hint comes back.
        binding.etAccount.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (binding.etAccount.getText().toString().trim().isEmpty()) {
                    playEntranceAnimation()
                    binding.etAccount.setHint("")
                    binding.ivClear.setVisibility(View.GONE)
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE)
                }
            } else {
                if (binding.etAccount.getText().toString().trim().isEmpty()) {
                    binding.tvAccountLabel.setAlpha(0f)
                    if (RegionUtils.isMainlandChina()) {
                        binding.etAccount.setHint(StringUtils.getString(R.string.phone_enter_prompt))
                    } else {
                        binding.etAccount.setHint(StringUtils.getString(R.string.email_enter_prompt))
                    }
                }
                // The clear icon is always hidden once the field loses focus, whatever its text.
                binding.ivClear.setVisibility(View.GONE)
            }
        }
        binding.etAccount.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                // After the text is changed, dynamically control the status of the button according to the validity of the input.
                if (viewModel.isValidAccount(s.toString().trim())) {
                    binding.btnNext.setEnabled(true)
                } else {
                    binding.btnNext.isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().trim().isEmpty()) {
                    binding.ivClear.setVisibility(View.GONE)
                    viewModel.errorMessage.setValue("")
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE)
                }
                // Any edit removes a shown error, so errors appear only right after a Next click.
                if (viewModel.errorMessage.value!!.isNotEmpty()) {
                    viewModel.errorMessage.setValue("")
                }
            }
        })
    }


    override fun observeData() {
        super.observeData()

        // bind account
        viewModel.bindSuccess.observe(this, Observer {
            // A false value is ignored. On true, the mainland path binds WeChat with the current
            // phone, and the other path opens BindVerifyPwdActivity with the current email.
            if (it) {
                if (RegionUtils.isMainlandChina()) {
                    weChatBean!!.phone = binding.etAccount.getText().toString().trim()
                    viewModel.bindWechat(weChatBean)
                } else {
                    loginRequestBean!!.email = binding.etAccount.getText().toString().trim()
                    BindVerifyPwdActivity.launch(this, loginRequestBean)
                }
            }
        })

        // Wechat bind account
        viewModel.wechatBindSuccess.observe(this, Observer {
            // Acts only in the mainland region. It opens ForgetCheckProtocolActivity with the bean
            // and the number 3.
            if (it){
                if (RegionUtils.isMainlandChina()){
                    weChatBean!!.phone = binding.etAccount.getText().toString().trim()
                    ForgetCheckProtocolActivity.launch(this, weChatBean, 3)
                }
            }
        })

        //verify account
        viewModel.accountAvailable.observe(this, Observer {
            // On true, the current email is copied into loginRequestBean and
            // ForgetResetPwdActivity is opened with it.
            if (it) {
                loginRequestBean!!.email = binding.etAccount.getText().toString().trim()
                ForgetResetPwdActivity.startWithLoginRequest(this, loginRequestBean)
            }
        })
    }

    override fun logThreadCount() {
        super.logThreadCount()
        // Reassigns both fields from "weChartBean" and "loginRequestBean". A field whose extra is
        // absent becomes null here, even if injection had set it.
        val intent: Intent? = getIntent()
        if (intent != null) {
            weChatBean = intent.getParcelableExtra("weChartBean")
            loginRequestBean = intent.getParcelableExtra("loginRequestBean")
        }
    }

    override fun getVariableId(): Int {
        return BindingVariables.viewModel
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // Focus is requested at start, so the focus listener can run its entrance logic for an
        // empty field.
        binding.etAccount.requestFocus()
        binding.btnNext.setEnabled(false)
        if (RegionUtils.isMainlandChina()) {
            TrackingManager.getInstance().trackEvent("signup-link_to_phone_number_enter")
            // Phone input is capped at 11 characters. Email input gets no length filter.
            binding.etAccount.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
        } else {
            TrackingManager.getInstance().trackEvent("signup-link_to_an_email_enter")
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }


    private fun playEntranceAnimation() {
        // The label fades from 0 to 1 and slides up from 50 px to its resting place, both in
        // parallel over 100 ms.
        val alphaAnimator = ObjectAnimator.ofFloat(binding.tvAccountLabel, "alpha", 0f, 1f)
        val translationYAnimator =
            ObjectAnimator.ofFloat(binding.tvAccountLabel, "translationY", 50f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, translationYAnimator)
        animatorSet.setDuration(100)
        animatorSet.start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The system back path also calls ThirdLoginHelper. The title-bar back icon goes through
        // onBackClicked, which only finishes.
        ThirdLoginHelper.handleBackPressed(applicationContext)
    }
}
