package com.galrador.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galrador.base.BaseLifeActivity
import com.galrador.base.BaseLifeViewModel
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.UserHelpFeedbackActivityBinding
import com.galrador.widget.eftoolbar.EFToolbar

/**
 * 帮助与反馈 (opened from MeFragment). The title bar goes back; the submit button opens the
 * contact-support history, where a new request is written.
 */
@Route(path = "/UserModule/HelpFeedbackActivity")
class HelpFeedbackActivity : BaseLifeActivity<UserHelpFeedbackActivityBinding, BaseLifeViewModel>() {

    companion object {
        // Guess: no file names the target of the submit button; the contact-support list is the
        // screen MeFragment tracks this entry under ("me_contact_support").
        const val CONTACT_SUPPORT_PATH = "/UserModule/ContactHistoryListActivity"
    }

    override fun createBinding(): UserHelpFeedbackActivityBinding {
        return UserHelpFeedbackActivityBinding.inflateDefault(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.showBackIcon().showTitleRes(R.string.profile_help_and_feedback)
            .setLeftIconClickListener(object : EFToolbar.OnToolbarClickListener {
                override fun onIconClick(view: View?) {
                    finish()
                }
            })
        binding.submitButton.setOnClickListener {
            ARouter.getInstance().build(CONTACT_SUPPORT_PATH).navigation(this)
        }
    }
}
