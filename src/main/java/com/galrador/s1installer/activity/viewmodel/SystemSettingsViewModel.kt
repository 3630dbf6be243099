package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.AddressGenerator
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.efsafety.api.BatterySafetyService
import com.galrador.s1installer.bean.UnbindBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The JT303 system settings (Jt303SettingsActivity): unlinking the system from the installer,
 * whether new firmware is out, and whether the battery safety entry shows, as DcSettingViewModel
 * does for the DC system.
 */
class SystemSettingsViewModel(application: Application) : BaseLifeViewModel(application) {

    private val TAG = "SystemSettingsViewModel"

    private val unlinkResult = MutableLiveData<BaseResponse<Any>?>()
    private val hasNewFirmware = MutableLiveData<Boolean>()
    private val isShowBatterySafetyItem = MutableLiveData<Boolean?>()

    /** The cloud's answer to the unlink; null when it could not be reached. */
    fun unlinkResultLiveData(): LiveData<BaseResponse<Any>?> = unlinkResult

    fun hasNewFirmwareLiveData(): LiveData<Boolean> = hasNewFirmware

    fun isShowBatterySafetyItemLiveData(): LiveData<Boolean?> = isShowBatterySafetyItem

    /** Unbinds the system [sn] from the installer. */
    fun unlink(sn: String) {
        XlogLogger.debugTagged(TAG, "unlink: sn = $sn")
        ApiClientFactory.createApi().unbindDevice(UnbindBean(sn))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    unlinkResult.postValue(baseResponse)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: unlink " + e.message)
                    unlinkResult.postValue(null)
                }
            })
    }

    /** Whether the system [sn] shows the battery safety entry; on failure the last cached answer. */
    fun loadSystemInfo(sn: String) {
        ApiService.create(BatterySafetyService::class.java)
            .getBatteryIsShowPro(sn)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    if (response != null && response.isSuccess()) {
                        isShowBatterySafetyItem.value = response.data
                        AddressGenerator.saveBatterySafetyShow(sn, response.data)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    XlogLogger.errorTagged(TAG, "loadSystemInfo: $e")
                    isShowBatterySafetyItem.postValue(AddressGenerator.getBatterySafetyShow(sn))
                }
            })
    }

    /** Whether new firmware is out for the system [sn] (a Wi-Fi pack, a newer pack, or an upgrade running). */
    fun refreshDeviceInfo(sn: String) {
        val deviceInfoService =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        deviceInfoService.getProAppUpdateInfo(sn)
            .retry(2)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<UpgradeBean>() {
                override fun onNext(baseResponse: BaseResponse<UpgradeBean>) {
                    super.onNext(baseResponse)
                    if (baseResponse.isSuccess) {
                        val upgradeBean = baseResponse.data
                        hasNewFirmware.postValue(
                            upgradeBean.wifiPack != null || upgradeBean.latestPackList != null ||
                                upgradeBean.cPackInfo?.isUpgrading == true
                        )
                    }
                }
            })
    }
}
