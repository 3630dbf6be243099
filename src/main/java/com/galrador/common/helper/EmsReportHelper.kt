package com.galrador.common.helper

import unnamed.JtS1Sys
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest EMS change report of each JT303 system the app hears from, by the system's sn, and
 * the systems (sns) that have reported. The receive path hands each report to
 * [updateEmsChangeReport]; it is also cached as the current system's in JT303DataHelper.
 */
object EmsReportHelper {

    private val emsChangeReports = ConcurrentHashMap<String, JtS1Sys.EmsChangeReport>()

    /** The latest EMS change report of each system, by sn. */
    fun getEmsChangeReports(): Map<String, JtS1Sys.EmsChangeReport> = emsChangeReports

    /** The sns of the systems that have reported. */
    fun getDevices(): Set<String> = emsChangeReports.keys

    /** Keeps [report] as the latest of the system [sn]. */
    fun updateEmsChangeReport(sn: String, report: JtS1Sys.EmsChangeReport) {
        emsChangeReports[sn] = report
        JT303DataHelper.updateEmsChangeReport(report)
    }

    /** Forgets every report (the systems were disconnected). */
    fun clear() {
        emsChangeReports.clear()
    }
}
