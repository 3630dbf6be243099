/*
 * A ViewModel for an EV charging-station settings screen. It loads the stations bound to a main
 * serial number from a server API in a coroutine. It sends bind, unbind, parameter and RS485-list
 * commands over BLE through CommandSender and parses a protobuf ack from each reply packet.
 * Results reach the UI only through the lazy LiveData fields, which are set with postValue, so BLE
 * and coroutine callbacks can deliver them from any thread. Unbinding starts a server request and
 * then the BLE command, and neither waits for the other.
 */
package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.BaseResponseObserver
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.CommandSender
import app.matter.ApiService
import api.DeviceApi
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.proto.JtS1Ev
import com.galrador.commonwidget.bean.EcoUserDeviceBean
import com.galrador.commonwidget.bean.UnBindBean
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class EvChargingSettingsViewModel(application: Application) :
    BaseLifeViewModel(application) {

    private val TAG = "EvChargingSettingsViewModel"

    /**
     * Only stored here; no method in this class reads or writes it.
     */
    var alreadyBind = false

    /**预计电量设置**/
    val expectedPowerMax = 200  // 最大值
    val expectedPowerMin = 0  // 最小值
    val expectedPowerUnit = "kWh"                             // 单位
    val EXPECTED_POWER_DEFAULT = 20  // 默认值

    /**停充soc设置**/
    val batteryLevelMax = 100  // 最大值
    val batteryLevelMin = 0   // 最小值
    val batteryLevelUnit = "%"                      // 单位
    val BATTERY_LEVEL_DEFAULT = 30  // 默认值

    /**保存设置前临时设置的值**/
    var curExpectedPowerValue = EXPECTED_POWER_DEFAULT
    var curStopSocValue = BATTERY_LEVEL_DEFAULT

    /**上一次获取的值**/
    var originExpectedPowerValue = EXPECTED_POWER_DEFAULT
    var originStopSocValue = BATTERY_LEVEL_DEFAULT

    /**当前绑定的sn**/
    var curSn = ""

    /**原始绑定的SN**/
    var originSn = ""

    /**充电桩绑定flow**/
    val userDeviceListLiveData by lazy {
        MutableLiveData<List<EcoUserDeviceBean>>()
    }

    /**
     * Receives the serial list from queryEv485ChargingList, or null when the reply carries no
     * packet.
     */
    val get485EvChargingListLiveData by lazy {
        MutableLiveData<List<String>?>()
    }

    /**
     * Null means the device or its sn was missing or the reply had no packet; otherwise it holds
     * the parsed ack.
     */
    val bindEvChargingLiveData by lazy {
        MutableLiveData<JtS1Ev.EVChargingBindAck?>()
    }

    /**
     * Holds -1 when the device or its sn is missing, the ack's result when a packet is parsed, and
     * otherwise the raw BLE callback code.
     */
    val unbindEvChargingLiveData by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Filled the same way as unbindEvChargingLiveData: -1, the ack result, or the callback code.
     */
    val setEVChargingParamLiveData by lazy {
        MutableLiveData<Int>()
    }

    /**
     * The online argument passes through to the API unchanged, including null. Any exception goes
     * to exceptionHandler, so a failed load posts nothing and observers keep their old list.
     */
    fun getUserDeviceListByJtSn(belveRiaSn: String, productType: Int = 90, online: Int? = null) {
        viewModelScope.launch(exceptionHandler) {
            val deviceList = ApiService.create(DeviceApi::class.java)
                .getUserDeviceListByJtSn(belveRiaSn, productType, online)
            userDeviceListLiveData.postValue(deviceList)
        }
    }

    /**
     * Only logs, and it is used by the coroutine in getUserDeviceListByJtSn.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        XlogLogger.errorTagged(TAG, "exceptionHandler: $throwable")
    }

    fun bindEvCharging(
        bleDeviceItemBean: BleDeviceItemBean?,
        evChargingSn: String,
        commuteType: Int
    ) {
        // No BLE command is sent when there is no device or no sn; observers get null at once.
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            bindEvChargingLiveData.postValue(null) // 空
            return
        }

        CommandSender.sendEvChargingBind(
            bleDeviceItemBean,
            evChargingSn,
            true,
            commuteType,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "bindEvCharging onResult: code = $code packet = $packet")
                    packet?.apply {
                        val bindRlt: JtS1Ev.EVChargingBindAck = JtS1Ev.EVChargingBindAck.parseFrom(payload)
                        XlogLogger.debugTagged(TAG, "bindEvCharging onResult: EVChargingBindAck = $bindRlt")
                        // 判断sn是否一致
                        if (evChargingSn != bindRlt.evSn) {
                            XlogLogger.errorTagged(TAG, "onResult: 充电桩绑定警告 setSn = $evChargingSn returnSn = ${bindRlt.evSn}")
                        }
                        bindEvChargingLiveData.postValue(bindRlt)

                    }?:kotlin.run {
                        bindEvChargingLiveData.postValue(null)
                    }
                }
            }
        )
    }

    fun unbindEvCharging(
        bleDeviceItemBean: BleDeviceItemBean?,
        evChargingSn: String,
    ) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            unbindEvChargingLiveData.postValue(-1) // 空
            return
        }

        // 解绑充电桩通知后台
        unbindFromServer(bleDeviceItemBean.sn, evChargingSn)

        CommandSender.sendEvChargingBind(
            bleDeviceItemBean,
            evChargingSn,
            false,
            1,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "unbindEvCharging onResult: code = $code packet = $packet")
                    packet?.apply {
                        val unbindRlt: JtS1Ev.EVChargingBindAck = JtS1Ev.EVChargingBindAck.parseFrom(payload)
                        XlogLogger.debugTagged(TAG, "unbindEvCharging onResult: EVChargingBindAck = $unbindRlt")
                        unbindEvChargingLiveData.postValue(unbindRlt.result)
                    }?:kotlin.run {
                        // With no packet, the transport code is posted on the same LiveData as ack
                        // results, so observers cannot tell the two apart by source.
                        unbindEvChargingLiveData.postValue(code)
                    }
                }
            }
        )
    }

    fun setEvChargingParam(
        bleDeviceItemBean: BleDeviceItemBean?,
        evChargingSn: String,
        expectChargingEnergy: Int,
        stopChargingSoc: Int,
    ) {
        if (bleDeviceItemBean == null || bleDeviceItemBean.sn.isNullOrEmpty()) {
            setEVChargingParamLiveData.postValue(-1) // 空
            return
        }

        CommandSender.sendEvChargingParam(
            bleDeviceItemBean,
            evChargingSn,
            expectChargingEnergy.toFloat(),
            stopChargingSoc,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "setEVChargingParam onResult: code = $code packet = $packet")
                    packet?.apply {
                        // The reply is parsed as a bind ack as well, and only its result field is
                        // used.
                        val bindRlt: JtS1Ev.EVChargingBindAck = JtS1Ev.EVChargingBindAck.parseFrom(payload)
                        XlogLogger.debugTagged(TAG, "setEVChargingParam onResult: EVChargingBindAck = $bindRlt")
                        setEVChargingParamLiveData.postValue(bindRlt.result)

                    }?:kotlin.run {
                        setEVChargingParamLiveData.postValue(code)
                    }
                }
            }
        )
    }

    fun queryEv485ChargingList(
        bleDeviceItemBean: BleDeviceItemBean?,
    ) {
        // Unlike the other commands there is no null check here, so a null device is passed
        // straight to CommandSender.
        CommandSender.sendEv485ChargingList(
            bleDeviceItemBean,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "get485EvChargingList onResult: code = $code packet = $packet")
                    packet?.apply {
                        val listRlt: JtS1Ev.EVChargingListAck = JtS1Ev.EVChargingListAck.parseFrom(payload)
                        XlogLogger.debugTagged(TAG, "get485EvChargingList onResult: EVChargingListAck = $listRlt")
                        get485EvChargingListLiveData.postValue(listRlt.evSnList)

                    }?:kotlin.run {
                        get485EvChargingListLiveData.postValue(null)
                    }
                }
            }
        )
    }

    private fun unbindFromServer(mainSn: String?, subSn: String?) {
        val bean = UnBindBean(mainSn, subSn)
        // The request runs on the IO scheduler, and RxLife.to(this) ties the subscription to this
        // ViewModel's lifecycle. The outcome is only logged and never reaches any LiveData.
        ApiService.create(DeviceApi::class.java).unbindDevice(bean)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onNext(tBaseResponse: BaseResponse<Any>) {
                    super.onNext(tBaseResponse)
                    XlogLogger.debugTagged(TAG, "unbind: ${tBaseResponse.code}")
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    XlogLogger.errorTagged(TAG, "unbind ${e?.stackTraceToString()}")
                }
            })
    }

}
