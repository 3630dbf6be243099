package com.galrador.common.helper

import com.galrador.common.proto.JtS1Ev
import com.galrador.common.proto.JtS1Heatpump
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.bean.DeviceErrorBean
import unnamed.JtS1Sys
import com.galrador.common.bean.pro.JT303NetConfig
import com.galrador.common.bean.pro.SystemDeviceBean
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The cache of the JT303 system's latest reports: the heat pump UI report and the module list,
 * with whether the system is connected. Screens read the cache and hear of changes through
 * [DataChangeListener]; the receive path hands each new report to the update methods.
 */
object JT303DataHelper {

    /** The JT303 variant (product 86) whose detail screen is the new device home. */
    @JvmStatic
    fun isNewDeviceHome(productType: Int): Boolean = app.device.DeviceSnUtils.isProduct86(productType)

    /** Bus address of the EV charger (the D1 module). */
    private const val ADDR_EV_CHARGER = 209

    /** Bus address of the power heat (the D3 module). */
    private const val ADDR_POWER_HEAT = 211

    /** Bus address of the power glow. */
    private const val ADDR_POWER_GLOW = 212

    /**
     * Told when a cached report changes. Every method has an empty default, so a screen overrides
     * only the changes it shows.
     */
    interface DataChangeListener {
        /** The module at bus address [addr] changed (module list updates). */
        fun onDataChange(addr: Int) {}

        /** The error codes of type [errorCodeType] changed. */
        fun onErrorCodeChange(errorCodeType: Int) {}

        /** A new heat pump UI report arrived. */
        fun onPowerHeatUiParamChange() {}

        /** A new EMS report arrived. */
        fun onEmsChanged() {}

        /** A new power-flow report (EnergyStreamReport) arrived. */
        fun onEnergyStreamChange() {}
    }

    private val listeners = CopyOnWriteArraySet<DataChangeListener>()

    @Volatile
    private var hpUiReport: JtS1Heatpump.HPUIReport = JtS1Heatpump.HPUIReport.getDefaultInstance()

    @Volatile
    private var modulesData: IotComm.ModuleClusterInfo = IotComm.ModuleClusterInfo.getDefaultInstance()

    @Volatile
    private var deviceConnected = false

    fun addDataChangeListener(listener: DataChangeListener) {
        listeners.add(listener)
    }

    fun removeDataChangeListener(listener: DataChangeListener) {
        listeners.remove(listener)
    }

    /** The latest heat pump UI report; the default instance until one arrives. */
    fun getHpUiReport(): JtS1Heatpump.HPUIReport = hpUiReport

    /** The latest module list of the system. */
    fun getModulesData(): IotComm.ModuleClusterInfo = modulesData

    fun getModuleList(): List<IotComm.ModuleInfo> = modulesData.modulesList

    /** Caches the system's whole module list and tells the listeners of each module's address. */
    fun updateModulesData(data: IotComm.ModuleClusterInfo) {
        modulesData = data
        data.modulesList.map { it.addr }.distinct().forEach { addr -> listeners.forEach { it.onDataChange(addr) } }
    }

    /** Caches the heat pump's UI report and tells the listeners. */
    fun updateHpUiReport(report: JtS1Heatpump.HPUIReport) {
        hpUiReport = report
        listeners.forEach { it.onPowerHeatUiParamChange() }
    }

    /** The power heat module of the system; null when the module list holds none. */
    fun getModuleInfo(): IotComm.ModuleInfo? = modulesData.modulesList.firstOrNull { it.addr == ADDR_POWER_HEAT }

    fun hasPowerHeat(): Boolean = hasModule(ADDR_POWER_HEAT)

    fun hasEvCharger(): Boolean = hasModule(ADDR_EV_CHARGER)

    fun hasPowerGlow(): Boolean = hasModule(ADDR_POWER_GLOW)

    /** Set while the system's network is being set up again (not first set-up). */
    private var reconfigNetwork = false

    fun setReconfigNetwork(reconfig: Boolean) {
        reconfigNetwork = reconfig
    }

    fun isReconfigNetwork(): Boolean = reconfigNetwork

