/*
 * Holds the device detail screen's state: it asks the backend for upgrade status, firmware info,
 * system properties and timezone, sends device location, initialization data and app events, and
 * reverse-geocodes a position, posting each answer to a MutableLiveData the UI observes. Network
 * calls are subscribed on the io scheduler and tied to this view model through RxLife. The upgrade
 * check is a chain: requestDeviceUpgradeStatus feeds UpdateStatusCallback, which either reports
 * the status or calls requestFirmwareVersion, whose UpgradeInfoCallback sets needUpgradeLiveData
 * and decides the popup from do-not-remind flags kept in MmkvStore. The two packet LiveData fields
 * receive nothing until initMultiLiveData registers them with MultiConnectManager.
 */
package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.base.http.BaseResponse
import com.galrador.bean.DeviceErrorBean
import com.galrador.common.bean.core.upgrade.UpdateStatusBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.AddressGenerator
import com.galrador.s1installer.activity.base.BaseJTConnectViewModel
import com.galrador.s1installer.bean.DevicePropertyBean
import com.galrador.s1installer.bean.InitializationBean
import com.galrador.s1installer.bean.LocationBean
import com.galrador.s1installer.bean.TimezoneBean
import com.rxjava.rxlife.RxLife
import eco.packet.EcoPacket
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.util.LanguageUtils
import com.galrador.common.map.bean.AddressResult
import com.galrador.common.map.bean.GoogleAddressBean
import com.galrador.common.map.bean.SelectPlaceBean
import java.util.Locale

open class DeviceDetailViewModel(application: Application) : BaseJTConnectViewModel(application) {

    /**
     * Private, yet the nested callback classes read it through their model reference, which Kotlin
     * permits for nested classes.
     */
    private val TAG = DeviceDetailViewModel::class.java.simpleName

    /** How many places a reverse-geocoding lookup asks for. */
    private val MAX_GEOCODE_RESULTS = 5

    // 提交初始化设备、是否成功
    val postInitDeviceLiveData = MutableLiveData<Boolean>()

    // 提交设备位置信息
    val postLocationLiveData = MutableLiveData<Boolean>()

    // 时区
    val getTimezoneLiveData = MutableLiveData<TimezoneBean>()

    // 设备系统属性
    val getSystemPropertyLiveData = MutableLiveData<DevicePropertyBean>()

    /**
     * Receives the version of wifiPack or latestPackList when that pack's remindWay is 1.
     */
    var newVersionPop: MutableLiveData<String> = MutableLiveData()
    /**
     * Only ever posted with 1 or -1, from UpdateStatusCallback.
     */
    var upgradeStatusLiveData = MutableLiveData<Int>()
    /**
     * Written with .value, not postValue, so every writer must run on the main thread; the upgrade
     * requests use RxLife.toMain for that reason.
     */
    var needUpgradeLiveData = MutableLiveData<Boolean>()
    /**
     * Posted with a version string when the upgrade popup is due, or with null when it is not.
     */
    var needShowUpgradePopup = MutableLiveData<String?>()

    /**
     * Filled by MultiConnectManager once initMultiLiveData has registered it; it stays empty
     * before that or when that call got a null bean.
     */
    val emsReportLiveData = MutableLiveData<EcoPacket>()
    val errorChangeReportLiveData = MutableLiveData<EcoPacket>()

    /**
     *  设备初始化状态上报
     */
    val appEventReportLiveData = MutableLiveData<Any>()
    var isAlreadyRequestOpenLocationService = false
    var isAlreadyRequestLocationPermission = false

    /** The places found at the phone's position (getAddressByLatLng). */
    val addressByLatLngLiveData = MutableLiveData<GoogleAddressBean?>()

