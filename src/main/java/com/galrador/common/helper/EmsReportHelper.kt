package com.galrador.common.helper

import unnamed.JtS1Sys
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest EMS change report of each JT303 system the app hears from, by the system's sn, and
 * the systems (sns) that have reported. The receive path hands each report to
 * [updateEmsChangeReport]; the current system's (JT303DataHelper.getCurrentDevice) is also cached
 * in JT303DataHelper.
 */
object EmsReportHelper {

    private val emsChangeReports = ConcurrentHashMap<String, JtS1Sys.EmsChangeReport>()

    /** The latest EMS change report of each system, by sn. */
    fun getEmsChangeReports(): Map<String, JtS1Sys.EmsChangeReport> = emsChangeReports

    /** The sns of the systems that have reported. */
    fun getDevices(): Set<String> = emsChangeReports.keys

    /** Keeps [report] as the latest of the system [sn], and caches it when [sn] is the current system's. */
    fun updateEmsChangeReport(sn: String, report: JtS1Sys.EmsChangeReport) {
        emsChangeReports[sn] = report
        if (sn == JT303DataHelper.getCurrentDevice()?.sn) JT303DataHelper.updateEmsChangeReport(report)
    }

    /** Forgets every report (the systems were disconnected). */
    fun clear() {
        emsChangeReports.clear()
    }
}
