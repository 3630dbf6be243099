package app.dc

import app.util.NumberUtils
import com.galrador.s1installer.proto.dc303.Dc303Sys
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.roundToInt

/**
 * The DC303 system's state as the app last heard it, beside JT303DataHelper for the JT303: whether
 * the system is connected and its last reports. The DC main page sets the connected state from the
 * system's link; the status tree (ItemNodeProvider) shows values only while one of the two systems
 * is connected. PacketSender hands each report read from the system's packets to the update
 * methods, and [DataChangeListener]s hear of the changes the DC pages show.
 */
object DeviceStatusStore {

    /** Told when a report that the DC pages show changes; every method has an empty default. */
    interface DataChangeListener {
        /** A new EMS heartbeat, DC/DC, cloud BMS or battery heartbeat report arrived. */
        fun onEmsChanged() {}

        /** A new energy stream report (the power flows) arrived. */
        fun onEnergyStreamChange() {}

        /** The EMS reported its bound eco devices. */
        fun onBindListChange() {}
    }

    private val listeners = CopyOnWriteArraySet<DataChangeListener>()

    fun addDataChangeListener(listener: DataChangeListener) {
        listeners.add(listener)
    }

    fun removeDataChangeListener(listener: DataChangeListener) {
        listeners.remove(listener)
    }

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

    fun updateDevBindListReport(report: Dc303Sys.DevBindListReport) {
        devBindListReport = report
        listeners.forEach { it.onBindListChange() }
    }

    fun updateDeviceErrorReport(report: Dc303Sys.DeviceErrorReport) {
        deviceErrorReport = report
    }

    fun updateBpStatusReport(report: Dc303Sys.BpStatusReport) {
        bpStatusReport = report
    }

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

    fun updateEmsHeartbeatReport(report: Dc303Sys.EMSHeartbeatReport) {
        emsHeartbeatReport = report
        listeners.forEach { it.onEmsChanged() }
    }

    fun updateDcChangeReport(report: Dc303Sys.DcChangeReport) {
        dcChangeReport = report
        listeners.forEach { it.onEmsChanged() }
    }

    fun updateCloudBmsInfoReport(report: Dc303Sys.CloudBmsInfoReport) {
        cloudBmsInfoReport = report
        listeners.forEach { it.onEmsChanged() }
    }

    fun updateEnergyStreamItem(item: Dc303Sys.EnergyStreamItem) {
        energyStreamItem = item
        listeners.forEach { it.onEnergyStreamChange() }
    }

    /** A pack's heartbeat replaces the last one of the same bp_sn. */
    fun updateBpHeartbeatReport(report: Dc303Sys.BpHeartbeatReport) {
        bpReportList = bpReportList.filter { it.bpSn != report.bpSn } + report
        listeners.forEach { it.onEmsChanged() }
    }

    /** A power in W for display: "1.25kW" (two decimals, zeros dropped) with [isKw], else "850W". */
    fun formatPower(value: Float, isKw: Boolean): String =
        if (isKw) NumberUtils.formatTwoDecimals((value / 1000f).toString()) + "kW" else "${value.roundToInt()}W"
}
