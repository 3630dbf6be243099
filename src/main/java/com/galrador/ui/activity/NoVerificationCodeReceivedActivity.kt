/*
 * Bundles the caller's beans, the skip setting and from into extras in launch, and reads them back
 * in initView. Only the skip part of the page depends on them: the description and button are
 * shown or hidden together. Tapping skip hands the same beans and from on to the next screen and
 * finishes this one.
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.NotReceivedCodeResultSource
import com.galrador.bean.WeChatBean
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.ui.viewmodel.NoVerificationCodeReceivedViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityNoVerificationCodeReceivedBinding

/**
 * "Didn't get the code?" from the verification-code screens. Where the caller allows it
 * ([NotReceivedCodeResultSource.SCENE_ALLOW_SKIP]) it offers to go on without the code, through
 * NoVerificationCodeReceivedClickActivity with the same beans and `from`.
 */
class NoVerificationCodeReceivedActivity :
    BaseLifeActivity<ActivityNoVerificationCodeReceivedBinding, NoVerificationCodeReceivedViewModel>() {

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            weChatBean: WeChatBean?,
            loginRequestBean: LoginRequestBean?,
            @NotReceivedCodeResultSource showUserTypeSkipTip: Int,
            from: Int
        ) {
            val intent = Intent(context, NoVerificationCodeReceivedActivity::class.java)
            // These extra keys must match the ones initView reads back.
            intent.putExtra("weChatBean", weChatBean)
            intent.putExtra("loginRequestBean", loginRequestBean)
            intent.putExtra("showUserTypeSkipTip", showUserTypeSkipTip)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityNoVerificationCodeReceivedBinding {
        return ActivityNoVerificationCodeReceivedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val weChatBean: WeChatBean? = intent.getParcelableExtra("weChatBean")
        val loginRequestBean: LoginRequestBean? = intent.getParcelableExtra("loginRequestBean")
        // A missing extra falls back to SCENE_PROHIBIT_SKIP, so without it the skip option stays
        // hidden.
        val allowSkip = intent.getIntExtra("showUserTypeSkipTip", NotReceivedCodeResultSource.SCENE_PROHIBIT_SKIP) ==
            NotReceivedCodeResultSource.SCENE_ALLOW_SKIP
        // from defaults to 1 when the caller gave none.
        val from = intent.getIntExtra("from", 1)

        binding.titleBar.showBackIcon().setOnBackClickListener { finish() }
        binding.tvTitle.setText(R.string.sign_up_no_receive_verification_code_title)
        binding.tvSkipDescription.setText(R.string.sign_up_no_receive_verification_code_skip_description)
        binding.btnSkip.setText(R.string.sign_up_no_receive_verification_code_skip_button)
        binding.tvSkipDescription.visibility = if (allowSkip) View.VISIBLE else View.GONE
        binding.btnSkip.visibility = if (allowSkip) View.VISIBLE else View.GONE
        binding.btnSkip.setOnClickListener {
            // This screen finishes after starting the next one, so going back from there does not
            // return here.
            NoVerificationCodeReceivedClickActivity.start(this, weChatBean, loginRequestBean, from)
            finish()
        }
    }
}
