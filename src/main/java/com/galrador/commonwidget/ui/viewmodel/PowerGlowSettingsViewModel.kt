package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import api.DeviceApi
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.CommandSender
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.bean.DeviceErrorBean
import com.galrador.common.helper.HeatingRodParamHelper
import com.galrador.common.helper.JT303DataHelper
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.JtS1EcologyDev
import unnamed.JtS1HeatingRod

/**
 * The PowerGlow (FT308) add and settings screens' view model: the user's devices attached to the
 * system (getUserDeviceListByJtSn fills [userDeviceListLiveData]), the PowerGlows found on the
 * system's RS-485 bus ([snListLiveData]), bind and unbind over the EMS's ecology-device commands,
 * and the water tank volume set ([settingsResultLiveData]: 0 success, otherwise the ack's result
 * or the command's code, -1 without a device).
 */
class PowerGlowSettingsViewModel(application: Application) : BaseLifeViewModel(application) {
    val logTag = "PowerGlowSettingsVM"

    /** The PowerGlow's module address and product type (DeviceNameHelper's FT308). */
    private val ADDR_POWER_GLOW = 212
    private val PRODUCT_TYPE_POWER_GLOW = 33

    val userDeviceListLiveData by lazy(UserDeviceListLiveDataInitializer)

    val snListLiveData by lazy(EvPowerGlowListLiveDataInitializer)

    val bindAckLiveData by lazy(UnbindPowerGlowLiveDataInitializer)

    val devBindAckLiveData by lazy(UnbindPowerGlowLiveDataInitializer)

    val settingsResultLiveData by lazy(PowerGlowParamLiveDataInitializer)

    /** Whether a PowerGlow is bound to the system, and which (the screen's back check compares it). */
    private var alreadyBind = false
    private var boundSn = ""

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        XlogLogger.errorTagged(logTag, "exceptionHandler: $throwable")
    }

    fun isAlreadyBind(): Boolean = alreadyBind

    fun setBindAcked(bound: Boolean) {
        alreadyBind = bound
    }

    fun getBoundSn(): String = boundSn

    /** The user's PowerGlows attached to the system [sn]; a failure only logs, so observers get nothing new. */
    fun loadUserDeviceList(sn: String) {
        viewModelScope.launch(exceptionHandler) {
            val deviceList = ApiService.create(DeviceApi::class.java).getUserDeviceListByJtSn(sn, PRODUCT_TYPE_POWER_GLOW, null)
            userDeviceListLiveData.postValue(deviceList)
        }
    }

    /**
     * Reads the system's bound ecology devices (kept in HeatingRodParamHelper; a bound PowerGlow
     * sets the bound state), then asks for the PowerGlows on its bus: [snListLiveData] gets their
     * serial numbers, or null without an answer.
     */
    fun checkBleStatus(bleDeviceItemBean: BleDeviceItemBean?) {
        val mac = bleDeviceItemBean?.bleAddress
        CommandSender.getEcologyDevBindList(mac, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(logTag, "checkBleStatus bind list: code = $code packet = $packet")
                packet?.let {
                    val report = JtS1EcologyDev.EcologyDevBindListReport.parseFrom(it.payload)
                    HeatingRodParamHelper.updateBindList(report)
                    report.devItemList.firstOrNull { item -> item.addr == ADDR_POWER_GLOW }?.let { item ->
                        alreadyBind = true
                        boundSn = item.devSn
                    }
                }
                CommandSender.getEcologyDevices(mac, ADDR_POWER_GLOW, object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, packet: Packet?) {
                        XlogLogger.debugTagged(logTag, "checkBleStatus 485 list: code = $code packet = $packet")
                        packet?.let {
                            snListLiveData.postValue(JtS1EcologyDev.EcologyDevGetAck.parseFrom(it.payload).devSnList)
                        } ?: snListLiveData.postValue(null)
                    }
                })
            }
        })
    }

    /** Binds the PowerGlow [sn] ([commuteType] 1: picked from the user's devices); [bindAckLiveData] gets the ack, null without one. */
    fun bindDevice(bleDeviceItemBean: BleDeviceItemBean?, sn: String, commuteType: Int) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            bindAckLiveData.postValue(null)
            return
        }
        CommandSender.sendEcologyDevBind(bleDeviceItemBean.bleAddress, ADDR_POWER_GLOW, sn, true, commuteType, ackListener("bindDevice") {
            if (it?.result == 0) {
                boundSn = it.devSn
            }
            bindAckLiveData.postValue(it)
        })
    }

    /** Unbinds the PowerGlow [sn]; [devBindAckLiveData] gets the ack, null without one. */
    fun unbindDevice(bleDeviceItemBean: BleDeviceItemBean?, sn: String) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            devBindAckLiveData.postValue(null)
            return
        }
        CommandSender.sendEcologyDevBind(bleDeviceItemBean.bleAddress, ADDR_POWER_GLOW, sn, false, 1, ackListener("unbindDevice") {
            if (it?.result == 0) {
                alreadyBind = false
                boundSn = ""
            }
            devBindAckLiveData.postValue(it)
        })
    }

    private fun ackListener(name: String, block: (JtS1EcologyDev.EcologyDevBindAck?) -> Unit) =
        object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(logTag, "$name onResult: code = $code packet = $packet")
                block(packet?.let { JtS1EcologyDev.EcologyDevBindAck.parseFrom(it.payload) })
            }
        }

    /** Sets the water tank volume ([waterTank] L) of the PowerGlow [sn]. */
    fun updateWaterTank(bleDeviceItemBean: BleDeviceItemBean?, sn: String, waterTank: Int) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            settingsResultLiveData.postValue(-1)
            return
        }
        CommandSender.setHeatingRodWaterTank(bleDeviceItemBean.bleAddress, sn, waterTank, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(logTag, "updateWaterTank onResult: code = $code packet = $packet")
                packet?.let {
                    settingsResultLiveData.postValue(JtS1HeatingRod.HeatingRodParamSetAck.parseFrom(it.payload).result)
                } ?: settingsResultLiveData.postValue(code)
            }
        })
    }

    /** The system's current error codes that concern the PowerGlow. */
    fun getErrorCodeList(): List<DeviceErrorBean> = JT303DataHelper.getErrorList().filter { ADDR_POWER_GLOW in it.productAddr }
}
