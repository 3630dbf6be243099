package app.dc

import com.galrador.s1installer.proto.dc303.Dc303Sys

/**
 * The DC303 system's state as the app last heard it, beside JT303DataHelper for the JT303: whether
 * the system is connected. The connect path sets it; the status tree (ItemNodeProvider) shows
 * values only while one of the two systems is connected.
 */
object DeviceStatusStore {

    @Volatile
    private var deviceConnected = false

    /** Whether the DC303 system is connected. */
    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    fun isConnected(): Boolean = deviceConnected

    @Volatile
    private var devBindListReport: Dc303Sys.DevBindListReport = Dc303Sys.DevBindListReport.getDefaultInstance()

    @Volatile
    private var deviceErrorReport: Dc303Sys.DeviceErrorReport = Dc303Sys.DeviceErrorReport.getDefaultInstance()

    @Volatile
    private var bpStatusReport: Dc303Sys.BpStatusReport = Dc303Sys.BpStatusReport.getDefaultInstance()

    /** The eco devices bound to the EMS as it last reported them; empty until a report arrives. */
    fun getDevBindListReport(): Dc303Sys.DevBindListReport = devBindListReport

    fun updateDevBindListReport(report: Dc303Sys.DevBindListReport) {
        devBindListReport = report
    }

    /** The last error report of the system; empty until one arrives. */
    fun getDeviceErrorReport(): Dc303Sys.DeviceErrorReport = deviceErrorReport

    fun updateDeviceErrorReport(report: Dc303Sys.DeviceErrorReport) {
        deviceErrorReport = report
    }

    /** The battery packs' last state report; SOC 0 until one arrives. */
    fun getBpStatusReport(): Dc303Sys.BpStatusReport = bpStatusReport

    fun updateBpStatusReport(report: Dc303Sys.BpStatusReport) {
        bpStatusReport = report
    }
}
