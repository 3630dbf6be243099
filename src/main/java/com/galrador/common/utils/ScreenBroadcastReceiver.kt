package com.galrador.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the screen turns on or off and when the user unlocks the phone.
 * Register it with [register] and remove it with [unregister].
 */
class ScreenBroadcastReceiver : BroadcastReceiver() {

    interface OnScreenChangedListener {
        fun onScreenOn()

        fun onScreenOff()

        fun onUserPresent()
    }

    private var listener: OnScreenChangedListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> listener?.onScreenOn()
            Intent.ACTION_SCREEN_OFF -> listener?.onScreenOff()
            Intent.ACTION_USER_PRESENT -> listener?.onUserPresent()
        }
    }

    fun register(context: Context, listener: OnScreenChangedListener) {
        this.listener = listener
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        context.registerReceiver(this, filter)
    }

    fun unregister(context: Context) {
        listener = null
        context.unregisterReceiver(this)
    }
}
