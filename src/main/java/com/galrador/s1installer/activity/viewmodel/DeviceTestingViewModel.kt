/*
 * Uploads app event reports to the server and exchanges two BLE commands with a device, turning
 * each outcome into a LiveData value that observers watch. The upload runs on the RxJava IO
 * scheduler, is bound to this view model's lifecycle through RxLife, and its result is posted as
 * true, false or null. BLE replies arrive through CommandSender listener callbacks. Each packet
 * payload is parsed with the ack type's parseFrom, and a missing packet is posted as null. Only
 * the off-grid command switches the loading state on before the request and back to idle when the
 * reply arrives.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.ble.callback.BleCommand
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.AppEventReport
import com.rxjava.rxlife.RxLife
import app.command.CommandSender
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.ApiClientFactory
import app.ble.packet.Packet
import unnamed.JtS1Sys
import app.util.XlogLogger

class DeviceTestingViewModel(application: Application) : BaseLifeViewModel(application) {
    private val tag: String = DeviceTestingViewModel::class.java.simpleName

    /**
     * A null value means the device sent no packet back for the parameter query.
     */
    val sysParamsLiveData = MutableLiveData<JtS1Sys.SysParamGetAck?>()
    val sysOffGridStatusLiveData = MutableLiveData<JtS1Sys.SysOffGridSetAck?>()
    /**
     * Posted true when the server accepts the upload, false when it rejects it, and null when the
     * request itself fails.
     */
    val appEventReportLiveData = MutableLiveData<Any>()

    /**
     * 当前离网并网的状态
     */
    var curSysGridStatus: Boolean? = false

    /**
     * Wraps the single report in a one-element list, so it goes through the same upload and result
     * handling as a batch.
     */
    fun reportAppEvent(appEventReport: AppEventReport) {
        XlogLogger.debugTagged(tag, "appEventReport: $appEventReport")
        uploadAppEventReports(listOf(appEventReport))
    }

    fun uploadAppEventReports(appEventReportList: List<AppEventReport>) {
        // retry(1) resubscribes once after an error, so a failing request is sent at most twice
        // before onError posts null. There is no observeOn, so the callbacks use postValue and not
        // setValue.
        ApiClientFactory.createApi()
            .reportAppEvents(appEventReportList)
            .subscribeOn(Schedulers.io())
            .retry(1)
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    // isSuccess separates a rejection by the server, which posts false, from a
                    // transport failure, which is handled in onError.
                    if (baseResponse.isSuccess) {
                        appEventReportLiveData.postValue(true)
                    } else {
                        appEventReportLiveData.postValue(false)
                        XlogLogger.debugTagged(tag, "onResponse: appEventReport 失败 " + baseResponse.code + " - " + baseResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    appEventReportLiveData.postValue(null)
                    XlogLogger.debugTagged(tag, "onError: appEventReport 失败" + e.message)
                }
            })
    }

    fun querySysParams(bleAddress: String?) {
        CommandSender.getSysParams(bleAddress, object : BleCommand.BleCommandListener {
            // The result code is only logged. Whether a packet is present is the only thing that
            // decides between parsing the reply and posting null.
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(tag, "onResult: code = $code packet = $packet")
                if (packet != null) {
                    val sysParamGetAck = JtS1Sys.SysParamGetAck.parseFrom(packet.payload)
                    XlogLogger.debugTagged(tag, "onResult: sysParamGetAck = $sysParamGetAck")
                    sysParamsLiveData.postValue(sysParamGetAck)
                } else {
                    sysParamsLiveData.postValue(null)
                }
            }
        })
    }

    fun setSysOffGridStatus(
        currentAddress: String?,
        enableOffGridValue: Boolean
    ) {
        postLoading()
        CommandSender.setSysOffGrid(currentAddress, enableOffGridValue, object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                XlogLogger.debugTagged(tag, "onResult: code = $code packet = $packet")
                // Idle is posted first, before the packet is checked, so the loading state set in
                // setSysOffGridStatus is cleared both for a parsed ack and for a null packet.
                postIdle()
                if (packet != null) {
                    val sysOffGridSetAck = JtS1Sys.SysOffGridSetAck.parseFrom(packet.payload)
                    XlogLogger.debugTagged(tag, "onResult: setSysOffGridStatus = $sysOffGridSetAck")
                    sysOffGridStatusLiveData.postValue(sysOffGridSetAck)
                } else {
                    sysOffGridStatusLiveData.postValue(null)
                }
            }
        })
    }
}