    /**
     * 是否需要升级
     */
    fun requestDeviceUpgradeStatus(sn: String, checkAbleRetry: Boolean = true) {
        XlogLogger.debugTagged(TAG, "getDeviceUpgradeStatus sn = $sn checkAbleRetry = $checkAbleRetry")
        val deviceInfoService =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // retry(2) resubscribes twice on error, so up to three attempts are made before the
        // observer sees the failure; toMain delivers the result on the main thread, which the
        // callback's direct .value writes need.
        deviceInfoService.getDeviceUpgradeStatus(sn).retry(2)
            .subscribeOn(Schedulers.io()).to(RxLife.toMain(this))
            .subscribe(UpdateStatusCallback(checkAbleRetry, this, sn))
    }

    /**
     * Handles the upgrade-status answer: status 1 or -1 with retry allowed ends the check there,
     * and anything else clears needUpgradeLiveData and continues to the firmware lookup.
     */
    class UpdateStatusCallback(
        private val checkAbleRetry: Boolean,
        private val model: DeviceDetailViewModel,
        private val sn: String
    ) : BaseResponseObserver<UpdateStatusBean>() {
        override fun onSuccess(baseResponse: BaseResponse<UpdateStatusBean>) {
            super.onSuccess(baseResponse)
            // A response without data ends handling: no LiveData changes and the firmware lookup
            // does not run.
            val data = baseResponse.data ?: return
            val upgrdeStatus = data.deviceUpgradeStatus
            // With checkAbleRetry false the server's isAbleRetry is ignored, so status 1 or -1
            // alone is enough to take the early return below.
            val isAbleRetry = if (checkAbleRetry) {
                data.isAbleRetry
            } else {
                true
            }
            // Example: status -1 with isAbleRetry true posts -1, sets needUpgrade true and returns
            // without fetching firmware info; status 1 with isAbleRetry false, or status 0, falls
            // through to set false and request the firmware version, whose callback may set
            // needUpgrade back to true.
            if (upgrdeStatus == 1 || upgrdeStatus == -1) {
                if (isAbleRetry) {
                    XlogLogger.debugTagged(model.TAG, "getDeviceUpgradeStatus upgrdeStatus=$upgrdeStatus isAbleRetry=$isAbleRetry")
                    // postValue is delivered later on the main thread while the next line's .value
                    // is delivered at once, so needUpgradeLiveData observers run before the status
                    // arrives.
                    model.upgradeStatusLiveData.postValue(upgrdeStatus)
                    model.needUpgradeLiveData.value = true
                    return
                }
            }
            model.needUpgradeLiveData.value = false
            // 获取固件信息
            model.requestFirmwareVersion(sn)
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }
    }

    /**
     * Handles the firmware info answer; it overrides onNext rather than onSuccess, so it checks
     * isSuccess itself and ignores unsuccessful responses without posting anything.
     */
    class UpgradeInfoCallback(private val sn: String, private val model: DeviceDetailViewModel) :
        BaseResponseObserver<UpgradeBean>() {
        override fun onNext(baseResponse: BaseResponse<UpgradeBean>) {
            super.onNext(baseResponse)
            if (baseResponse.isSuccess) {
                val data = baseResponse.data
                // The firmware version is cached for this sn in AddressGenerator only when it is
                // non-empty.
                if (data.cPackInfo?.version.isNullOrEmpty().not()) {
                    AddressGenerator.setFirmwareVersion(sn, data.cPackInfo?.version!!)
                }
                // Precedence is wifiPack, then latestPackList, then the upgrading flag: with
                // wifiPack present and remindWay 2, no version pop is posted but needUpgrade is
                // still true.
                if (data.wifiPack != null) {
                    if (data.wifiPack.remindWay == 1) {
                        model.newVersionPop.postValue(data.wifiPack.version)
                    }
                    model.needUpgradeLiveData.value = true
                } else if (data.latestPackList != null) {
                    if (data.latestPackList.remindWay == 1) {
                        model.newVersionPop.postValue(data.latestPackList.version)
                    }
                    model.needUpgradeLiveData.value = true
                } else {
                    // With neither pack present, needUpgrade is true only when cPackInfo exists
                    // and reports isUpgrading true; a null cPackInfo gives false.
                    model.needUpgradeLiveData.value = data.cPackInfo?.isUpgrading == true
                }
                // 是否弹出升级提示
                if (data.latestPackList != null && data.latestPackList.remindWay == 1) {
                    val canRemind = model.isFirmwareRemindDue(sn, data.latestPackList.version)
                    model.needShowUpgradePopup.postValue(
                        if (canRemind) data.latestPackList.version else null
                    )
                } else {
                    model.needShowUpgradePopup.postValue(null)
                }
            }
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }
    }

