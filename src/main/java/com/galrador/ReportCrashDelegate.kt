package com.galrador

import android.util.Log
import app.util.XlogLogger

/**
 * ReportCrash 委托: errors and messages the app reports about itself. They are written to the
 * app's log (xlog), which the log upload sends to the cloud.
 */
class ReportCrashDelegate private constructor() {

    companion object {

        private const val TAG = "ReportCrash"

        /**
         * 线程安全的懒加载单例
         */
        private val delegate: ReportCrashDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ReportCrashDelegate()
        }

        @JvmStatic
        fun getInstance(): ReportCrashDelegate = delegate
    }

    /** Reports a caught exception with its stack trace. */
    fun report(throwable: Throwable) {
        XlogLogger.errorTagged(TAG, Log.getStackTraceString(throwable))
    }

    /** Reports a message. */
    fun reportMessage(message: String?) {
        XlogLogger.infoTagged(TAG, message ?: "")
    }
}
