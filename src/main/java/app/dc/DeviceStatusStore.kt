package app.dc

import app.util.NumberUtils
import com.galrador.s1installer.proto.dc303.Dc303Sys
import kotlin.math.roundToInt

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

    /** The system's EMS firmware version (packed, one byte per part), 0 until the system reports it. */
    @Volatile
    private var emsVersion = 0

    fun getEmsVersion(): Int = emsVersion

    fun updateEmsVersion(version: Int) {
        emsVersion = version
    }

    @Volatile
    private var devBindListReport: Dc303Sys.DevBindListReport = Dc303Sys.DevBindListReport.getDefaultInstance()

    @Volatile
    private var deviceErrorReport: Dc303Sys.DeviceErrorReport = Dc303Sys.DeviceErrorReport.getDefaultInstance()

    @Volatile
    private var bpStatusReport: Dc303Sys.BpStatusReport = Dc303Sys.BpStatusReport.getDefaultInstance()

    /** The eco devices bound to the EMS as it last reported them; empty until a report arrives. */
    fun getDevBindListReport(): Dc303Sys.DevBindListReport = devBindListReport

    /** The last error report of the system; empty until one arrives. */
    fun getDeviceErrorReport(): Dc303Sys.DeviceErrorReport = deviceErrorReport

    /** The battery packs' last state report; SOC 0 until one arrives. */
    fun getBpStatusReport(): Dc303Sys.BpStatusReport = bpStatusReport

    @Volatile
    private var emsHeartbeatReport: Dc303Sys.EMSHeartbeatReport = Dc303Sys.EMSHeartbeatReport.getDefaultInstance()

    @Volatile
    private var dcChangeReport: Dc303Sys.DcChangeReport = Dc303Sys.DcChangeReport.getDefaultInstance()

    @Volatile
    private var cloudBmsInfoReport: Dc303Sys.CloudBmsInfoReport = Dc303Sys.CloudBmsInfoReport.getDefaultInstance()

    @Volatile
    private var energyStreamItem: Dc303Sys.EnergyStreamItem = Dc303Sys.EnergyStreamItem.getDefaultInstance()

    @Volatile
    private var bpReportList: List<Dc303Sys.BpHeartbeatReport> = emptyList()

    fun getEmsHeartbeatReport(): Dc303Sys.EMSHeartbeatReport = emsHeartbeatReport

    fun getDcChangeReport(): Dc303Sys.DcChangeReport = dcChangeReport

    fun getCloudBmsInfoReport(): Dc303Sys.CloudBmsInfoReport = cloudBmsInfoReport

    /** The system's last power flows; all 0 until an energy stream report arrives. */
    fun getEnergyStreamItem(): Dc303Sys.EnergyStreamItem = energyStreamItem

    /** Each battery pack's last heartbeat, one per bp_sn. */
    fun getBpReportList(): List<Dc303Sys.BpHeartbeatReport> = bpReportList

    /** A power in W for display: "1.25kW" (two decimals, zeros dropped) with [isKw], else "850W". */
    fun formatPower(value: Float, isKw: Boolean): String =
        if (isKw) NumberUtils.formatTwoDecimals((value / 1000f).toString()) + "kW" else "${value.roundToInt()}W"
}
