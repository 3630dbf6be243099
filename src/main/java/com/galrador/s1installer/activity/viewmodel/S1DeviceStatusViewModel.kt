package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dc.DeviceStatusStore
import app.util.LanguageUtils
import app.util.XlogLogger
import com.chad.library.adapter.base.entity.node.BaseNode
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.bean.pro.ProductAddrBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.utils.JsonUtils
import com.galrador.common.utils.ProtoJsonUtil
import com.galrador.s1installer.bean.BindSubDeviceBean
import com.galrador.s1installer.bean.DeviceSysData
import com.galrador.s1installer.bean.GroupTitleNode
import com.galrador.s1installer.bean.ItemNode
import com.google.protobuf.Message
import unnamed.JtS1Sys
import kotlin.math.abs

/**
 * The S1 (JT303) system's status page (S1DeviceStatusFragment): whether the system is linked, its
 * power flows and bound sub-devices as the page shows them ([refreshData], from the reports
 * JT303DataHelper keeps), the latest power-flow report for the flow lines, and the values of the
 * status tree's rows ([requestParamData]), after which [refreshEvent] redraws the tree.
 */
class S1DeviceStatusViewModel(application: Application) : BaseLifeViewModel(application) {

    private val connectState = MutableLiveData<Boolean>()
    private val deviceSysData = MutableLiveData<DeviceSysData>()
    private val energyStreamReport = MutableLiveData<JtS1Sys.EnergyStreamReport>()
    private val refreshEvent = MutableLiveData<Boolean>()

    fun connectState(): MutableLiveData<Boolean> = connectState

    fun deviceSysData(): LiveData<DeviceSysData> = deviceSysData

    fun energyStreamReport(): LiveData<JtS1Sys.EnergyStreamReport> = energyStreamReport

    fun refreshEvent(): LiveData<Boolean> = refreshEvent

    /**
     * The battery's reserve (the discharge lower limit, %) from the system's parameters; -1 until
     * the system has sent them.
     */
    fun reserveSoc(): Int {
        val params = JT303DataHelper.getSysParams()
        return if (params == JtS1Sys.SysParamGetAck.getDefaultInstance()) -1 else params.sysBatDsgDownLimit
    }

    /** Rebuilds what the page shows from the system's latest reports. */
    fun refreshData() {
        val report = JT303DataHelper.getEnergyStreamReport()
        val data = DeviceSysData()
        // One unit for all flows, taken from the largest of them (as the DC detail does).
        val isKw = listOf(report.mpptPwr, report.sysLoadPwr, report.sysGridPwr, report.bpPwr).maxOf { abs(it) } >= 1000
        data.pvPwr = DeviceStatusStore.formatPower(report.mpptPwr, isKw)
        data.loadPwr = DeviceStatusStore.formatPower(abs(report.sysLoadPwr), isKw)
        data.gridPwr = DeviceStatusStore.formatPower(abs(report.sysGridPwr), isKw)
        data.gridPwrNum = report.sysGridPwr
        data.isGridOff = JT303DataHelper.getSysStatus().sysGridSta != 0
        data.batPwr = DeviceStatusStore.formatPower(abs(report.bpPwr), isKw)
        data.batSoc = report.bpSoc.coerceAtMost(100).toString() + "%"
        data.batState = when {
            report.bpPwr > 0f -> 1
            report.bpPwr < 0f -> 0
            else -> -1
        }
        data.bindSubDeviceList = buildSubDevices(isKw)
        deviceSysData.postValue(data)
        energyStreamReport.postValue(report)
    }

    /** The sub-devices on the system's bus that the page shows (EV charger, PowerHeat, PowerGlow). */
    private fun buildSubDevices(isKw: Boolean): List<BindSubDeviceBean> {
        val list = mutableListOf<BindSubDeviceBean>()
        val addrs = JT303DataHelper.getModuleList().map { it.addr }
        if (ProductAddrBean.EV_CHARGING in addrs) {
            list.add(
                BindSubDeviceBean(
                    ProductAddrBean.EV_CHARGING,
                    DeviceStatusStore.formatPower(abs(JT303DataHelper.getEvPower()), isKw),
                    JT303DataHelper.isModuleD1Connected()
                )
            )
        }
        if (ProductAddrBean.POWER_HEAT in addrs) {
            list.add(BindSubDeviceBean(ProductAddrBean.POWER_HEAT, null, JT303DataHelper.isModuleD3Connected()))
        }
        if (ProductAddrBean.POWER_GLOW in addrs) {
            list.add(BindSubDeviceBean(ProductAddrBean.POWER_GLOW, null, JT303DataHelper.isModuleD4Connected()))
        }
        return list
    }

    /**
     * Fills the value of each row of [nodeList] from the report its module names, then asks the
     * page to redraw the tree.
     */
    fun requestParamData(nodeList: List<BaseNode>) {
        val reports = buildReportMap()
        nodeList.toList().forEach { group ->
            if (group is GroupTitleNode) {
                group.childNode?.forEach { node ->
                    if (node is ItemNode) {
                        val report = reports[node.itemModule] ?: return@forEach
                        val value = readPath(report, node.itemKey)
                        if (node.itemValueMap.isEmpty()) {
                            node.itemValue = value
                        } else if (value.isNotEmpty()) {
                            node.itemValue = node.itemValueMap[value]?.get(LanguageUtils.getLanguageTag()) ?: value
                        }
                    }
                }
            }
        }
        refreshEvent.postValue(true)
    }

    /** Each report the rows can name, as a map of its fields. */
    private fun buildReportMap(): Map<String, Map<String, Any>> {
        val map = mutableMapOf<String, Map<String, Any>>()
        REPORT_MODULES.forEach { (module, report) ->
            try {
                map[module] = JsonUtils.getInstance().mapFromJson(ProtoJsonUtil.protoToJson(report()))
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "buildReportMap: $module ${e.message}")
            }
        }
        return map
    }

    /** The value at [path] ("a" or "a.b.c") in [report] as text; "" when it is absent. */
    private fun readPath(report: Map<String, Any>, path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        var current: Any? = report
        for (key in path.split(".")) {
            current = (current as? Map<*, *>)?.get(key) ?: return ""
        }
        return when (current) {
            is Double -> if (current % 1.0 == 0.0) current.toLong().toString() else String.format("%.2f", current)
            is Map<*, *>, is List<*> -> ""
            else -> current.toString()
        }
    }

    companion object {
        private const val TAG = "S1DeviceStatusViewModel"

        /**
         * The report each row's module name reads (the cloud's display configuration names them;
         * no file gives the names, so they follow the reports' own names).
         */
        private val REPORT_MODULES: Map<String, () -> Message> = mapOf(
            "energystreamreport" to { JT303DataHelper.getEnergyStreamReport() },
            "emschangereport" to { JT303DataHelper.getEmsChangeReport() },
            "sysstatus" to { JT303DataHelper.getSysStatus() },
            "sysparam" to { JT303DataHelper.getSysParams() },
        )
    }
}