    /**
     * Both MmkvStore keys append sn and version, so a snooze applies to one device and one version
     * only; a newer version for the same device is due again.
     */
    private fun isFirmwareRemindDue(sn: String, version: String): Boolean {
        // 永久勿扰
        if (MmkvStore.getInstance().getBoolean("firmware_do_not_remind" + sn + version, false)) {
            return false
        }
        // 当天勿扰
        val lastRemindTime =
            MmkvStore.getInstance().getLongOrDefault("firmware_do_not_remind_today" + sn + version, 0)
        // 超过24小时可以再次提醒
        val currentCalendar = Calendar.getInstance()
        // Example: never snoozed gives a stored time of 0, far more than 86,400,000 ms ago, so the
        // reminder is due; snoozed 10 hours ago gives 36,000,000 ms, not due. The comparison is
        // strict, so exactly 24 hours is still not due.
        return currentCalendar.timeInMillis - lastRemindTime > 24 * 60 * 60 * 1000
    }

    /**
     * 获取系统固件升级版本
     */
    fun requestFirmwareVersion(sn: String) {
        XlogLogger.debugTagged(TAG, "getFirmwareVersion sn: $sn")
        val deviceInfoService =
            ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // Same retry count and main-thread delivery as the status request, since
        // UpgradeInfoCallback also writes needUpgradeLiveData.value.
        deviceInfoService.getProAppUpdateInfo(sn).retry(2).subscribeOn(Schedulers.io())
            .to(RxLife.toMain(this))
            .subscribe(UpgradeInfoCallback(sn, this))
    }

