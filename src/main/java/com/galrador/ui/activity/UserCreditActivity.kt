package com.galrador.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.config.AppConfig2
import com.galrador.usermoudle.R

/**
 * The user's points (the "credits" entry of the Pro Me page): the points centre is a web page
 * (AppConfig2.creditsUrl, the same page the Me page's point centre opens); this screen opens it
 * and closes.
 */
class UserCreditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouterJumpHelper.toDeviceInfoWebWithTitle(
            AppConfig2.getInstance().creditsUrl(),
            getString(R.string.point_center),
            true
        )
        finish()
    }
}
