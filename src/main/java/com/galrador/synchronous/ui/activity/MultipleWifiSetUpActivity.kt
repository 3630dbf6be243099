package com.galrador.synchronous.ui.activity

import android.os.Bundle

/**
 * Wi-Fi setup for the devices picked in a multiple selection: callers pass them as a Parcelable
 * array under "data"; the multi-connect setup screen runs it for the first of them.
 */
class MultipleWifiSetUpActivity : MultiConnectWifiSetUpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getParcelableArrayExtra("data")?.firstOrNull()?.let { intent.putExtra("data", it) }
        super.onCreate(savedInstanceState)
    }
}