    /**
     * 获取系统属性
     */
    fun requestSystemProperty(sn: String) {
        XlogLogger.debugTagged(TAG, "getSystemProperty: sn = $sn")
        // Uses RxLife.to rather than toMain, and its callbacks write only through postValue, which
        // may be called from any thread.
        ApiClientFactory.createApi()
            .getDeviceProperty2(sn)
            .subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<DevicePropertyBean>() {
                override fun onSuccess(baseResponse: BaseResponse<DevicePropertyBean>) {
                    if (baseResponse.isSuccess) {
                        // Observers get the property bean on success and null on both a rejected
                        // response and an error, so null is the single failure signal.
                        getSystemPropertyLiveData.postValue(baseResponse.data)
                        // The device timezone is cached for this sn in AddressGenerator only on a
                        // successful response.
                        AddressGenerator.setTimezone(sn, baseResponse.data.timezone)
                    } else {
                        getSystemPropertyLiveData.postValue(null)
                        XlogLogger.debugTagged(TAG, "onResponse: baseResponse = $baseResponse")
                    }
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged(TAG, "onError: getSystemList" + e.message)
                    getSystemPropertyLiveData.postValue(null)
                }
            })
    }

    /**
     * 获取系统时区
     */
    fun requestTimezone(latitude: String?, longitude: String?, timestamp: Long?, coordinateType: String? = null) {
        XlogLogger.debugTagged(TAG, "getTimezone: latitude = $latitude longitude = $longitude timestamp = $timestamp")
        // All four values go to the server as given, nulls included; coordinateType defaults to
        // null.
        ApiClientFactory.createApi()
            .getTimezoneByLocation(latitude, longitude, timestamp, coordinateType)
            .subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<TimezoneBean>() {
                override fun onSuccess(baseResponse: BaseResponse<TimezoneBean>) {
                    if (baseResponse.isSuccess) {
                        getTimezoneLiveData.postValue(baseResponse.data)
                    } else {
                        getTimezoneLiveData.postValue(null)
                        XlogLogger.debugTagged(
                            TAG,
                            "onResponse: 失败 getTimezone code = "
                                    + baseResponse.code + " message = " + baseResponse.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    getTimezoneLiveData.postValue(null)
                    XlogLogger.debugTagged(TAG, "onError: getTimezone" + e.message)
                }
            })
    }

    /**
     *  jt303连接就绪的状态
     **/
    fun isJt303Ready(): Boolean {
        return JT303DataHelper.isConnectReady()
    }

    /**
     *  jt303的连接状态
     **/
    fun isJt303Connected(): Boolean {
        return JT303DataHelper.isConnected()
    }

    /**
     *  添加多设备监听
     */
    fun initMultiLiveData(systemDeviceBean: SystemDeviceBean?) {
        XlogLogger.debugTagged(TAG, "initMultiLiveData: ")
        // With a null bean nothing is registered, so emsReportLiveData and
        // errorChangeReportLiveData never receive packets.
        systemDeviceBean?.let {
            val instance = MultiConnectManager
            // Both registrations use the same device and differ only in the last EcoPacket
            // argument, 8 versus 3, which selects what each LiveData is fed.
            instance.addPacketLiveData(systemDeviceBean.bleDeviceItemBean,
                emsReportLiveData, EcoPacket(33, 96, 96, 8)
            )
            instance.addPacketLiveData(systemDeviceBean.bleDeviceItemBean,
                errorChangeReportLiveData, EcoPacket(33, 96, 96, 3)
            )

        }
    }

    /**
     * 提交设备安装位置信息
     */
    fun postDeviceLocation(locationBean: LocationBean) {
        // Posts true on success and false both for a rejected response and for an error.
        ApiClientFactory.createApi()
            .setHomeAddress(locationBean)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    if (baseResponse.isSuccess) {
                        postLocationLiveData.postValue(true)
                    } else {
                        postLocationLiveData.postValue(false)
                        XlogLogger.debugTagged(
                            TAG,
                            "onResponse: 失败 setDeviceLocation code = "
                                    + baseResponse.code + " message = " + baseResponse.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    postLocationLiveData.postValue(false)
                    XlogLogger.debugTagged(TAG, "onError: setDeviceLocation" + e.message)
                }
            })
    }

    /**
     * Wraps the single event in a one-element list so it goes through the same batch endpoint.
     */
    fun reportAppEvent(appEventReport: AppEventReport) {
        XlogLogger.debugTagged(TAG, "appEventReport: $appEventReport")
        postAppEventReports(listOf(appEventReport))
    }

    fun postAppEventReports(appEventReportList: List<AppEventReport>) {
        // retry(1) resubscribes once after an error, so the batch is sent at most twice before
        // onError runs.
        ApiClientFactory.createApi()
            .reportAppEvents(appEventReportList)
            .subscribeOn(Schedulers.io())
            .retry(1)
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                // Three outcomes reach appEventReportLiveData: true on success, false when the
                // server rejects the batch, and null (from onError) when the call itself fails.
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    if (baseResponse.isSuccess) {
                        appEventReportLiveData.postValue(true)
                    } else {
                        appEventReportLiveData.postValue(false)
                        XlogLogger.debugTagged(TAG, "onResponse: appEventReport 失败 " + baseResponse.code + " - " + baseResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    appEventReportLiveData.postValue(null)
                    XlogLogger.debugTagged(TAG, "onError: appEventReport 失败" + e.message)
                }
            })
    }

    /**
     *  提交设备初始化数据
     **/
    fun postInitializationDevice(initializationBean: InitializationBean) {
        XlogLogger.debugTagged(TAG, "postInitializationDevice: ")
        // Unlike app events, a call error here is reported as false, the same as a rejected
        // response.
        ApiClientFactory.createApi()
            .initializeDevice(initializationBean)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>) {
                    if (baseResponse.isSuccess) {
                        postInitDeviceLiveData.postValue(true)
                    } else {
                        postInitDeviceLiveData.postValue(false)
                        XlogLogger.debugTagged(
                            TAG,
                            "onResponse: 失败 postInitializationDevice code = "
                                    + baseResponse.code + " message = " + baseResponse.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    postInitDeviceLiveData.postValue(false)
                    XlogLogger.debugTagged(TAG, "onError: postInitializationDevice" + e.message)
                }
            })
    }

    /**
     *  拿到jt303的错误码列表
     **/
    fun getDeviceErrorList(): List<DeviceErrorBean> = JT303DataHelper.getErrorList()

    /**
     * Looks up the places at [latLng] ("latitude, longitude") with the platform geocoder, named in
     * [language]; the answer (status ZERO_RESULTS when none, null when the lookup failed) is posted
     * to addressByLatLngLiveData.
     */
    @Suppress("DEPRECATION")
    fun getAddressByLatLng(latLng: String, language: String) {
        XlogLogger.debugTagged(TAG, "getAddressByLatLng: latLng = $latLng language = $language")
        // Geocoder lookups block, so the work runs directly on an io thread and hands the answer
        // back with postValue.
        Schedulers.io().scheduleDirect {
            val answer = try {
                // Example: "47.1, 8.5" gives 47.1 and 8.5; "1,2,3" keeps 1.0 and 2.0 and drops the
                // third; a single value or a non-number throws and ends in the catch, posting
                // null.
                val (lat, lng) = latLng.split(",").map { it.trim().toDouble() }
                // The locale built from the language tag sets the language of the returned names;
                // a null list from getFromLocation becomes empty, which leads to ZERO_RESULTS
                // below.
                val places = Geocoder(getApplication(), Locale.forLanguageTag(language))
                    .getFromLocation(lat, lng, MAX_GEOCODE_RESULTS).orEmpty()
                    .map {
                        // The address text joins subLocality, thoroughfare and subThoroughfare
                        // with spaces, skipping null and empty parts: null, "Main St", "12" gives
                        // "Main St 12". The location text is "lat,lng" with no space.
                        AddressResult(
                            it.countryCode, it.countryName, it.adminArea, it.locality, it.subLocality, it.thoroughfare,
                            listOfNotNull(it.subLocality, it.thoroughfare, it.subThoroughfare).filter { part -> part.isNotEmpty() }.joinToString(" "),
                            it.postalCode, "${it.latitude},${it.longitude}", it.featureName, it.latitude, it.longitude
                        )
                    }
                // An empty place list is ZERO_RESULTS and any other list is STATUS_OK, so
                // observers can tell no match from a failed lookup, which posts null.
                GoogleAddressBean(if (places.isEmpty()) GoogleAddressBean.STATUS_ZERO_RESULTS else GoogleAddressBean.STATUS_OK, places)
            } catch (e: Exception) {
                // Parse errors and geocoder failures alike land here, and the answer becomes null.
                XlogLogger.errorTagged(TAG, "getAddressByLatLng: ${e.message}")
                null
            }
            addressByLatLngLiveData.postValue(answer)
        }
    }

    fun toSelectPlaceBean(result: AddressResult): SelectPlaceBean = result.toSelectPlaceBean()

    /** The app's language tag, for naming looked-up places. */
    fun getLanguage(): String = LanguageUtils.getLanguageTag()

    /** Whether the phone's location service is on. */
    fun isLocationServiceEnabled(context: Context): Boolean {
        // The safe cast makes a missing or unexpected service answer false rather than throw.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        // LocationManagerCompat also covers platform versions that lack
        // LocationManager.isLocationEnabled.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
