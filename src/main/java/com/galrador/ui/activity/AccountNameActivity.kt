/*
 * Shows the signed-in account on an account screen, masked by default, with region-dependent phone
 * or email presentation, and for email accounts the verification status with verify and modify
 * actions. initView picks the icon, title and bound-type label by region, wires the checkbox and
 * the two email buttons, then calls refreshEmailState. onResume and onNewIntent call
 * refreshEmailState again, so the status and masked text update when the user comes back from the
 * verification or modification screens. secAccount is shared between refreshEmailState,
 * initListeners and the checkbox listener.
 */
package com.galrador.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import com.galrador.base.BaseLifeActivity
import com.galrador.bean.WeChatBean
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.utils.UserPrefs
import com.galrador.dialog.MessageDialog
import com.galrador.ui.viewmodel.AccountNameViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.AccountNameActivityBinding
import com.galrador.utils.AccountUtils
import listener.BaseClickListener
import app.util.RegionUtils

class AccountNameActivity :
    BaseLifeActivity<AccountNameActivityBinding, AccountNameViewModel>() {

    private var account:String=""
    /**
     * Cached masked account text, so the checkbox listener can put it back when unchecked;
     * initListeners and refreshEmailState both rewrite it.
     */
    private var secAccount:String=""

    override fun createBinding(): AccountNameActivityBinding {
        return AccountNameActivityBinding.inflate(layoutInflater)
    }

    override fun initListeners() {


        secAccount = AccountUtils.maskAccount()
        binding.tvAccount.text = secAccount

    }

    override fun initView() {


        val hint: String

        // The same region check also gates refreshEmailState, so mainland users get the phone
        // layout and never see the email verification controls.
        if (RegionUtils.isMainlandChina()) {
            hint = getString(R.string.device_user_login_username_phone)
            binding.ivAccountIcon.setImageDrawable(getDrawable(R.drawable.account_name_activity_icon_phone))
            binding.tvBoundType.text = getString(R.string.my_account_bound_phone)
        } else {
            hint = getString(R.string.device_user_login_username_email)
            binding.ivAccountIcon.setImageDrawable(getDrawable(R.drawable.account_name_activity_icon_email))
            binding.tvBoundType.text = getString(R.string.my_account_bound_email)
        }
        // The title bar reuses the region hint as its title, and its back icon just finishes this
        // activity.
        binding.titleBar.setTitle(hint).showBackIcon().setOnBackClickListener { view ->
            this@AccountNameActivity.finish()
        }

        // Checked shows the full account, unchecked the masked one
        binding.cbShowAccount.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                binding.tvAccount.text = secAccount
            } else {
                binding.tvAccount.text = UserPrefs.email
            }
        }

        binding.tvVerifyEmail.setOnClickListener(object : BaseClickListener(){
            override fun onViewClick(view: View?) {
                // Builds the requests for the verification screen from the stored email: the
                // WeChatBean carries the email through setPhone and is flagged as an email update,
                // and the two integer arguments are passed unchanged.
                val loginBean = LoginRequestBean()
                loginBean.email = UserPrefs.email
                val weChatBean = WeChatBean(false)
                weChatBean.setPhone(UserPrefs.email);
                weChatBean.setUpdateEmail(true);
                EmailVerificationActivity.launch(
                    this@AccountNameActivity,
                    weChatBean,
                    loginBean,
                    4,
                    2
                )
            }
        })

        binding.tvModifyEmail.setOnClickListener(object : BaseClickListener(){
            override fun onViewClick(view: View?) {
                // Asks for confirmation before leaving: the confirm button opens
                // EmailModifyActivity and then dismisses the dialog, and cancel only dismisses it.
                MessageDialog.Builder(this@AccountNameActivity)
                    .setTitleText(getString(R.string.account_email_address_modify_email_pop_description))
                    .setRightButton(
                        getString(R.string.account_email_address_modify_email_pop_confirm_button)
                    ) { dialog ->
                        EmailModifyActivity.launch(this@AccountNameActivity,1)
                        dialog.dismiss()
                    }
                    .setLeftButton(getString(R.string.account_email_address_modify_email_pop_cancel_button)) { dialog -> dialog.dismiss() }
                    .build().show()
            }

        })

        // Sets the initial verification state; later updates come from onResume and onNewIntent.
        refreshEmailState()
    }

    companion object {
        @JvmStatic
        fun start(context: Activity) {
            val intent = Intent(context, AccountNameActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshEmailState()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the status on every resume, because it can change while another screen is in
        // front.
        refreshEmailState()
    }

    private fun refreshEmailState() {
        // Verification state only applies to email accounts
        if (RegionUtils.isMainlandChina()) return

        // Re-masking here makes a changed email appear after modification.
        secAccount = AccountUtils.maskAccount()
        binding.tvAccount.text = secAccount

        binding.tvVerifyStatus.visibility = View.VISIBLE
        // Only 0 counts as unverified, and any other value is treated as verified. For example, 0
        // shows the not-verified text with both buttons visible, while 1 shows verified and hides
        // both.
        if (UserPrefs.getVerifyStatus()==0){
            binding.tvVerifyStatus.text = getString(R.string.account_email_address_no_verified)
            binding.tvVerifyEmail.visibility = View.VISIBLE
            binding.tvModifyEmail.visibility = View.VISIBLE
        }else{
            binding.tvVerifyStatus.text = getString(R.string.account_email_address_verified)
            binding.tvVerifyEmail.visibility = View.GONE
            binding.tvModifyEmail.visibility = View.GONE
        }


    }

}
