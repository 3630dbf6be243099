package com.galrador.synchronous.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

/**
 * Synchronisation of the devices picked in a multiple selection: callers pass them as a Parcelable
 * array under "data" with the ssid and password; the multi-connect synchronous screen runs it for
 * the first of them, and once that one succeeds, the same screen opens for the others (the array's
 * empty slots are skipped, so no device is set up twice).
 */
class MultipleSynchronousActivity : MultiConnectSynchronousActivity() {

    private var others: Array<Parcelable> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        val devices = intent.getParcelableArrayExtra("data")?.filterNotNull()
        devices?.firstOrNull()?.let {
            intent.putExtra("data", it)
            intent.putExtra("deviceListItemBean", it)
        }
        others = savedInstanceState?.getParcelableArray("multipleSynchronousOthers")?.filterNotNull()?.toTypedArray()
            ?: devices?.drop(1)?.toTypedArray() ?: emptyArray()
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArray("multipleSynchronousOthers", others)
    }

    override fun onConnectSuccess() {
        super.onConnectSuccess()
        if (others.isNotEmpty()) {
            startActivity(Intent(intent).putExtra("data", others))
        }
    }
}
