/*
 * Backs a screen that lists the user's systems. It loads a paged system list, an overview and
 * red-dot messages from the server and posts each result to LiveData; requests bound with RxLife
 * end with this ViewModel. Server beans are enriched in place with fields from the locally stored
 * device records. While a Bluetooth scan runs, stored scan results are posted for display and the
 * supported product types are written back to local storage. The screen keeps its paging and
 * filter state in curPage and curSelectedDeviceStatus, and getDeviceStatusCode turns that filter
 * into the server's code.
 */
package com.galrador.s1installer.fragment

import com.galrador.common.helper.UserDeviceHelper
import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.RedDotMessageBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.DeviceUtils
import com.galrador.commonwidget.bean.BasePagingLoadResponse
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.s1installer.bean.SystemOverviewBean
import com.rxjava.rxlife.RxLife
import app.device.DeviceSnUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import app.module.NetworkModule
import osslog.AliOssLogManager
import status.DeviceStatus
import app.util.XlogLogger

class SystemListViewModel(application: Application) : BaseLifeViewModel(application) {
    val FIRST_PAGE_INDEX = 1
    val systemListLiveData = MutableLiveData<BasePagingLoadResponse<SystemDeviceBean>?>()
    val getSystemOverviewLiveData = MutableLiveData<SystemOverviewBean?>()

    /**
     * Starts at -1, which getDeviceStatusCode sends to the server as 0 through its else branch.
     */
    @DeviceStatus
    var curSelectedDeviceStatus = -1
    /**
     * Paging starts from FIRST_PAGE_INDEX, which is 1.
     */
    var curPage = FIRST_PAGE_INDEX

    var isNetConnected = true

    var hasBindSystemSuccess = false

    var redDotMessageListLiveData = MutableLiveData<List<RedDotMessageBean>>()

    val supportProductType = arrayListOf(83, 85, 86)
    val bleScanListLiveData = MutableLiveData<List<DeviceListItemBean>>()
    /**
     * Keyed by serial number. ConcurrentHashMap allows reads and writes from more than one thread
     * without outside locking.
     */
    val cacheScanMap = ConcurrentHashMap<String, SystemDeviceBean>()
    var canGetBle = false

    var onlyLocalOnlineNumber = 0
    var onlyLocalErrorNumber = 0

    var cacheSystemOverviewBean: SystemOverviewBean? = null

    /**
     * Looked up through ServiceLocator on first use only. The cast throws if the service
     * registered under that tag is of another type.
     */
    private val mDeviceItemService: DeviceItemService by lazy {
        ServiceLocator.getInstance().getService(DeviceItemService.TAG) as DeviceItemService
    }

    /**
     * This property has no stored value, so each read calls loadConfigData again.
     */
    val aliOssLogConfigData: Unit
        get() = AliOssLogManager.getInstance().loadConfigData()

    fun getSystemOverview() {
        ApiClientFactory.createApi().getSystemOverview().to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<SystemOverviewBean>() {
                override fun onSuccess(baseResponse: BaseResponse<SystemOverviewBean>) {
                    // A failed response and a thrown error both post null, so observers must read
                    // null as "no overview".
                    if (baseResponse.isSuccess()) {
                        getSystemOverviewLiveData.postValue(baseResponse.data)
                    } else {
                        getSystemOverviewLiveData.postValue(null)
                        XlogLogger.debugTagged(TAG, "onResponse: baseResponse = $baseResponse")
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: getSystemList" + e.message)
                    getSystemOverviewLiveData.postValue(null)
                }

            })
    }

    // Maps the selected filter to the status code sent to the server
    fun getDeviceStatusCode() =
        when (curSelectedDeviceStatus) {
            // For example, filter 0 sends 2, filter 1 sends 1 and filter 2 sends 3; the initial
            // -1, or any other value, sends 0.
            0 -> 2
            1 -> 1
            2 -> 3
            else -> 0
        }

