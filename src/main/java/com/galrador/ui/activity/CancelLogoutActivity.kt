/*
 * Shows the stored profile (avatar, name, email) and offers a button that calls
 * viewModel.cancelLogout(). The token from the intent stays in loginToken until the button is
 * pressed. Only then is it written to MmkvStore under "LOGIN_TOKEN", right before the view model
 * call. Leaving through back sets that key to "".
 */
package com.galrador.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.galrador.ThirdLoginHelper
import com.galrador.common.BaseActivity
import com.galrador.common.utils.UserPrefs
import com.galrador.ui.viewmodel.CancelLogoutViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.LogoutingActivityBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.MmkvStore
import app.util.XlogLogger
import image.loader.ImageUtils
import binding.BindingVariables

@Route(path = "/UserModule/CancelLogoutActivity")
class CancelLogoutActivity : BaseActivity<LogoutingActivityBinding, CancelLogoutViewModel>() {

    /**
     * Injection may fill this from "token", but onAfterCreate then replaces it with the
     * "LOGIN_TOKEN" extra, which is null when absent.
     */
    @Autowired
    @JvmField
    var loginToken: String? = null

    override fun onAfterCreate() {
        super.onAfterCreate()
        loginToken = intent.getStringExtra("LOGIN_TOKEN")
        // Logs only whether a stored token is non-empty, never the token itself.
        XlogLogger.error("token1 set: ${!TextUtils.isEmpty(MmkvStore.getInstance().getString("LOGIN_TOKEN"))}")
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, CancelLogoutActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.logouting_activity
    }

    override fun getVariableId(): Int {
        return BindingVariables.viewModel
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        val bytesStr = MmkvStore.getInstance().getString("profile_photo_bytes")
        // A missing or empty string shows the default avatar. Otherwise the stored string is
        // handed to Glide as the image source.
        if (TextUtils.isEmpty(bytesStr)){
            binding.ivAvatar.setImageResource(R.drawable.icon_avator)
        }else {
            Glide.with(this).applyDefaultRequestOptions(ImageUtils.getRequestOptions()).load(bytesStr)
                .into(binding.ivAvatar)
        }
        binding.tvName.setText(MmkvStore.getInstance().getString("name"))
        binding.tvEmail.setText(UserPrefs.email)

        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Runs the token-clearing back logic first, then finish.
                onBackPressed()
                finish()
            }
        })
        binding.btnCancelLogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stored just before cancelLogout() is called.
                MmkvStore.getInstance().putValue("LOGIN_TOKEN", loginToken)
                viewModel.cancelLogout()
            }
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        ThirdLoginHelper.handleBackPressed(applicationContext)
        // Runs after super and the helper, so leaving without cancelling leaves an empty stored
        // token.
        MmkvStore.getInstance().putValue("LOGIN_TOKEN", "")
    }
}
