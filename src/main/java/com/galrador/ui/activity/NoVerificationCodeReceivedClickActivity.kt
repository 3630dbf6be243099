/*
 * Lets the user finish logging in without a verification code. The skip button tags the pending
 * request with the device's unique id and sends it again through the view model. The caller passes
 * either a WeChat bean (from = 1) or a login request bean (from = 2) as extras. On success a
 * stored skip counter is incremented and the app jumps to the main screen. On failure the error
 * message is shown as a toast.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.DeviceUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.WeChatBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.utils.ToastUtils2
import com.galrador.ui.viewmodel.NoVerificationCodeReceivedClickViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityNoVerificationCodeReceivedClickBinding
import app.util.MmkvStore
import app.util.XlogLogger
import listener.BaseClickListener

class NoVerificationCodeReceivedClickActivity : BaseLifeActivity<ActivityNoVerificationCodeReceivedClickBinding,
        NoVerificationCodeReceivedClickViewModel>() {


    /**
     * Both beans are filled from intent extras in initListeners; the value of from decides which
     * one is used.
     */
    var weChatBean: WeChatBean? = null
    var loginRequestBean: LoginRequestBean? = null
    /**
     * Selects the login path: 1 for WeChat, 2 for a login request. A missing or null extra also
     * falls back to 1.
     */
    var from: Int? = 1


    companion object Starter {
        fun start(
            context: Context,
            weChatBean: WeChatBean?,
            loginRequestBean: LoginRequestBean?,
            from: Int?
        ) {
            val intent = Intent(context, NoVerificationCodeReceivedClickActivity::class.java)
            // The beans are read back with getParcelableExtra, so a null bean arrives as null.
            intent.putExtra("weChatBean", weChatBean)
            intent.putExtra("loginRequestBean", loginRequestBean)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun initListeners() {
        super.initListeners()
        weChatBean = intent.getParcelableExtra("weChatBean")
        loginRequestBean = intent.getParcelableExtra("loginRequestBean")
        from = intent.getIntExtra("from", 1)

        val errorMsgLiveData = viewModel.getErrorMsgLiveData()
        // The view model reports the result of each skip-login attempt here.
        errorMsgLiveData.observe(this) { data ->
            if (data.isSuccess) {
                // Counts how many times the verification step has been skipped, stored
                // persistently under a fixed key and starting at 0.
                val skipVerificationProcessCount =
                    MmkvStore.getInstance()
                        .getIntOrDefault(
                            "skip_verification_process_count_",
                            0
                        )
                MmkvStore.getInstance()
                    .putValue(
                        "skip_verification_process_count_",
                        skipVerificationProcessCount + 1
                    )
                // Opens the main screen with login as its source, then asks the router helper to
                // close all activities except the main one.
                ARouterJumpHelper.toMain("login")
                ARouterJumpHelper.finishAllExceptMain()

            } else {

                // An empty or null message is only logged, so the user sees nothing.
                if (!data.message.isNullOrEmpty()) {
                    ToastUtils2.showShort(data.message)
                } else {
                    XlogLogger.debugTagged(tag, "errorMsgLiveData errorMsg empty")
                }
            }
        }

    }

    override fun initView() {
        binding.titleBar
            .setTitle(
                getString(
                    R.string.sign_up_no_receive_verification_code_title
                )
            )
            .setOnBackClickListener { view -> onBackClick(view) }

        binding.tvSkipDescription.text =
            getString(
                R.string.sign_up_no_receive_verification_code_skip_description
            )
        binding.btnSkip.text =
            getString(R.string.sign_up_no_receive_verification_code_skip_button)
        binding.btnSkip.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                val label = DeviceUtils.getUniqueDeviceId()
                // Any from value other than 1 or 2 makes the click do nothing. A null bean or
                // oauth leaves the label unset, but the request call is still made with whatever
                // bean is held.
                when (from) {
                    1 -> {
                        weChatBean?.setLabel(label)
                        viewModel.loginWithWeChat(weChatBean)
                    }

                    2 -> {
                        loginRequestBean?.oauth?.label = label
                        viewModel.loginWithRequest(loginRequestBean)
                    }
                }
            }
        })

    }

    /**
     * The title bar's back button simply closes this screen.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    override fun createBinding(): ActivityNoVerificationCodeReceivedClickBinding {
        val binding = ActivityNoVerificationCodeReceivedClickBinding.inflate(layoutInflater)

        return binding
    }


}
