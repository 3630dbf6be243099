/*
 * Computes a packed Int describing a device's parallel (merge) settings and network state for a
 * BLE advertisement merge bean. It reads the EMS change report for the given sn and the current
 * net config from JT303DataHelper. Report values are used only when exactly one device is known
 * and the field is present; otherwise defaults apply. The flags are placed into a
 * JtBleAdvMergeBean, and JtBleAdvMergeBean.getJtReserver2 turns them into the returned Int.
 */
package com.galrador.s1installer.utils

import com.galrador.common.helper.EmsReportHelper
import com.galrador.common.helper.JT303DataHelper
import com.galrador.commonwidget.bean.JtBleAdvMergeBean
import app.util.XlogLogger
import unnamed.JtS1Sys

object BelveRiaMergeHelper {
    private const val TAG = "BelveRiaMergeHelper"

    /**
     * 为了判断JtBleAdvMergeBean要允许设备并机，从多个缓存中获取合并模式配置信息
     */
    fun getMasterMergeReserve(sn: String): Int {
        val deviceSettings = EmsReportHelper.getEmsChangeReports()[sn]
        // Defaults to true when getDevices() holds more than one entry, when sn has no report, or
        // when the report lacks the field, so only a single-device setup with a reported value
        // uses that value.
        val parallelAllowState =
            if (EmsReportHelper.getDevices().size > 1 || deviceSettings == null || !deviceSettings.hasParallelAllowState()) {
                true
            } else {
                XlogLogger.debugTagged(
                    TAG, "getMasterJtBleAdvMergeBean: parallelAllowState " +
                            "realValue = ${deviceSettings.parallelAllowState}"
                )
                deviceSettings.parallelAllowState
            }
        // Uses the same fallback conditions as parallelAllowState, so with two or more devices a
        // reported parallelType is ignored and 2 is used.
        val parallelType =
            if (EmsReportHelper.getDevices().size > 1 || deviceSettings == null || !deviceSettings.hasParallelType()) {
                // 未读到默认为2
                2
            } else {
                XlogLogger.debugTagged(
                    TAG, "getMasterJtBleAdvMergeBean: parallelType " +
                            "realValue = ${deviceSettings.parallelType}"
                )
                deviceSettings.parallelType
            }

        val ethConfig = JT303DataHelper.getNetConfig()
        // True only when phyConnection equals 1; a null config or null ethWanInfoBean compares
        // null == 1 and gives false.
        val ethMode =
            ethConfig?.ethWanInfoBean?.phyConnection == 1
        val net4GConfig = JT303DataHelper.getNetConfig()
        // True only when status equals 0; a null config or bean gives false rather than throwing.
        val net4xMode =
            net4GConfig?.net4GInfoBean?.status == 0

        XlogLogger.debugTagged(
            TAG, "getMasterJtBleAdvMergeBean: " +
                    "netConfig = ${JT303DataHelper.getNetConfig()}"
        )

        // The first flag is always passed as true here, and the last comes from
        // JtVersionCompatibleUtils for the same sn.
        val jtBleAdvMergeBean = JtBleAdvMergeBean(
            true,
            parallelAllowState,
            parallelType,
            ethMode,
            net4xMode,
            JtVersionCompatibleUtils.isVersionCompatible(sn)
        )

        XlogLogger.debugTagged(
            TAG, "getMasterJtBleAdvMergeBean: " +
                    "jtBleAdvMergeBean = ${jtBleAdvMergeBean}"
        )

        // The bean itself is not returned, only the Int that getJtReserver2 derives from it.
        return JtBleAdvMergeBean.getJtReserver2(jtBleAdvMergeBean)
    }
}
