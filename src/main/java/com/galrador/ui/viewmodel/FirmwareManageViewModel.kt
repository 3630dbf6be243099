/*
 * Backs a firmware management screen. It loads the device list with firmware data, the
 * silent-upgrade config, per-device upgrade status and update info, and it starts Wi-Fi or full
 * firmware upgrades. Each outcome goes into a LiveData field that the screen observes. Requests go
 * through SilenceUpgradeRepository, through DeviceInfoServiceImpl from ServiceLocator, or through
 * a FirmwareProvider that is looked up by router path on every call. Most subscriptions are bound
 * to this ViewModel's lifecycle with RxLife, so they end when it is cleared. trackButtonClick and
 * trackUpgradeResult only send analytics events and change no state here.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.DeviceUpgradeProgressBean
import com.galrador.bean.DeviceUpgradeStatusBean
import com.galrador.bean.SilenceUpgradeConfigBean
import com.galrador.bean.StartUpgradeResultBean
import com.galrador.common.bean.core.upgrade.UpdateStatusBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.provider.FirmwareProvider
import com.galrador.common.room.DeviceItemDao
import com.galrador.common.room.UsersDatabase
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.ui.model.SilenceUpgradeRepository
import com.rxjava.rxlife.RxLife
import app.device.DeviceNameHelper
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import app.util.BackgroundRunner
import app.util.XlogLogger
import java.util.ArrayList
import java.util.HashMap

class FirmwareManageViewModel(application: Application) : BaseLifeViewModel(application) {
    companion object {
        private val TAG: String? = FirmwareManageViewModel::class.simpleName
    }

    /**
     * Created on first use and shared by queryManualUpgradeDeviceList and
     * querySilenceUpgradeConfig.
     */
    private val firmwareManageModel by lazy {
        SilenceUpgradeRepository()
    }

    /**
     * Filled only by queryManualUpgradeDeviceList through postValue. It receives an empty list on
     * a non-success response or an error, so observers never see the previous list kept after a
     * failed refresh.
     */
    var manualUpgradeDeviceListLiveData: MutableLiveData<List<DeviceUpgradeStatusBean>> = MutableLiveData()

    /**
     * Updated only when queryUpdateInfo gets a successful response with non-null data. Failures
     * leave the last value in place.
     */
    var upgradingBeanLiveData: MutableLiveData<UpgradeBean> = MutableLiveData()

    /**
     * Posts null both on error and on a non-success response. A successful response whose data is
     * null also posts null, so observers cannot tell these cases apart.
     */
    var silenceUpgradeConfigLiveData: MutableLiveData<SilenceUpgradeConfigBean?> = MutableLiveData()

    /**
     * Each value pairs the list item that was queried with its freshly fetched status, so
     * observers know which row to update.
     */
    var updateStatusLiveData: MutableLiveData<DeviceUpgradeProgressBean> = MutableLiveData()

    /**
     * Carries a numeric status from upgradeFirmware: 2 for success or code 6021, 1 for a failed
     * response, 0 for a stream error.
     */
    var startUpgradeResultLiveData: MutableLiveData<StartUpgradeResultBean> = MutableLiveData()

    /**
     * A plain relay fed only by notifyItemChanged.
     */
    var notifyItemChangedLiveData: MutableLiveData<DeviceUpgradeStatusBean> = MutableLiveData()

    /**
     * Returns the request without subscribing. The caller chooses the threads and handles the
     * result, and nothing here posts to LiveData.
     */
    fun requestWifiUpgrade(
        firmwareId: Long,
        deviceSn: String
    ): Observable<BaseResponse<Any?>> {
        // The provider is resolved through the router on every call. The cast throws if navigation
        // returns null or an object of another type.
        val firmwareProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UpgradeModule/FirmwareProvideImpl")
            .navigation() as FirmwareProvider
        return firmwareProvider.startWifiUpgrade(firmwareId, deviceSn)
    }

    /**
     * Sends a single "firmware_management" event whose only parameter is the clicked button's
     * name.
     */
    fun trackButtonClick(buttonName: String) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap.put("button_name", buttonName)
        EFEventTrackManager.getInstance().trackEvent(
            "firmware_management",
            paramsMap
        )
    }

    /**
     * Works the same way as requestWifiUpgrade but starts a full firmware upgrade through
     * startFirmwareUpgrade.
     */
    fun requestLatestPackUpgrade(
        firmwareId: Long,
        deviceSn: String
    ): Observable<BaseResponse<Any?>> {
        val firmwareProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UpgradeModule/FirmwareProvideImpl")
            .navigation() as FirmwareProvider
        return firmwareProvider.startFirmwareUpgrade(firmwareId, deviceSn)
    }

    /**
     * 立即请求设备的单个升级状态
     *
     * @param upgradeStatueBean 设备item
     */
    fun queryDeviceUpgradeStatus(upgradeStatueBean: DeviceUpgradeStatusBean) {
        XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus")
        val deviceInfoService: DeviceInfoServiceImpl = ServiceLocator.getInstance()
            .getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // The status is looked up by the item's serial number. No threads are set here, and
        // setValue below must run on the main thread, so this relies on the service observable
        // emitting there.
        deviceInfoService.getDeviceUpgradeStatus(upgradeStatueBean.upgradeBean.sn)
            .subscribe(object : BaseResponseObserver<UpdateStatusBean?>() {
                override fun onSuccess(baseResponse: BaseResponse<UpdateStatusBean?>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus response: $baseResponse")
                    val bean: UpdateStatusBean? = baseResponse.data
                    // A response with null data is only logged and posts nothing.
                    if (bean != null) {
                        updateStatusLiveData.setValue(
                            DeviceUpgradeProgressBean(
                                upgradeStatueBean,
                                bean
                            )
                        )
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus error: " + throwable.message)
                }
            })
    }

    /**
     * 查询手动升级设备列表
     * isFilterNoneUpgradeDevice 为 true 时过滤掉没有升级包的设备
     */
    fun queryManualUpgradeDeviceList(isFilterNoneUpgradeDevice: Boolean) {
        // Runs on the io scheduler. The callbacks below post results instead of setting them.
        firmwareManageModel.getUpgradeList(1)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // The loading indicator is shown only for the filtered query, so an unfiltered
                // refresh stays silent.
                if (isFilterNoneUpgradeDevice) {
                    postLoading()
                }
            }
            .doOnTerminate {
                // Runs on completion or error and hides the indicator under the same flag, so it
                // is hidden only when it was shown.
                if (isFilterNoneUpgradeDevice) {
                    postIdle()
                }
            }
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<UpgradeBean>>() {
                override fun onSuccess(baseResponse: BaseResponse<List<UpgradeBean>>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getManualUpgradeDeviceList response: $baseResponse")
                    // A non-success response posts an empty list instead of running the database
                    // pass.
                    if (baseResponse.isSuccess()) {
                        // 在后台线程查询数据库
                        BackgroundRunner.execute {
                            // The list is built on the BackgroundRunner thread, so it is published
                            // with postValue.
                            val upgradeStatusBeanList: MutableList<DeviceUpgradeStatusBean> =
                                ArrayList()
                            val deviceItemDao: DeviceItemDao =
                                UsersDatabase.getInstance().deviceItemDao()
                            // The server's upgradeBean objects are modified in place: a name is
                            // filled in for each item that arrives without one.
                            for (upgradeBean in baseResponse.data) {
                                // The name fallback chain is: server name, then the name stored
                                // locally for this serial number, then a generated name. Only a
                                // null or empty value moves on to the next step.
                                if (upgradeBean.deviceName == null || upgradeBean.deviceName.length == 0) {
                                    upgradeBean.deviceName = deviceItemDao.getDeviceName(upgradeBean.sn)
                                    if (upgradeBean.deviceName == null || upgradeBean.deviceName.length == 0) {
                                        // The model is parsed as an integer, and 0 is used when it
                                        // is null or not numeric. For example, "12" gives 12,
                                        // while "A12" or null gives 0.
                                        upgradeBean.deviceName =
                                            DeviceNameHelper.getDeviceNameHtml(
                                                upgradeBean.productType,
                                                upgradeBean.model?.toIntOrNull() ?: 0
                                            )
                                                .toString()
                                    }
                                }
                                // Unfiltered queries keep every device. Filtered queries keep only
                                // devices that have a latest package or a Wi-Fi package.
                                if (!isFilterNoneUpgradeDevice) {
                                    upgradeStatusBeanList.add(DeviceUpgradeStatusBean(upgradeBean))
                                } else {
                                    if (upgradeBean.latestPackInfo != null || upgradeBean.wifiPack != null) {
                                        upgradeStatusBeanList.add(DeviceUpgradeStatusBean(upgradeBean))
                                    }
                                }
                            }
                            manualUpgradeDeviceListLiveData.postValue(upgradeStatusBeanList)
                        }
                    } else {
                        manualUpgradeDeviceListLiveData.postValue(ArrayList())
                    }
                }

                // A network error also posts an empty list, the same as a non-success response.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    XlogLogger.debugTagged(TAG, "getManualUpgradeDeviceList error: " + e.message)
                    manualUpgradeDeviceListLiveData.postValue(ArrayList())
                }
            })
    }

    fun queryUpdateInfo(sn: String) {
        val deviceInfoService: DeviceInfoServiceImpl =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // No scheduler is set here. postValue below works from any thread.
        deviceInfoService.getUpdateInfoWithSn(sn)
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<UpgradeBean?>() {
                override fun onSuccess(baseResponse: BaseResponse<UpgradeBean?>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "getUpdateInfo response: $baseResponse")
                    if (baseResponse.isSuccess() && baseResponse.data != null) {
                        upgradingBeanLiveData.postValue(baseResponse.data)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    XlogLogger.debugTagged(TAG, "getUpdateInfo error: " + throwable.message)
                }
            })
    }

    /**
     * Uses postValue, so it can be called from any thread. Each call hands the item to observers
     * for a row refresh.
     */
    fun notifyItemChanged(deviceUpgradeStatusBean: DeviceUpgradeStatusBean) {
        notifyItemChangedLiveData.postValue(deviceUpgradeStatusBean)
    }

    /**
     * 固件升级 - 请求静默升级配置
     */
    fun querySilenceUpgradeConfig() {
        firmwareManageModel.getSilenceUpgradeConfig()
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<SilenceUpgradeConfigBean?>() {
                override fun onSuccess(baseResponse: BaseResponse<SilenceUpgradeConfigBean?>) {
                    super.onSuccess(baseResponse)
                    XlogLogger.debugTagged(TAG, "queryUserSilenceUpgradeConfig response: $baseResponse")
                    // A successful response posts its data as it is, even when that data is null.
                    if (baseResponse.isSuccess()) {
                        silenceUpgradeConfigLiveData.postValue(baseResponse.data)
                    } else {
                        silenceUpgradeConfigLiveData.postValue(null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    XlogLogger.debugTagged(TAG, "getManualUpgradeDeviceList error: " + e.message)
                    silenceUpgradeConfigLiveData.postValue(null)
                }
            })
    }

    /**
     * @param upgradeType 升级类型, "wifi" 或其他
     * @param deviceUpgradeStatusBean 设备item
     */
    fun upgradeFirmware(
        upgradeType: String,
        deviceUpgradeStatusBean: DeviceUpgradeStatusBean
    ) {
        // The router resolves the provider here, the same way as in requestWifiUpgrade.
        val firmwareProvider = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/UpgradeModule/FirmwareProvideImpl")
            .navigation() as FirmwareProvider
        val firmWareId: Long
        // The comparison is exact and case-sensitive. Any other value, including null, takes the
        // full-firmware path.
        if (TextUtils.equals(upgradeType, "wifi")) {
            // For "wifi" the item must have wifiPack set; for any other type it must have
            // latestPackInfo set. These properties are dereferenced directly, and
            // latestPackInfo.id is widened to Long.
            firmWareId = deviceUpgradeStatusBean.upgradeBean.wifiPack.wifiFirmwareId
        } else {
            firmWareId = deviceUpgradeStatusBean.upgradeBean.latestPackInfo.id.toLong()
        }
        val observable: Observable<BaseResponse<Any?>>
        // The type is checked a second time to pick the provider call that matches the firmware id
        // chosen above.
        if (TextUtils.equals(upgradeType, "wifi")) {
            observable = firmwareProvider.startWifiUpgrade(
                firmWareId,
                deviceUpgradeStatusBean.upgradeBean.sn
            )
        } else {
            observable = firmwareProvider.startFirmwareUpgrade(
                firmWareId,
                deviceUpgradeStatusBean.upgradeBean.sn
            )
        }
        // The request runs on io and is delivered on the main thread. It is disposed with the
        // ViewModel.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(object : DisposableObserver<BaseResponse<Any?>>() {
                override fun onNext(response: BaseResponse<Any?>) {
                    XlogLogger.debugTagged(TAG, "upgrade $upgradeType, $response")
                    // Code 6021 is treated exactly like success and posts status 2.
                    if (response.isSuccess() || response.code == 6021) {
                        // 6021 同样按成功处理
                        if (deviceUpgradeStatusBean.upgradeBean.cPackInfo != null) {
                            deviceUpgradeStatusBean.upgradeBean.cPackInfo.setUpgradeDetail(null)
                        }
                        startUpgradeResultLiveData.postValue(
                            StartUpgradeResultBean(
                                2,
                                upgradeType,
                                deviceUpgradeStatusBean,
                                "",
                                response.data
                            )
                        )
                    } else {
                        // Status 1 carries the server's message and data so the screen can show
                        // why the upgrade did not start.
                        startUpgradeResultLiveData.postValue(
                            StartUpgradeResultBean(
                                1,
                                upgradeType,
                                deviceUpgradeStatusBean,
                                response.message,
                                response.data
                            )
                        )
                    }
                }

                // Status 0 means the request itself failed. The message is null and the data is an
                // empty string because no response exists.
                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "upgrade $upgradeType, error: " + e.message)
                    startUpgradeResultLiveData.postValue(
                        StartUpgradeResultBean(
                            0,
                            upgradeType,
                            deviceUpgradeStatusBean,
                            null,
                            ""
                        )
                    )
                }

                // The observer expects one onNext. All results come from onNext or onError.
                override fun onComplete() {}
            })
    }

    /**
     * Builds the parameters for one "fw_upgrade" event. A failure also records a numeric error
     * code when one is available.
     */
    fun trackUpgradeResult(
        isSuccess: Boolean,
        errorCode: String?,
        firmwareType: String
    ) {
        val trackParamsMap = HashMap<String?, Any?>()
        if (isSuccess) {
            trackParamsMap.put(
                "fw_upgrade_result",
                "success"
            )
        } else {
            trackParamsMap.put(
                "fw_upgrade_result",
                "failure"
            )
            // A numeric errorCode such as "1003" is stored as the Int 1003. A value like "E12"
            // makes toInt throw, the exception is logged, and the event is sent without a
            // "fw_upgrade_error" key.
            if (errorCode != null) {
                try {
                    trackParamsMap.put(
                        "fw_upgrade_error",
                        errorCode.toInt()
                    )
                } catch (e: Exception) {
                    XlogLogger.errorTagged(TAG, "upgradeEventTrack error: " + e.message)
                }
            } else {
                // A null errorCode on failure is recorded as 0.
                trackParamsMap.put(
                    "fw_upgrade_error",
                    0
                )
            }
        }
        // The method is always "iot_upgrade", whatever firmwareType is passed.
        trackParamsMap.put(
            "firmware_method",
            "iot_upgrade"
        )
        trackParamsMap.put("firmware_type", firmwareType)
        // The event is sent as "fw_upgrade" under the "pp" category with the parameters built
        // above.
        EFEventTrackManager.getInstance().track(
            "pp",
            "fw_upgrade",
            trackParamsMap
        )
    }
}
