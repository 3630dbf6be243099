package com.galrador.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.config.AppConfig2
import com.galrador.usermoudle.R

/**
 * "My subscription" of the Me page: the user's subscriptions are shown by the subscription web
 * page (AppConfig2.subscriptionDetailUrl); this screen opens it and closes.
 */
class SubscriptionActivity : AppCompatActivity() {

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SubscriptionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouterJumpHelper.toSpaceWeb(
            AppConfig2.getInstance().subscriptionDetailUrl(),
            true,
            getString(R.string.subscription_agreement),
            true
        )
        finish()
    }
}