    private fun hasModule(addr: Int): Boolean = modulesData.modulesList.any { it.addr == addr }

    /** Whether the system is connected; a disconnect leaves no module reachable. */
    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    fun isConnected(): Boolean = deviceConnected

    /** Whether the system is connected and its module list has arrived. */
    fun isConnectReady(): Boolean = deviceConnected && modulesData.modulesCount > 0

    /** The system's latest network config; null until one is read. */
    @Volatile
    private var netConfig: JT303NetConfig? = null

    fun getNetConfig(): JT303NetConfig? = netConfig

    /** Caches the system's network config (CommandSender.parseNetConfig). */
    fun updateNetConfig(config: JT303NetConfig?) {
        netConfig = config
    }

    /** The system's EMS firmware version (packed, one byte per part); 0 until the system reports it. */
    @Volatile
    private var emsVersion = 0

    fun getVersion(): Int = emsVersion

    fun updateVersion(version: Int) {
        emsVersion = version
    }

    /** The system's latest running status (grid state). */
    private var sysStatus: JtS1Sys.SysStatus = JtS1Sys.SysStatus.getDefaultInstance()

    fun getSysStatus(): JtS1Sys.SysStatus = sysStatus

    /** Caches the system's running status from its report. */
    fun updateSysStatus(status: JtS1Sys.SysStatus) {
        sysStatus = status
    }

    /** The EMS's latest change report. */
    private var emsChangeReport: JtS1Sys.EmsChangeReport = JtS1Sys.EmsChangeReport.getDefaultInstance()

    fun getEmsChangeReport(): JtS1Sys.EmsChangeReport = emsChangeReport

    /** Caches the EMS's change report and tells the listeners. */
    fun updateEmsChangeReport(report: JtS1Sys.EmsChangeReport) {
        emsChangeReport = report
        listeners.forEach { it.onEmsChanged() }
    }

    /** The system's latest power flows; the default instance until one arrives. */
    @Volatile
    private var energyStreamReport: JtS1Sys.EnergyStreamReport = JtS1Sys.EnergyStreamReport.getDefaultInstance()

    fun getEnergyStreamReport(): JtS1Sys.EnergyStreamReport = energyStreamReport

    /** Caches the system's power-flow report and tells the listeners. */
    fun updateEnergyStreamReport(report: JtS1Sys.EnergyStreamReport) {
        energyStreamReport = report
        listeners.forEach { it.onEnergyStreamChange() }
    }

    /** The system's firmware version as the cloud reports it (the safety test page shows it). */
    private var firmwareVersion: String? = null

    fun getFirmwareVersion(): String? = firmwareVersion

    fun updateFirmwareVersion(version: String?) {
        firmwareVersion = version
    }

    /** The error the installer opened from the error list (its detail screen shows it). */
    private var currentErrorBean: DeviceErrorBean? = null

    fun getCurrentErrorBean(): DeviceErrorBean? = currentErrorBean

    fun setCurrentErrorBean(bean: DeviceErrorBean?) {
        currentErrorBean = bean
    }

    /** The system's configuration report (multi-peak scan). */
    private var sysConfig: JtS1Sys.SysConfig = JtS1Sys.SysConfig.getDefaultInstance()

    fun getSysConfig(): JtS1Sys.SysConfig = sysConfig

    fun updateSysConfig(config: JtS1Sys.SysConfig) {
        sysConfig = config
    }

    /** The system's current error codes, as parsed from its error report. */
    private var errorList: List<DeviceErrorBean> = emptyList()

    fun getErrorList(): List<DeviceErrorBean> = errorList

    /** Caches the system's current error codes and tells the listeners of the error type's change. */
    fun updateErrorList(list: List<DeviceErrorBean>, errorCodeType: Int) {
        errorList = list
        listeners.forEach { it.onErrorCodeChange(errorCodeType) }
    }

    /** The system whose network the installer's network pages are showing (EthernetViewModel). */
    @Volatile
    private var currentDevice: SystemDeviceBean? = null

    fun getCurrentDevice(): SystemDeviceBean? = currentDevice

    fun setCurrentDevice(device: SystemDeviceBean?) {
        currentDevice = device
    }

