package com.galrador.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.usermoudle.R

/**
 * Where a login started from Alexa ("start_from" = "alexa_open") returns once the login token is
 * saved. Nothing in the tree tells what the screen shows beyond its layout.
 */
@Route(path = "/UserModule/AlexaOpenActivity")
class AlexaOpenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alexa_open)
    }
}
