package com.galrador.synchronous.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Wi-Fi setup for the devices picked in a multiple selection: callers pass them as a Parcelable
 * array under "data"; the multi-connect setup screen runs it for the first of them, and its next
 * step sets up every device of the array ([MultipleSynchronousActivity]).
 */
class MultipleWifiSetUpActivity : MultiConnectWifiSetUpActivity() {

    private var devices: Array<Parcelable>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        devices = intent.getParcelableArrayExtra("data")
        devices?.firstOrNull()?.let { intent.putExtra("data", it) }
        super.onCreate(savedInstanceState)
    }

    override fun startActivity(intent: Intent?) {
        if (intent?.component?.className == MultiConnectSynchronousActivity::class.java.name) {
            intent.setClass(this, MultipleSynchronousActivity::class.java).putExtra("data", devices)
        }
        super.startActivity(intent)
    }
}
