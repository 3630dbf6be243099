/*
 * Backs a merge-system screen by loading data and publishing each result through its own LiveData
 * for the UI to observe. Three loads run independently: the paged system list, the feed
 * upper-limit list and a Pro system's firmware info. The firmware reply goes to a nested observer,
 * which records the package version and decides whether an upgrade is needed before merging. The
 * Rx requests are bound to this view model through RxLife. initMultiConnect feeds multi-connection
 * packets into allDataLiveData.
 */
package com.galrador.commonwidget.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.matter.ApiService
import app.util.XlogLogger
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.jt.FeedUpperLimitBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.VersionUtils
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.AddressGenerator
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.rxjava.rxlife.RxLife
import eco.packet.EcoPacket
import status.DeviceStatus as FilterDeviceStatus
import app.api.DeviceApiService as DeviceApi
import io.reactivex.rxjava3.schedulers.Schedulers
import belveria.FeedUpperLimitUtils

class MergeSystemViewModel(
    application: Application
) : BaseLifeViewModel(application){
    private val TAG = MergeSystemViewModel::class.java.getSimpleName()
    /**
     * Minimum version that isSupportMergeVersion accepts; a version comparing equal to it already
     * counts as supported.
     */
    private val VERSION_SUPPORT_MERGE_EMS_VERSION: String = "5.1.10.3"

    /**
     * Receives whatever list FeedUpperLimitUtils hands back, including null, with no filtering.
     */
    val getFeedUpperLimitListLiveData = MutableLiveData<kotlin.collections.List<FeedUpperLimitBean>>()
    /**
     * Null means the request failed or the server reported an unsuccessful response, so observers
     * must handle null.
     */
    val systemListLiveData = MutableLiveData<BasePagingLoadResponse<SystemDeviceBean>?>()

    val curSelectMasterDevice = MutableLiveData<DeviceListItemBean?>()
    /**
     * True when the module version read from the firmware info is missing or older than the merge
     * minimum; it stays unset until a successful firmware reply arrives.
     */
    var needUpgradeLiveData: MutableLiveData<kotlin.Boolean?> = MutableLiveData<kotlin.Boolean?>()

    /**
     * Filled by MultiConnectManager once initMultiConnect has registered it for a device.
     */
    val allDataLiveData = MutableLiveData<EcoPacket>()

    /**
     * 初始化s1ble数据回调
     */
    fun initMultiConnect(systemDeviceBean: SystemDeviceBean?) {
        XlogLogger.debugTagged(TAG, "initS1MultiLiveData: systemDeviceBean = " + systemDeviceBean)
        // With no system bean, nothing is registered and allDataLiveData never receives packets.
        if (systemDeviceBean == null) {
            return
        }
        MultiConnectManager.initMultiLiveData(systemDeviceBean.bleDeviceItemBean, allDataLiveData)
    }

    /**
     * 获取补能上限列表
     */
    fun fetchFeedUpperLimitList() {
        XlogLogger.debugTagged(TAG, "getFeedUpperLimitList:")
        // postValue is used so the callback may arrive on any thread.
        FeedUpperLimitUtils.getFeedUpperLimitList { feedUpperLimitBeanList: kotlin.collections.List<FeedUpperLimitBean>? ->
            getFeedUpperLimitListLiveData.postValue(feedUpperLimitBeanList)
        }
    }

    /**
     * 获取Pro系统固件信息 NOTE: 某些情况下需要升级到支持合并系统的固件版本
     */
    fun fetchFirmwareVersion(sn: String) {
        XlogLogger.debugTagged(TAG, "getFirmwareVersion sn: " + sn)

        val deviceInfoServiceImpl: DeviceInfoServiceImpl =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // retry(2) resubscribes up to twice, so the request is tried at most three times. The
        // results are switched to the main thread, which UpgradeInfoObserver relies on because it
        // calls setValue.
        deviceInfoServiceImpl.getProAppUpdateInfo(sn)
            .retry(2)
            .subscribeOn(Schedulers.io())
            .to(
                RxLife.toMain(
                    this
                )
            )
            .subscribe(UpgradeInfoObserver(sn, this))
    }

    /**
     * 获取系统列表
     */
    fun fetchSystemList(
        page: Int = 1,
        size: Int = 1,
        @FilterDeviceStatus deviceStatus: Int = -1,
        search: String? = null
    ) {
        XlogLogger.debugTagged(
            TAG, "getSystemList: page = " + page + " size = " + size +
                    " searchKey = " + search
        )
        // Unlike the firmware call, no scheduler is set here, so the callbacks use postValue to
        // reach observers whatever thread they run on.
        ApiService.create(DeviceApi::class.java).getDeviceList(page, size, deviceStatus, search)
            .to(
                RxLife.to(
                    this
                )
            )
            .subscribe(object :
                BaseResponseObserver<BasePagingLoadResponse<SystemDeviceBean>>() {
                public override fun onSuccess(baseResponse: BaseResponse<BasePagingLoadResponse<SystemDeviceBean>>) {
                    if (baseResponse.isSuccess()) {
                        systemListLiveData.postValue(baseResponse.getData())
                    } else {
                        // An unsuccessful response is published as null, so the UI cannot tell it
                        // apart from a network error.
                        systemListLiveData.postValue(null)
                        XlogLogger.debugTagged(
                            TAG,
                            "onResponse: baseResponse = " + baseResponse
                        )
                    }
                }

                public override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(
                        TAG,
                        "onError: getSystemList" + e.message
                    )
                    systemListLiveData.postValue(null)
                }
            })
    }

    /**
     * 判断是否支持合并系统版本，5.1.10.3开始支持
     */
    fun isSupportMergeVersion(version: String?): kotlin.Boolean {
        // A null or empty version is treated as not supporting merge, which makes
        // needUpgradeLiveData true.
        if (version == null || version.length == 0) return false // default can't merge system
        val result: Int = VersionUtils.compareVersions(version, VERSION_SUPPORT_MERGE_EMS_VERSION)
        XlogLogger.debugTagged(TAG, "isSupportMergeSystemMainVersion: result = " + result)
        return result >= 0
    }

    /**
     * 设置已选择的设备
     */
    fun setSelectMasterSystem(deviceListItemBean: DeviceListItemBean) {
        XlogLogger.debugTagged(
            TAG,
            "setSelectMasterSystem: deviceListItemBean " + deviceListItemBean
        )
        // postValue lets this be called from any thread; if several calls come in quickly,
        // observers may only see the last value.
        curSelectMasterDevice.postValue(deviceListItemBean)
    }

    /**
     * Holds the view model to write needUpgradeLiveData and to reuse isSupportMergeVersion, and
     * holds the serial number to record the firmware version.
     */
    private class UpgradeInfoObserver(private val sn: String, private val viewModel: MergeSystemViewModel) :
        BaseResponseObserver<UpgradeBean>() {
        public override fun onNext(baseResponse: BaseResponse<UpgradeBean>) {
            super.onNext(baseResponse)
            if (baseResponse.isSuccess()) {
                val upgradeBean = baseResponse.getData()
                // The package version is recorded for this serial number only when it is
                // non-empty, so an earlier stored value is kept otherwise.
                if (!upgradeBean.cPackInfo.getVersion().isNullOrEmpty()) {
                    AddressGenerator.setFirmwareVersion(this.sn, upgradeBean.getCPackInfo().getVersion())
                }
                // Reads the module entry keyed "96". If that value is missing or is not a String,
                // it becomes null, so an upgrade is reported as needed.
                viewModel.needUpgradeLiveData.setValue(
                    !viewModel.isSupportMergeVersion(
                        upgradeBean.getCPackInfo().getModule()?.get("96")
                            .takeIf { it is String } as? String
                    )
                )
            }
        }

        /**
         * Only the base handling runs, so needUpgradeLiveData keeps its previous value after a
         * failure.
         */
        public override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }
    }
}
