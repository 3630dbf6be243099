/*
 * Shows a code-entry screen that reads its launch extras, sends a code to the account at once, and
 * hands each entered code to one view model call picked by `from`. The view model's LiveData then
 * drives the error text, the resend button and where the screen goes next. Two MMKV keys are
 * shared by resend handling, the not-received link and bind success: "showing_not_received_code_"
 * plus the account, and the skip counter. initView must read the extras before it sends the code
 * or sets link visibility, because both depend on them.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.BindEmailBean
import com.galrador.bean.ModifyAccountParams
import com.galrador.bean.ShowingNotReceivedCodeSource
import com.galrador.bean.WeChatBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.config.TabsConfig
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.TabsConfigNotifier
import com.galrador.ui.viewmodel.EmailVerificationViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.EmailVerificationActivityBinding
import com.gyf.immersionbar.ImmersionBar
import listener.BaseClickListener
import app.util.HmacUtils
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger

/**
 * Verification-code screen. `from` chooses what a typed code submits: 1 sign-up, 2 OAuth, 3 bind
 * email, 4 verify, 5 modify account. Any other value submits nothing.
 */
class EmailVerificationActivity :
    BaseLifeActivity<EmailVerificationActivityBinding, EmailVerificationViewModel>() {
    companion object Launcher {
        /**
         * Once the stored skip count reaches 2, sign-up and OAuth flows show the not-received link
         * at start, and the link passes 2 instead of 1 to the next screen.
         */
        const val SKIP_VERIFICATION_CODE_COUNT_THRESHOLD = 2

        /**
         * The extra keys written here must match the ones initView reads back; the scene defaults
         * to 3 on both sides.
         */
        fun launch(context: Context, weChatBean: WeChatBean?, loginRequestBean: LoginRequestBean?, from: Int, @ShowingNotReceivedCodeSource showNotReceivedCodeScene: Int = 3) {
            val intent = Intent(context, EmailVerificationActivity::class.java)
            intent.putExtra("weChatBean", weChatBean)
            intent.putExtra("loginRequestBean", loginRequestBean)
            intent.putExtra("from", from)
            intent.putExtra("showNotReceivedCodeScene", showNotReceivedCodeScene)
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra leaves 0, so typed codes submit nothing.
     */
    private var from = 0
    private var mWeChatBean: WeChatBean? = null
    private var loginRequestBean: LoginRequestBean? = null
    private val disableColor = "#777777"
    /**
     * Scene 1 shows the not-received link only once a resend has set the flag, scene 2 shows it at
     * once, and other values such as the default 3 fall back to the skip count.
     */
    @ShowingNotReceivedCodeSource
    private var showNotReceivedCodeScene = 3

    override fun createBinding(): EmailVerificationActivityBinding {
        return EmailVerificationActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        binding.titleBar.showBackIcon()
            .setOnBackClickListener {
                onBackClick(it)
            }

        binding.etVerifyCode.requestFocus()
        mWeChatBean = intent.getParcelableExtra("weChatBean")
        loginRequestBean = intent.getParcelableExtra("loginRequestBean")
        from = intent.getIntExtra("from", 0)
        showNotReceivedCodeScene = intent.getIntExtra("showNotReceivedCodeScene", 3)
        // The account shown, and used in the flag keys, comes from the bean's phone field; it is
        // empty when no bean was passed.
        val weChatUserName = mWeChatBean?.phone ?: ""
        showAccountTip(binding.tvCodeToAccount, weChatUserName)
        binding.etVerifyCode.requestFocus()

        // A code is requested as soon as the screen opens, before the user presses resend.
        viewModel.sendVerifyCode(mWeChatBean)

        updateSkipVisibility()
        initObservers()
    }

    private fun onTipClick(view: View?) {

    }

    override fun initListeners() {
        binding.layoutSendCode.setOnClickListener {
            onResendClick(it)
        }
        // Each code the input view reports goes to onCodeInput, which submits it right away.
        binding.etVerifyCode.setInputListener {
            onCodeInput(it)
        }
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Clearing the field posts an empty message, and the errorMsg observer turns that
                // into hiding the error view.
                if (StringUtils.isEmpty(s)) {
                    viewModel.errorMsg().postValue("")
                }
            }
        })
        binding.tvNotReceivedCode.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                val skipCount = MmkvStore.getInstance().getIntOrDefault("skip_verification_process_count_", 0)
                // Example: from 1 with 1 stored skip gives 1, and from 1 with 2 skips gives 2.
                // From 3, 4 or 5 always gives 2, whatever the count.
                val showUserTypeSkipTip = if (from != 3 &&
                    from != 5 &&
                    from != 4 &&
                    skipCount < SKIP_VERIFICATION_CODE_COUNT_THRESHOLD
                ) {
                    1
                } else {
                    2
                }
                NoVerificationCodeReceivedActivity.launch(this@EmailVerificationActivity, mWeChatBean, loginRequestBean, showUserTypeSkipTip, from)
            }
        })
    }

    private fun onCodeInput(code: String) {
        // With no bean nothing is submitted in any mode, even modes that do not read it; the code
        // is stored on the bean before the mode is chosen.
        val weChatBean = mWeChatBean ?: return
        weChatBean.vertirycode = code
        when (from) {
            1 -> {
                viewModel.submitWeChatCode(mWeChatBean)
            }
            2 -> {
                // The code is written into the oauth object only when both the request and its
                // oauth are present.
                loginRequestBean?.oauth?.code = code
                viewModel.submitOauthCode(loginRequestBean)
            }

            3 -> {
                val bean = BindEmailBean().apply {
                    email   = loginRequestBean?.email
                    password2   = loginRequestBean?.password2 ?: ""
                    // Both password fields get the same value, which is blank when the request
                    // carries none.
                    confirmPassword2 = password2
                    this.code       = code
                }
                viewModel.bindEmail(bean)
            }
            4 -> {
                viewModel.verifyCode(code, weChatBean.phone)
            }
            5 -> {
                // The password is hashed with doubleHmacHex before sending; a null password only
                // logs an error and sends no request.
                weChatBean.password?.let { password ->
                    val params = ModifyAccountParams(
                        accountPassword = HmacUtils.doubleHmacHex(password),
                        newAccount = weChatBean.phone,
                        accountCode = code,
                    )
                    viewModel.modifyAccount(params)
                } ?: XlogLogger.errorTagged(tag, "initListener password empty")
            }
        }
    }

    private fun onResendClick(it: View) {
        val mmkvStore = MmkvStore.getInstance()
        val hasPressed = mmkvStore.hasKey("showing_not_received_code_" + mWeChatBean?.phone)
        // Outside the China region with scene 1, the first resend for an account stores the flag
        // and shows the link. Because the flag persists, updateSkipVisibility also shows the link
        // when this screen is opened again for that account. Every resend asks for a new code
        // either way.
        if (!RegionUtils.isChinaRegion() &&
            showNotReceivedCodeScene == 1 &&
            !hasPressed
        ) {
            MmkvStore.getInstance().putValue("showing_not_received_code_${mWeChatBean?.phone}", true)
            binding.tvNotReceivedCode.visibility = View.VISIBLE
        }
        viewModel.sendVerifyCode(mWeChatBean)
    }

    private fun showAccountTip(textView: TextView, account: String) {
        // Puts the fixed tip and the account in one TextView; the account part is a clickable span
        // whose handler does nothing.
        SpanUtils.with(textView)
            .append(StringUtils.getString(R.string.device_user_signup_enter_code_email_tip))
            .append("$account").setClickSpan(ColorUtils.getColor(R.color.color_FFFFFF_92), false) { this.onTipClick(it) }
            .create()
    }

    /**
     * Checks run in order: the China region always hides the link, then the scene rules, then the
     * skip count for sign-up and OAuth. Example: scene 3, from 2 and a count of 2 gives VISIBLE,
     * while from 4 with any count gives GONE.
     */
    private fun updateSkipVisibility() {
        val emailAccount = mWeChatBean?.phone ?: ""
        val showed = MmkvStore.getInstance().hasKey("showing_not_received_code_$emailAccount")
        val skipValue = MmkvStore.getInstance().getInt("skip_verification_process_count_")
        val scene = skipValue >= SKIP_VERIFICATION_CODE_COUNT_THRESHOLD
        if (RegionUtils.isChinaRegion()) {
            binding.tvNotReceivedCode.visibility = View.GONE
        } else if ((showNotReceivedCodeScene == 1 && showed) || showNotReceivedCodeScene == 2) {
            binding.tvNotReceivedCode.visibility = View.VISIBLE
        } else if ((from == 1 || from == 2) && scene) {
            binding.tvNotReceivedCode.visibility = View.VISIBLE
        } else {
            binding.tvNotReceivedCode.visibility = View.GONE
        }
    }

    fun initObservers() {
        // A resubmit always goes through the sign-up path, whatever `from` is.
        viewModel.needResubmit().observe(this) {
            if (it) {
                viewModel.submitWeChatCode(mWeChatBean)
            }
        }
        viewModel.errorMsg()
            .observe(this) {
                showErrorMsg(it)
            }
        viewModel.sendCodeState()
            .observe(this) {
                // The enabled state switches the background and text color. The tip line is shown
                // only when the state carries text.
                if (it.isEnable) {
                    binding.layoutSendCode.background = getDrawable(R.drawable.login_shape_radius4_396fe5)
                    binding.tvSendCode.setTextColor(Color.WHITE)
                } else {
                    binding.layoutSendCode.background = getDrawable(R.drawable.login_shape_radius4_333333)
                    binding.tvSendCode.setTextColor(Color.parseColor(disableColor))
                }
                binding.tvSendCodeTip.visibility = if (it.str.isNotEmpty()) View.VISIBLE else View.GONE
                binding.layoutSendCode.isEnabled = it.isEnable
                binding.tvSendCodeTip.text = it.str
            }

        // On success, clears the email's flag, opens the main screen on the profile tab and shows
        // a toast. The email is saved and this screen closed only when a request bean exists.
        viewModel.bindEmailResult().observe(this){ emailBound ->
            if (emailBound) {
                val reqBean = loginRequestBean
                // 重置发送状态
                MmkvStore.getInstance().putValue("showing_not_received_code_${reqBean?.email}", false)

                ARouterJumpHelper.toMain("")
                TabsConfigNotifier.publishTabConfig(TabsConfig.PROFILE_FRAGMENT)
                showToast(R.string.me_account_bound_successfully)
                if (reqBean != null) {
                    UserPrefs.setEmail(reqBean.email)
                    finish()
                }
            }
        }

        viewModel.verifyResult().observe(this) {
            // On success, sets verify status 1 and moves to the account-name screen. An empty
            // failure message is ignored, so any earlier error stays on screen.
            if (it.isSuccess) {
                UserPrefs.setVerifyStatus(1)
                AccountNameActivity.start(this)
                finish()
            } else {
                if (!it.message.isNullOrEmpty()) {
                    showErrorMsg(it.message)
                }
            }
        }

        viewModel.modifyAccountResult().observe(this){
                // Unlike verifyResult, an empty failure message here is passed on, which hides the
                // error view.
                if (it.isSuccess) {
                    UserPrefs.setVerifyStatus(1)
                    AccountNameActivity.start(this)
                    finish()
                } else{
                    showErrorMsg(it.message)
                }
            }
    }

    private fun showErrorMsg(errorMsg: String?) {
        // Both null and empty hide the error view, so posting "" clears it.
        if (errorMsg.isNullOrEmpty()) {
            binding.tvErrorMsg.visibility = View.GONE
        } else {
            binding.tvErrorMsg.visibility = View.VISIBLE
            binding.tvErrorMsg.text = errorMsg
        }
    }

    fun onBackClick(view: View?) {
        finish()
    }
}
