package com.galrador.common.ui.activity

import android.app.Activity
import android.os.Bundle
import com.galrador.common.constants.MmkvConstants
import push.PushJumpManager

/**
 * Opened by a tapped push notification: hands the notification's JSON ("keyNotification") to
 * PushJumpManager, which opens the page it names, and closes itself.
 */
class FcmNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushJumpManager.handleNotificationJump(intent?.getStringExtra(MmkvConstants.KEY_NOTIFICATION), this)
        finish()
    }
}
