/*
 * Adds three things to DeviceDetailViewModel: a server fetch of device configuration parameters, a
 * BLE query for the network configuration, and enable and open commands gated by requestType. The
 * config fetch observes on the main thread and caches the response data as JSON in MMKV before
 * signalling through deviceConfigValue. The network config query delivers its result, or null,
 * through netConfigInfoLiveData. The device commands are sent only when requestType is 1, 3 or 4.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.blankj.utilcode.util.LogUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.JT303NetConfig
import com.galrador.common.utils.JsonUtils
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.rxjava.rxlife.RxLife
import app.command.CommandSender
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.ApiClientFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.util.MmkvStore
import app.util.XlogLogger

open class S1DeviceMainViewModel(application: Application) : DeviceDetailViewModel(application) {

    /**
     * Gates the device commands: only 1, 3 and 4 send anything, so the default 0 makes
     * setDeviceEnabled and setDeviceOpen do nothing.
     */
    var requestType = 0

    var curIot4GPdp = 0

    var is4GActive = false

    var curSystemDownSize = 0

    var curBatteryCheckingStatus = false

    var curSmartControlStatus = false

    var curLowerPowerStatSize = 0

    private val tag: String = "S1DeviceMainViewModel"

    /**
     * 设备配置参数
     */
    var deviceConfigValue: MutableLiveData<Boolean> = MutableLiveData()

    val netConfigInfoLiveData = MutableLiveData<JT303NetConfig?>()

    /**
     * observeOn switches to the main thread, which the setValue calls in the callbacks require.
     */
    fun fetchDeviceConfigParam() {
        ApiClientFactory.createApi().getDeviceConfigParam()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.toMain(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    super.onSuccess(response)
                    if (response != null) {
                        LogUtils.d(tag, "getDeviceConfigParam data=" + JsonUtils.getInstance().toJson(response))
                        if (response.isSuccess) {
                            // The data is written to MMKV before deviceConfigValue changes, so an
                            // observer that reads the DEVICE_CONFIG_SHOW_PARAM key on that signal
                            // finds the new JSON.
                            MmkvStore.getInstance().putValue("DEVICE_CONFIG_SHOW_PARAM", JsonUtils.getInstance().toJson(response.getData()))
                            deviceConfigValue.setValue(true)
                        }
                    } else {
                        deviceConfigValue.setValue(true)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    XlogLogger.debugTagged(tag, "getDeviceConfigParam error=" + (e?.message))
                    deviceConfigValue.setValue(true)
                }

            })
    }

    fun queryNetConfig(bleDevice: BleDeviceItemBean?) {
        // With no device, null is posted at once and no BLE request is made, so observers get the
        // same signal as for a missing config.
        if (bleDevice == null) {
            netConfigInfoLiveData.postValue(null)
            return
        }
        CommandSender.requestNetConfig(
            bleDevice.bleAddress,
            false,
            object : CommandSender.ConfigListener {
                override fun onConfig(netConfig: JT303NetConfig?) {
                    // Posts the received config, or null when the listener passes none. postValue
                    // is used because the callback thread is not controlled here.
                    netConfig?.let {
                        netConfigInfoLiveData.postValue(it)
                    } ?: netConfigInfoLiveData.postValue(null)
                }
            })
    }

    fun setDeviceEnabled(bleAddress: String?, isEnable: Boolean) {
        // Both branches send the same command. For example, requestType 3 sends the enable
        // command, while 2 sends nothing.
        if (requestType == 4) {
            CommandSender.sendEnableCommand(bleAddress, isEnable)
        } else if (requestType == 3 || requestType == 1) {
            CommandSender.sendEnableCommand(bleAddress, isEnable)
        }
    }

    fun setDeviceOpen(bleAddress: String?, isOpen: Boolean) {
        // Uses the same gate as setDeviceEnabled: requestType 1, 3 or 4 sends the open command,
        // and any other value skips it.
        if (requestType == 4) {
            CommandSender.sendOpenCommand(bleAddress, isOpen)
        } else if (requestType == 3 || requestType == 1) {
            CommandSender.sendOpenCommand(bleAddress, isOpen)
        }
    }

}
