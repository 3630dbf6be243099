package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DeviceApi
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.CommandSender
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.DeviceErrorBean
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.proto.JtS1Heatpump
import com.galrador.commonwidget.bean.PowerHeatInfoBean
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import kotlinx.coroutines.launch
import unnamed.JtS1Sys

/**
 * The PowerHeat add, bind and settings screens' view model: what the device picker is opened
 * with to find a PowerHeat, the cloud's information on a scanned PowerHeat
 * ([getPowerHeatInfoResult]; null when the call failed) and the bind through the EMS
 * ([getBindAckResult]; null without an ack).
 */
class PowerHeatViewModel(application: Application) : BaseLifeViewModel(application) {

    private val TAG = "PowerHeatViewModel"

    private val powerHeatInfoResult = MutableLiveData<BaseResponse<PowerHeatInfoBean>?>()

    private val bindAckResult = MutableLiveData<JtS1Sys.EmsEcologyDevBindAck?>()

    private val unbindResult = MutableLiveData<JtS1Sys.EmsEcologyDevBindAck?>()

    /** The serial number of the PowerHeat the settings screen shows. */
    private var powerHeatSn = ""

    /** The scanned PowerHeat's information, kept for the parameter set after the bind. */
    private var powerHeatInfo: PowerHeatInfoBean? = null

    /** The product types the device picker shows: the PowerHeat only. */
    fun getJumpData(): ArrayList<Int> = arrayListOf(POWER_HEAT_PRODUCT_TYPE)

    fun getScanRequestCode(): Int = SCAN_REQUEST_CODE

    fun getPowerHeatInfoResult(): MutableLiveData<BaseResponse<PowerHeatInfoBean>?> = powerHeatInfoResult

    fun getBindAckResult(): MutableLiveData<JtS1Sys.EmsEcologyDevBindAck?> = bindAckResult

    fun getPowerHeatInfo(): PowerHeatInfoBean? = powerHeatInfo

    fun setPowerHeatInfo(info: PowerHeatInfoBean?) {
        powerHeatInfo = info
    }

    /** Asks the cloud for the PowerHeat the scanned [deviceCode] names. */
    fun queryDevice(deviceCode: String) {
        postLoading()
        viewModelScope.launch {
            val result = try {
                ApiService.create(DeviceApi::class.java).getPowerHeatInfo(deviceCode)
            } catch (e: Exception) {
                XlogLogger.errorTagged(TAG, "queryDevice: $e")
                null
            }
            powerHeatInfoResult.postValue(result)
        }
    }

    /** Sends [bind] (a bind or an unbind) to the system's EMS. */
    fun bindDevice(bleDeviceItemBean: BleDeviceItemBean?, bind: JtS1Sys.EmsEcologyDevBind) {
        postLoading()
        CommandSender.sendEmsEcologyDevBind(bleDeviceItemBean?.bleAddress, bind, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "bindDevice onResult: code = $code packet = $packet")
                bindAckResult.postValue(packet?.let { JtS1Sys.EmsEcologyDevBindAck.parseFrom(it.payload) })
            }
        })
    }

    /** Sends [bind] (an unbind, from the settings screen) to the system's EMS; [getUnbindResult] gets the ack, null without one. */
    fun sendDevBind(bleDeviceItemBean: BleDeviceItemBean?, bind: JtS1Sys.EmsEcologyDevBind) {
        CommandSender.sendEmsEcologyDevBind(bleDeviceItemBean?.bleAddress, bind, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(TAG, "sendDevBind onResult: code = $code packet = $packet")
                unbindResult.postValue(packet?.let { JtS1Sys.EmsEcologyDevBindAck.parseFrom(it.payload) })
            }
        })
    }

    fun getUnbindResult(): MutableLiveData<JtS1Sys.EmsEcologyDevBindAck?> = unbindResult

    fun getPowerHeatSn(): String = powerHeatSn

    fun setPowerHeatSn(sn: String) {
        powerHeatSn = sn
    }

    /**
     * Whether the PowerHeat runs: bit 0 of the first byte of its UI report's extended info (the
     * byte whose bits 1 and 2 are the single zone and hot water flags the add settings screen reads).
     */
    fun isRunning(hpUiReport: JtS1Heatpump.HPUIReport): Boolean {
        val extInfo = hpUiReport.hpMaster.extInfo.toByteArray()
        return extInfo.isNotEmpty() && (extInfo[0].toInt() and RUNNING_BIT) != 0
    }

    /** The system's current error codes that concern the PowerHeat (module address 211). */
    fun getErrorCodeList(): List<DeviceErrorBean> = JT303DataHelper.getErrorList().filter { ADDR_POWER_HEAT in it.productAddr }

    /** The PowerHeat's last UI report (the add settings screen keeps it current). */
    private var hpUiReport: JtS1Heatpump.HPUIReport = JtS1Heatpump.HPUIReport.getDefaultInstance()

    fun getHpUiReport(): JtS1Heatpump.HPUIReport = hpUiReport

    fun setHpUiReport(report: JtS1Heatpump.HPUIReport) {
        hpUiReport = report
    }

    fun isSystemRunning(): Boolean = isRunning(hpUiReport)

    /** The add settings screen's values as the PowerHeat reported them (zones, hot water, air conditioner type). */
    private var curIsSingleZone = false
    private var curHotWaterSetting = false
    private var curAirConditionerMode: Int? = null

    fun getCurIsSingleZone(): Boolean = curIsSingleZone

    fun setCurIsSingleZone(singleZone: Boolean) {
        curIsSingleZone = singleZone
    }

    fun getCurHotWaterSetting(): Boolean = curHotWaterSetting

    fun setCurHotWaterSetting(enable: Boolean) {
        curHotWaterSetting = enable
    }

    fun getCurAirConditionerMode(): Int? = curAirConditionerMode

    fun setCurAirConditionerMode(mode: Int?) {
        curAirConditionerMode = mode
    }

    /** Which of the values the save changes; each is written in turn, zones first. */
    private var singleZoneChanged = false
    private var hotWaterChanged = false
    private var airConditionerTypeChanged = false

    fun isSingleZoneChanged(): Boolean = singleZoneChanged

    fun setSingleZoneChanged(changed: Boolean) {
        singleZoneChanged = changed
    }

    fun isHotWaterChanged(): Boolean = hotWaterChanged

    fun setHotWaterChanged(changed: Boolean) {
        hotWaterChanged = changed
    }

    fun isAirConditionerTypeChanged(): Boolean = airConditionerTypeChanged

    fun setAirConditionerTypeChanged(changed: Boolean) {
        airConditionerTypeChanged = changed
    }

    companion object {
        /** The PowerHeat's module address. */
        private const val ADDR_POWER_HEAT = 211

        /** The running flag in the UI report's first extended byte: bit not named by any file. */
        private const val RUNNING_BIT = 0x01

        /** PowerHeat's product type (DeviceNameHelper, SelectDeviceActivity). */
        const val POWER_HEAT_PRODUCT_TYPE = 1001

        /** The request code of the code scanner the bind screens open. */
        const val SCAN_REQUEST_CODE = 0x1001
    }
}
