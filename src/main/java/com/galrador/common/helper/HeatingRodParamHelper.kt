package com.galrador.common.helper

import unnamed.JtS1EcologyDev
import unnamed.JtS1HeatingRod

/**
 * The JT303 system's ecology devices as its reports last gave them: the bound devices of each
 * module address (EcologyDevBindListReport; 212 is the PowerGlow) and each PowerGlow's parameter
 * report (by serial number). The PowerGlow screens read them; each update tells JT303DataHelper's
 * listeners of the address.
 */
object HeatingRodParamHelper {

    /** The PowerGlow's module address. */
    private const val ADDR_POWER_GLOW = 212

    @Volatile
    private var bindItems: List<JtS1EcologyDev.EcologyDevBindItem> = emptyList()

    @Volatile
    private var paramReports: Map<String, JtS1HeatingRod.HeatingRodParamReport> = emptyMap()

    /** The bound device [sn] at module address [addr], or null when it isn't bound. */
    fun getBindDevice(addr: Int, sn: String?): JtS1EcologyDev.EcologyDevBindItem? =
        bindItems.firstOrNull { it.addr == addr && it.devSn == sn }

    /** The bound devices at module address [addr], in the order the report gave them. */
    fun getBindItems(addr: Int): List<JtS1EcologyDev.EcologyDevBindItem> = bindItems.filter { it.addr == addr }

    /** The last parameter report of the PowerGlow [sn], or null when none came. */
    fun getChargingParamReport(sn: String): JtS1HeatingRod.HeatingRodParamReport? = paramReports[sn]

    /** Keeps the system's bound device list from its report. */
    fun updateBindList(report: JtS1EcologyDev.EcologyDevBindListReport) {
        val oldItems = bindItems
        bindItems = report.devItemList
        (oldItems + report.devItemList).map { it.addr }.distinct().forEach { JT303DataHelper.notifyDataChange(it) }
    }

    /** Keeps [report] as its PowerGlow's latest. */
    fun updateParamReport(report: JtS1HeatingRod.HeatingRodParamReport) {
        paramReports = paramReports + (report.devSn to report)
        JT303DataHelper.notifyDataChange(ADDR_POWER_GLOW)
    }
}
