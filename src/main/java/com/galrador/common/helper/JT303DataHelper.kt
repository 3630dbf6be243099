package com.galrador.common.helper

import com.galrador.common.proto.JtS1Heatpump
import com.galrador.corebiz.bluetooth.proto.IotComm
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The cache of the JT303 system's latest reports: the heat pump UI report and the module list,
 * with whether the system is connected. Screens read the cache and hear of changes through
 * [DataChangeListener]; the receive path hands each new report to the update methods.
 */
object JT303DataHelper {

    /** Bus address of the D1 module. */
    private const val ADDR_MODULE_D1 = 209

    /** Bus address of the D3 module. */
    private const val ADDR_MODULE_D3 = 211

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

    /** Caches a new heat pump UI report and tells the listeners. */
    fun updateHpUiReport(report: JtS1Heatpump.HPUIReport) {
        hpUiReport = report
        listeners.forEach { it.onPowerHeatUiParamChange() }
    }

    /** Caches the system's module list and tells the listeners about each module in it. */
    fun updateModules(modules: IotComm.ModuleClusterInfo) {
        modulesData = modules
        modules.modulesList.forEach { module -> listeners.forEach { it.onDataChange(module.addr) } }
    }

    /**
     * The module that carries its own serial number (the power heat behind the JT303); null when
     * the module list holds none.
     */
    fun getModuleInfo(): IotComm.ModuleInfo? = modulesData.modulesList.firstOrNull { it.moduleSn.isNotEmpty() }

    /** Whether the system is connected; a disconnect leaves no module reachable. */
    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    fun isModuleD1Connected(): Boolean = isModuleConnected(ADDR_MODULE_D1)

    fun isModuleD3Connected(): Boolean = isModuleConnected(ADDR_MODULE_D3)

    private fun isModuleConnected(addr: Int): Boolean =
        deviceConnected && modulesData.modulesList.any { it.addr == addr }
}
