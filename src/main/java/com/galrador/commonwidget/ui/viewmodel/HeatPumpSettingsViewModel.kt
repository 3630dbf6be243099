/*
 * Holds the value ranges, units and current selections for a heat pump settings screen. It checks
 * whether a heat pump module is present and sends SG Ready commands over BLE through
 * CommandSender. Both senders report one Int to the caller. That Int is the result field of the
 * parsed EmsSgReadySetAck when a reply packet arrives, or the listener's code when it does not.
 */
package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import annotations.CurSelectedMode
import app.ble.callback.BleCommand
import com.galrador.base.BaseLifeViewModel
import com.galrador.common.helper.JT303DataHelper
import app.command.CommandSender
import app.util.XlogLogger
import app.ble.packet.Packet
import unnamed.JtS1Sys

class HeatPumpSettingsViewModel(application: Application) : BaseLifeViewModel(application) {

    /**
     * Shared log tag for the onResult logging in both command callbacks.
     */
    private val TAG = "HeatPumpSettingsViewMod"

    /**
     * 额定功率最小值
     */
    val ratedPowerMin = 1
    /**
     * 额定功率最大值
     */
    val ratedPowerMax = 10f
    /**
     * 额定功率单位
     */
    val powerUnit = "KW"

    /**
     * 电池电量最小值
     */
    val batteryLevelMin = 0

    /**
     * 电池电量最大值
     */
    val batteryLevelMax = 100

    /**
     * 电池电量单位
     */
    val batteryLevelUnit = "%"

    /**
     * 切换时间最小值
     */
    val switchTimeMin = 300

    /**
     * 切换时间最大值
     */
    val switchTimeMax = 1200

    /**
     * 切换时间单位
     */
    val switchTimeUnit = "s"

    /**
     * 当前选中的模式
     */
    @CurSelectedMode
    var curSelectedMode = 1

    /**
     * 当前额定功率
     */
    var curRatedPower: Float? = null

    /**
     * 当前模式3的开启推荐功率
     */
    var curMode3RecommendedOnPower = 3.0f

    /**
     * 当前模式4的开启强制功率
     */
    var curMode4ForcedOnPower = 5.0f

    /**
     * 当前模式4的开启强制电量
     */
    var curMode4ForcedOnBattery = 10

    /**
     * 当前模式1的关闭功率
     */
    var curMode1OffPower = 3.0f

    /**
     * 当前模式1的关闭电量
     */
    var curMode1OffBattery = 20

    /**
     * 当前切换时间
     */
    var curSwitchTime = 600

    /**
     * 当前手动选中的模式
     */
    var curManualSelectedModeCheckedId = -1

    /**
     * Scans the module list from JT303DataHelper and returns true as soon as one module has addr
     * 208. An empty list gives false.
     */
    fun hasHeatPumpModule(): Boolean {
        return JT303DataHelper.getModulesData().modulesList.any {
            it.addr == 208
        }
    }

    /**
     * Sends setEmsSgReady with the flag set to true and the caller's sgReadyParam. The block runs
     * once, from inside the BLE listener's onResult.
     */
    fun setSgReady(
        bleAddress: String?, sgReadyParam: JtS1Sys.SgReadyParam, block: (result: Int) -> Unit,
    ) {
        CommandSender.setEmsSgReady(bleAddress, true, sgReadyParam,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.d(TAG, "onResult: setEmsSgReady code = $code packet = $packet")
                    // When a packet is present, the code argument is ignored and the ack's own
                    // result is reported instead.
                    packet?.let {
                        val emsSgReadySetAck: JtS1Sys.EmsSgReadySetAck = JtS1Sys.EmsSgReadySetAck
                            .parseFrom(it.payload)
                        XlogLogger.d(TAG, "onResult: emsSgReadySetAck = $emsSgReadySetAck")
                        block(emsSgReadySetAck.result)
                    } ?: run {
                        block(code)
                    }
                }
            })
    }

    /**
     * Same request and reply handling as setSgReady, but the flag is sent as false and no
     * parameter is passed.
     */
    fun setSgReadyMode(bleAddress: String?, block: (result: Int) -> Unit) {
        // sgReadyParam is left at its default
        CommandSender.setEmsSgReady(
            bleAddress, false, listener = object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.d(TAG, "onResult: code = $code packet = $packet")
                    packet?.let {
                        val emsSgReadySetAck: JtS1Sys.EmsSgReadySetAck = JtS1Sys.EmsSgReadySetAck
                            .parseFrom(it.payload)
                        XlogLogger.d(TAG, "onResult: emsSgReadySetAck = $emsSgReadySetAck")
                        block(emsSgReadySetAck.result)
                    } ?: run {
                        block(code)
                    }
                }
            }
        )
    }

}
