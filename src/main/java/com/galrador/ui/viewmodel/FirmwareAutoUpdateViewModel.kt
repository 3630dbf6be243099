/*
 * Loads the user's bound devices and filters them into a list for the firmware upgrade screen. It
 * also sends changes to the silent upgrade configuration to the server. Both requests run on the
 * IO scheduler and are tied to this view model's lifecycle through RxLife. They report back only
 * by posting to the two LiveData fields, so screens observe those fields instead of reading return
 * values. A save sends the time zone fields plus only the fields of the chosen config type. It
 * shows loading while the request runs and posts a result that also carries the config type and
 * the submitted bean.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.device.DeviceSnUtils
import app.util.DateUtils2
import app.util.XlogLogger
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.SilenceUpgradeConfigBean
import com.galrador.bean.SilenceUpgradeConfigResultBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.ui.model.SilenceUpgradeRepository
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FirmwareAutoUpdateViewModel(application: Application) : BaseLifeViewModel(application) {

    /**
     * Built lazily, so the repository is created on the first request.
     */
    private val firmwareManageModel: SilenceUpgradeRepository by lazy { SilenceUpgradeRepository() }


    var autoUpgradeDeviceListLiveData: MutableLiveData<List<DeviceListItemBean>?> = MutableLiveData()
    var saveSilenceUpgradeConfigLiveData: MutableLiveData<SilenceUpgradeConfigResultBean?> = MutableLiveData()

    /**
     * 埋点方法
     * @param [buttonName]
     */
    fun trackButtonClick(buttonName: String) {
        val params = HashMap<String, Any>()
        params["button_name"] = buttonName
        // Every click goes under the single event "auto_update", with the button name as its only
        // parameter.
        EFEventTrackManager.getInstance().trackEvent("auto_update", params)
    }

    /**
     * 获取可手动升级设备列表
     */
    fun loadManualUpgradeDeviceList() {
        // Callbacks may run off the main thread, which is why results go out through postValue
        // rather than setValue.
        firmwareManageModel.getBindDevices().subscribeOn(Schedulers.io()).to(RxLife.to(this)).subscribe({
            XlogLogger.debugTagged(TAG, "getManualUpgradeDeviceList response: ${it}")
            if (it.isSuccess == true && !it.deviceListItemBeans.isNullOrEmpty()) {
                // A device is kept only if it is not shared (isShareDevice is 0) and fails both
                // DeviceSnUtils checks.
                val hasManualUpgradeList = it.deviceListItemBeans?.filter {
                    it.isShareDevice == 0 &&
                            !DeviceSnUtils.isCloudOrBleDevice(it) &&
                            !DeviceSnUtils.isProduct28(it.productType)
                }
                autoUpgradeDeviceListLiveData.postValue(hasManualUpgradeList)
            } else {
                // An empty list rather than null lets observers treat "no devices" and a failed
                // response the same way.
                autoUpgradeDeviceListLiveData.postValue(ArrayList())
            }
        }, {
            XlogLogger.debugTagged(TAG, "getManualUpgradeDeviceList error: ${it.message}")
            autoUpgradeDeviceListLiveData.postValue(ArrayList())
        })
    }

    /**
     * 保存自动升级配置
     * @param [silenceUpgradeConfigBean]
     * @param [configType]
     */
    fun saveSilenceUpgradeConfig(silenceUpgradeConfigBean: SilenceUpgradeConfigBean, configType: Int) {
        val params = HashMap<String, Any?>()
        // Every config type sends the time zone ID and offset, whatever setting is changed.
        params["winterSummerTime"] = TimeZone.getDefault().id

        params["zoneOffset"] = DateUtils2.getTimeZoneOffsetString()

        // 1: switch status, 2: time window, 3: notice flag, otherwise per-device status
        when(configType) {
            1 -> {
                params["status"] = silenceUpgradeConfigBean.status?.toInt() ?: 0
            }
            2 -> {
                // A missing window falls back to 02:00 to 04:00.
                params["fromTime"] = silenceUpgradeConfigBean.fromTime ?: "02:00"
                params["toTime"] = silenceUpgradeConfigBean.toTime ?: "04:00"
            }
            3 -> {
                params["noticeFlag"] = silenceUpgradeConfigBean.noticeFlag?.toInt() ?: 0
            }
            else -> {
                params["deviceStatusMap"] = silenceUpgradeConfigBean.deviceStatusMap
            }
        }

        // Only the keys set above are serialised, so each call updates exactly one setting plus
        // the time zone fields.
        val json = GsonUtils.toJson(params).toString()
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(), json
        )

        firmwareManageModel.updateSilenceUpgradeConfig(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { postLoading() }
            .doOnTerminate { postIdle() }
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(t: BaseResponse<Boolean>) {
                    super.onSuccess(t)
                    XlogLogger.debugTagged(TAG, "saveSilenceUpgradeConfig response: ${t}")
                    if(t.isSuccess()) {
                        // The result carries the config type and the bean that was sent, so
                        // observers can match the outcome to the setting and values involved.
                        saveSilenceUpgradeConfigLiveData.postValue(SilenceUpgradeConfigResultBean(t.data, configType, silenceUpgradeConfigBean))
                    }else{
                        saveSilenceUpgradeConfigLiveData.postValue(SilenceUpgradeConfigResultBean(t.data, configType, silenceUpgradeConfigBean))
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    XlogLogger.debugTagged(TAG, "saveSilenceUpgradeConfig error: ${e.message}")
                    // The extra true argument is passed only on this path, which marks a request
                    // error as distinct from a server reply.
                    saveSilenceUpgradeConfigLiveData.postValue(SilenceUpgradeConfigResultBean(
                        false,
                        configType,
                        silenceUpgradeConfigBean,
                        true
                    ))
                }
            })
    }

    companion object {
        private val TAG = FirmwareAutoUpdateViewModel::class.simpleName
    }
}