    /** Forgets every cached report and the connected state. */
    fun clear() {
        evChargingParamReports = emptyList()
        sysParams = JtS1Sys.SysParamGetAck.getDefaultInstance()
        hpUiReport = JtS1Heatpump.HPUIReport.getDefaultInstance()
        modulesData = IotComm.ModuleClusterInfo.getDefaultInstance()
        sysStatus = JtS1Sys.SysStatus.getDefaultInstance()
        emsChangeReport = JtS1Sys.EmsChangeReport.getDefaultInstance()
        energyStreamReport = JtS1Sys.EnergyStreamReport.getDefaultInstance()
        errorList = emptyList()
        netConfig = null
        sysConfig = JtS1Sys.SysConfig.getDefaultInstance()
        emsVersion = 0
        firmwareVersion = null
        deviceConnected = false
    }

    fun isModuleD1Connected(): Boolean = deviceConnected && hasModule(ADDR_EV_CHARGER)

    fun isModuleD3Connected(): Boolean = deviceConnected && hasModule(ADDR_POWER_HEAT)

    fun isModuleD4Connected(): Boolean = deviceConnected && hasModule(ADDR_POWER_GLOW)

    @Volatile
    private var evChargingParamReports: List<JtS1Ev.EVChargingParamReport> = emptyList()

    /** The last charging parameter report of each EV charger, in the order they first came. */
    fun getEvChargingParamReports(): List<JtS1Ev.EVChargingParamReport> = evChargingParamReports

    /** Keeps [report] as its charger's latest (by ev_sn), then tells the listeners of the EV charger. */
    fun updateEvChargingParamReport(report: JtS1Ev.EVChargingParamReport) {
        val list = evChargingParamReports.toMutableList()
        val index = list.indexOfFirst { it.evSn == report.evSn }
        if (index >= 0) list[index] = report else list.add(report)
        evChargingParamReports = list
        listeners.forEach { it.onDataChange(ADDR_EV_CHARGER) }
    }

    /** The EV chargers' charging power together (W). */
    fun getEvPower(): Float = evChargingParamReports.fold(0f) { sum, report -> sum + report.evPwr }

    /** Whether a charger's charging parameter report has come in (the EV settings screen reads the first). */
    fun isEvChargingDataReady(): Boolean = evChargingParamReports.isNotEmpty()

    fun getEvChargingParamList(): List<JtS1Ev.EVChargingParamReport> = evChargingParamReports

    /** The charger [sn] is now the bound one: the reports of any other charger (all, for "") are dropped. */
    fun setBoundEvSn(sn: String) {
        evChargingParamReports = evChargingParamReports.filter { it.evSn == sn }
        listeners.forEach { it.onDataChange(ADDR_EV_CHARGER) }
    }

    /** The system's parameters as its SysParamGetAck last gave them (SG-Ready, third-party PCS, battery limit). */
    @Volatile
    private var sysParams: JtS1Sys.SysParamGetAck = JtS1Sys.SysParamGetAck.getDefaultInstance()

    fun getSysParams(): JtS1Sys.SysParamGetAck = sysParams

    /** Caches the system's parameters from its SysParamGetAck. */
    fun updateSysParams(params: JtS1Sys.SysParamGetAck) {
        sysParams = params
    }

    fun isSgReadyEnable(): Boolean = sysParams.emsSgReadyEn

    /** The SG-Ready settings, or null when the system sent none. */
    fun getSgReadyParams(): JtS1Sys.SgReadyParam? = if (sysParams.hasEmsSgReadyParam()) sysParams.emsSgReadyParam else null

    fun isThirdPcsConnected(): Boolean = sysParams.thirdPcsStatus == 1

    /** Tells the listeners that the data of module address [addr] changed (HeatingRodParamHelper's reports). */
    fun notifyDataChange(addr: Int) {
        listeners.forEach { it.onDataChange(addr) }
    }

    /**
     * Asks for the current error codes of [errorCodeType] (a module address): the listeners get
     * them from the system's last error report (getErrorList) through onErrorCodeChange.
     */
    fun requestErrorCode(errorCodeType: Int) {
        listeners.forEach { it.onErrorCodeChange(errorCodeType) }
    }
}
