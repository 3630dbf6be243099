package com.galrador.synchronous.ui.activity

import android.os.Bundle

/**
 * Synchronisation of the devices picked in a multiple selection: callers pass them as a Parcelable
 * array under "data" with the ssid and password; the multi-connect synchronous screen runs it for
 * the first of them.
 */
class MultipleSynchronousActivity : MultiConnectSynchronousActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getParcelableArrayExtra("data")?.firstOrNull()?.let {
            intent.putExtra("data", it)
            intent.putExtra("deviceListItemBean", it)
        }
        super.onCreate(savedInstanceState)
    }
}
