package com.galrador.report

import com.galrador.ReportDataDelegate

/**
 * Reports a user action of the installer (an event code such as "CODE_BIND_SYSTEM") for the
 * device [sn] to the app's analytics, through ReportDataDelegate.
 */
object ReportUtils {

    @JvmStatic
    fun report(eventCode: String, sn: String?) {
        ReportDataDelegate.instance.reportEvent(eventCode, mapOf("sn" to (sn ?: "")))
    }
}