    /**
     * Changes the given beans in place and posts nothing. The changes arrive later, on the main
     * thread, once the local records have loaded.
     */
    fun mergeLocalAndNetData(systemDeviceBeanList: List<SystemDeviceBean>) {
        XlogLogger.debugTagged(
            TAG,
            "mergeLocalAndNetData: 开始合并数据 systemDeviceBeanList.size = ${systemDeviceBeanList.size}"
        )
        // Start time for the duration that is logged after the merge.
        val startTime = System.currentTimeMillis()
        // Local records are read on the io thread, and the merge runs on the main thread.
        mDeviceItemService.originLocalData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                XlogLogger.debugTagged(TAG, "mergeLocalAndNetData: localList.size = ${it.size}")
                // Every server bean is checked against every local record by serial number. If
                // several local records share a serial number, the last one wins.
                systemDeviceBeanList.forEach { systemItemBean ->
                    it.forEach { deviceItemBean ->
                        if (systemItemBean.sn == deviceItemBean.sn) {
                            XlogLogger.debugTagged(
                                TAG,
                                "mergeLocalAndNetData: deviceItemBean = $deviceItemBean"
                            )
                            XlogLogger.debugTagged(
                                TAG,
                                "mergeLocalAndNetData: systemItemBean = $systemItemBean"
                            )
                            // Verification and encryption fields are always copied from the local
                            // record. The BLE address is copied only when the server's address is
                            // null or empty, so a non-empty server address is kept.
                            systemItemBean.isSupportVerified = deviceItemBean.isSupportVerified
                            systemItemBean.isVerified = deviceItemBean.isVerified
                            systemItemBean.encryptType = deviceItemBean.encryptType
                            if (systemItemBean.bleAddress.isNullOrEmpty()) {
                                systemItemBean.bleAddress = deviceItemBean.bleAddress
                            }
                        }
                    }
                }
                XlogLogger.debugTagged(
                    TAG,
                    "mergeLocalAndNetData: costTime = ${System.currentTimeMillis() - startTime}"
                )
            }, Consumer {
                // On error the beans keep their server values, and the failure is only logged.
                XlogLogger.errorTagged(TAG, "mergeLocalAndNetData error: $it")
            })
    }

    fun cancelTrackingDeviceList() {
        TrackingManager.getInstance().cancelPageTracking("device_home_page")
    }

    fun delDeviceItemData(sn: String) {
        cacheScanMap.remove(sn)
    }

    fun reportStreamLogicDeviceSn(systemDeviceBeanList: List<SystemDeviceBean>) {
        // Serial numbers are collected in list order, and duplicates are kept.
        val deviceSnList = mutableListOf<String>()
        systemDeviceBeanList.forEach {
            deviceSnList.add(it.sn)
        }
        DeviceUtils.reportDeviceSnList(deviceSnList)
    }

    fun startWifiSearchData() {
        // Work runs on the io thread, and postValue hands the result to the main thread.
        getLocalScanData().subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe({
                bleScanListLiveData.postValue(it)
            }) { throwable ->
                XlogLogger.errorTagged(TAG, "handleLocalWifiDataCallback error: $throwable")
                // On error an empty list is posted, so observers still get a value.
                bleScanListLiveData.postValue(mutableListOf())
            }
    }

    private fun getLocalScanData(): Observable<List<DeviceListItemBean>> {
        // While a scan is running, the stored scan data is read. Otherwise a scan is started and
        // one empty list is emitted, so results appear only on a later call.
        return if (EFBleManager.isScanning()) {
            mDeviceItemService
                .bluetoothScanData
                .onErrorReturn {
                    XlogLogger.errorTagged(TAG, "getBluetoothScanResult error: $it")
                    arrayListOf()
                }
                .doOnNext { bluetoothScanList ->
                    XlogLogger.debugTagged(TAG, "getBluetoothScanResult size: ${bluetoothScanList.size}")
                    val filterInsertList = mutableListOf<DeviceListItemBean>()
                    bluetoothScanList.forEach {
                        // Only product types accepted by isProduct83Or86 or isProduct85 are
                        // stored. doOnNext does not change what is emitted, so the LiveData still
                        // gets the full unfiltered list.
                        val isProtocol = DeviceSnUtils.isProduct83Or86(it.productType)
                                || DeviceSnUtils.isProduct85(it.productType)
                        if (isProtocol) {
                            filterInsertList.add(it)
                        }
                    }
                    // The insert is skipped when no scanned device passes the filter.
                    if (filterInsertList.isNotEmpty()) {
                        XlogLogger.debugTagged(TAG, "getBluetoothScanResult: insertData = ${filterInsertList.size}")
                        mDeviceItemService.insertData(filterInsertList)
                    }
                }
        } else {
            // This runs as soon as getLocalScanData is called, on the caller's thread. subscribeOn
            // does not move it.
            EFBleManager.startScan()
            Observable.create { emitter ->
                XlogLogger.debugTagged(TAG, "getBluetoothScanResult stop empty")
                // Emits exactly one empty list, then completes.
                emitter.onNext(mutableListOf<DeviceListItemBean>())
                emitter.onComplete()
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the log tag.
         */
        private val TAG = SystemListViewModel::class.java.name
    }

    override fun onCleared() {
        super.onCleared()
        XlogLogger.debugTagged(TAG, "onCleared: ")
    }

    fun getRedDotMessageList() {
        XlogLogger.debugTagged(TAG, "getRedDotMessageList: 获取红点消息列表")
        // Uses tokenService instead of ApiClientFactory.
        NetworkModule.tokenService.getRedDotMessageList().to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<RedDotMessageBean>>() {
                override fun onSuccess(baseResponse: BaseResponse<List<RedDotMessageBean>>) {
                    // On a failed response nothing is posted, so observers keep the previous list.
                    if (baseResponse.isSuccess()) {
                        redDotMessageListLiveData.postValue(baseResponse.data)
                    }
                }

                override fun onFailure(e: Throwable) {
                    // Failures are only logged, under a tag that differs from this class's TAG.
                    XlogLogger.errorTagged("MeMainViewModel", "onThrowable: $e")
                }
            })
    }

    /**
     * deviceStatus and search are passed to the server unchanged; by default they are -1 and null.
     */
    fun getSystemList(
        page: Int,
        size: Int,
        @DeviceStatus deviceStatus: Int = -1,
        search: String? = null
    ) {
        XlogLogger.debugTagged(
            TAG,
            "getSystemList: page = $page size = $size searchKey = $search"
        )
        ApiClientFactory.createApi().getDeviceList(page, size, deviceStatus, search)
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BasePagingLoadResponse<SystemDeviceBean>>() {
                override fun onSuccess(baseResponse: BaseResponse<BasePagingLoadResponse<SystemDeviceBean>>) {
                    if (baseResponse.isSuccess()) {
                        // On success the page is posted, and its content is also handed to
                        // UserDeviceHelper.addSystems. That content is null if the response data
                        // is null.
                        systemListLiveData.postValue(baseResponse.data)
                        UserDeviceHelper.addSystems(baseResponse.data?.content)
                    } else {
                        // A failed response and an error both post null, which observers must read
                        // as a failed page load.
                        systemListLiveData.postValue(null)
                        XlogLogger.debugTagged(TAG, "onResponse: baseResponse = $baseResponse")
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: getSystemList" + e.message)
                    systemListLiveData.postValue(null)
                }

            })
    }


}
