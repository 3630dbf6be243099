package com.galrador.common.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Where an app's process stands: [NOT_RUNNING], [FOREGROUND] (the user sees it) or [BACKGROUND]
 * (running, not seen). A device-share push is only shown as a popup while the app runs.
 */
object AppStatusUtils {
    const val NOT_RUNNING = 0
    const val FOREGROUND = 1
    const val BACKGROUND = 2

    @JvmStatic
    fun getAppStatus(context: Context, packageName: String): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return NOT_RUNNING
        val process = manager.runningAppProcesses?.firstOrNull { it.processName == packageName }
            ?: return NOT_RUNNING
        return if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            FOREGROUND
        } else {
            BACKGROUND
        }
    }
}
