/*
 * Backs the module upgrade screen: it loads upgrade info for a device serial number, shows it
 * through LiveData, and keeps a local copy of it in the MMKV store. Upgrade info comes from the
 * cached copy when the network is down or BleWifiController reports the serial as available;
 * otherwise it comes from the device info service, falling back to the cache if the request fails.
 * Timing-upgrade requests and the version sync go to the upgrade and IoT APIs, and their outcomes
 * are reported through LiveData flags or logs. The fields sn and productType must be set before
 * the logging, caching and sync calls, because those calls all read them as device context.
 */
package com.galrador.upgrade.activity

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.BaseResponseObserver
import api.RequestBodies
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.core.upgrade.TimingUpgradeBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.update.IOTVersionReq
import com.galrador.common.bean.update.IotVersionParams
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.FirmwareVersionCache
import com.galrador.common.utils.JsonUtils as JsonConverter
import com.galrador.corebiz.bluetooth.proto.IotComm
import com.galrador.upgrade.bean.OtaGetStateRsp
import com.galrador.upgrade.bean.OtaStatusInfo
import com.galrador.upgrade.utils.UpgradeLogRecord
import com.galrador.upgrade.utils.UpgradeScheduler
import com.rxjava.rxlife.RxLife
import wifi.BleWifiController
import model.UpgradeApi
import app.matter.ApiService
import okhttp3.RequestBody
import eco.packet.EcoPacket
import app.util.ByteUtils
import app.util.JsonUtils
import app.util.MmkvStore
import app.util.XlogLogger

/*
模块升级界面VieModel
 */
class ApUpgradeVieModel(app: Application) : BaseLifeViewModel(app) {
    companion object {
        const val TAG = "UpgradeIotAndApVieModel"
    }

    /**
     * Supplies the timing-upgrade and upgrade-record requests; each call here subscribes to it
     * directly and keeps no result of its own.
     */
    private val mUpgradeModel = UpgradeApi()

    // 升级信息
    var upgradeBean: MutableLiveData<UpgradeBean?> = MutableLiveData()

    // 定时升级的开关值
    var timingUpgradeValue: MutableLiveData<TimingUpgradeBean?> = MutableLiveData()

    // 定时配置失败非离网模式
    var timingUpgradeOffGridTip: MutableLiveData<Boolean> = MutableLiveData()

    // 更新定时升级状态
    var updateTimingUpgradeValue: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set by queryUpgradeStatus; syncVersionToServer reads its version as the MCU version, so that
     * version is null until a status query has answered.
     */
    val deviceStatus = MutableLiveData<OtaGetStateRsp?>()
    val moduleInfos = MutableLiveData<EcoPacket>()

    /**
     * Lazy, so the recorder and its coroutine scope are created only on the first log call, and
     * are bound to this ViewModel's lifetime.
     */
    private val upgradeLogRecord by lazy { UpgradeLogRecord(viewModelScope) }

    var sn: String? = null
    var productType = 0

    /**
     * Holds the last non-repeat log key, in the form "sn,packId:result", so the same result for
     * the same pack is not saved twice in a row.
     */
    private var logSaveInfo = ""
    fun saveUpgradeLog(
        success: Boolean,
        needRepeat: Boolean = false,
        info: OtaStatusInfo? = null
    ) {
        // Nothing is logged until upgrade info has loaded.
        val upgradeBean = upgradeBean.value ?: return

        // With needRepeat set, the duplicate check is skipped and the stored key is left
        // unchanged. For example, a second call giving "SN1,12:true" is dropped, but a call giving
        // "SN1,12:false" is saved and replaces the key.
        if (!needRepeat) {
            val logSaveInfo =
                "$sn,${upgradeBean.getLatestPackInfo()?.id}:${success}"
            if (logSaveInfo == this@ApUpgradeVieModel.logSaveInfo) {
                XlogLogger.debugTagged(TAG, "saveUpgradeLog: saveInfo=${logSaveInfo}")
                return
            }
            this@ApUpgradeVieModel.logSaveInfo = logSaveInfo
        }
        upgradeLogRecord.saveUpgradeLog(
            sn,
            productType,
            success,
            upgradeBean,
            info
        )
    }

    fun switchTimingUpgrade(timeTaskId: String?, isOn: Boolean) {
        // An empty task id sends no request and reports failure at once, so the observer of
        // updateTimingUpgradeValue still gets a result.
        if (TextUtils.isEmpty(timeTaskId)) {
            updateTimingUpgradeValue.value = false
            return
        }
        // The status is sent as 1 for on and 0 for off.
        val params = HashMap<String, Any>().apply {
            put("id", timeTaskId!!)
            put("status", if (isOn) 1 else 0)
        }
        val requestBody: RequestBody = RequestBodies.createJsonBody(JsonConverter.getInstance().toJson(params))
        mUpgradeModel.switchTimingUpgrade(requestBody)
            .subscribe(object : BaseResponseObserver<Any?>() {
                override fun onSuccess(baseResponse: BaseResponse<Any?>) {
                    // The request reached the server, so its business result decides the flag.
                    if (baseResponse.isSuccess) {
                        updateTimingUpgradeValue.value = true
                    } else {
                        updateTimingUpgradeValue.value = false
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    XlogLogger.errorTagged(TAG, "switchTimingUpgradeState err: ${throwable.message}")
                    updateTimingUpgradeValue.value = false
                }
            })
    }

    // set timing
    fun configTimingUpgrade(
        sn: String?,
        startTime: String?,
        endTime: String?,
        status: Boolean
    ) {
        // Both times are required; if either is missing the method returns silently and no
        // LiveData is updated.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            return
        }

        val configBean = TimingUpgradeBean().apply {

            this.sn = sn

            if (!TextUtils.isEmpty(startTime)) {
                this.fromTime = startTime
            }

            if (!TextUtils.isEmpty(endTime)) {
                this.toTime = endTime
            }
            this.status = if (status) 1 else 0
            // The zone offset is always sent as 0, so the times are passed to the server as given.
            this.zoneOffset = 0
        }
        val requestBody: RequestBody = RequestBodies.createJsonBody(JsonConverter.getInstance().toJson(configBean))
        mUpgradeModel.configTimingUpgrade(requestBody)
            .subscribe(object : BaseResponseObserver<Any?>() {
                override fun onSuccess(baseResponse: BaseResponse<Any?>) {
                    if (baseResponse.isSuccess) {
                        // Code 7067 goes to timingUpgradeOffGridTip instead of the generic failure
                        // flag, so the screen can show its own message for it.
                        updateTimingUpgradeValue.value = true
                    } else if (baseResponse.code == 7067) {
                        // 非离网模式不能进行定时升级
                        timingUpgradeOffGridTip.value = true
                    } else {
                        // 配置失败
                        updateTimingUpgradeValue.value = false
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    XlogLogger.errorTagged(TAG, "configTimingUpgrade err:${throwable.message}")
                    updateTimingUpgradeValue.value = false
                }
            })
    }

    // 4字节整数转点分字符串
    private fun intToIpString(ver: Int): String {
        // Each of the four bytes is masked with 0xff so that negative bytes print as 0 to 255. For
        // example, a byte of -1 prints as 255, not as -1.
        var b = ByteUtils.intToBytes(ver)
        return (b[0].toInt() and 0xff).toString() + "." + (b[1].toInt() and 0xff) + "." + (b[2].toInt() and 0xff) + "." + (b[3].toInt() and 0xff)
    }

    /**
     * track fw upgrade result
     * @param isSuccess 是否成功
     * @param errorCode 失败原因码
     * @param firmwareType 固件类型
     */
    fun trackFirmwareUpgrade(
        isSuccess: Boolean,
        errorCode: String?,
        firmwareType: String
    ) {
        val property: MutableMap<String, Any> = HashMap()
        if (isSuccess) {
            property["fw_upgrade_result"] = "success"
        } else {
            property["fw_upgrade_result"] = "failure"
            // A numeric code such as "42" is stored as the Int 42. A non-numeric code throws and
            // is caught, so the event is sent with no fw_upgrade_error key.
            if (errorCode != null) {
                try {
                    property["fw_upgrade_error"] =
                        errorCode.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // A failure with no code is still tracked, using error 0.
                property["fw_upgrade_error"] = 0
            }
        }
        property["firmware_method"] = "iot_upgrade"
        property["firmware_type"] = firmwareType
        EFEventTrackManager.getInstance().trackEvent("pp", "fw_upgrade", property)
    }

    fun fixVersionWithDeviceData(deviceData: OtaStatusInfo?): UpgradeBean? {
        // Returns null when no upgrade info has loaded, and the loaded bean unchanged when there
        // is no device data or no current pack.
        val upgradeBean = upgradeBean.value ?: return null

        if (deviceData == null) return upgradeBean

        val deviceVersion = deviceData.version
        val cPackInfo = upgradeBean.cPackInfo ?: return upgradeBean
        val serverVersion = cPackInfo.version
        // Nothing changes when the server's current version already matches the version the device
        // reports.
        if (serverVersion == deviceVersion) return upgradeBean

        val pack = upgradeBean.latestPackInfo
        // If the device already runs the latest pack's version, that pack is dropped so no upgrade
        // is offered. For example, with current 1.0 and latest 1.1, a device reporting 1.1 ends
        // with no latest pack and a current version of 1.1.
        if (null != pack && pack.version == deviceVersion) {
            upgradeBean.latestPackInfo = null
        }
        // The bean inside the LiveData is changed in place and not posted again, so observers see
        // the change only when they read it next or when the caller uses the returned bean.
        upgradeBean.cPackInfo.version = deviceVersion
        cacheUpgradeBean(sn, upgradeBean)
        UpgradeScheduler.refreshUpgradeState()
        XlogLogger.debugTagged(TAG, "fixedVersionWithDeviceData: 后台和服务端数据不同步")

        return upgradeBean
    }

    fun clearUpgradeLog() {
        // Passes only sn; what the flush does is left to UpgradeLogRecord.
        upgradeLogRecord.flush(sn)
    }

    fun recordOtaStatus(data: OtaStatusInfo?) {
        // Appends the step and a "status [desc]" text; with null data both are null, but the entry
        // is still appended with the current bean.
        upgradeLogRecord.appendLog(
            sn,
            productType,
            upgradeBean.value,
            data?.step?.toString(),
            data?.run { "${status} [${desc}]" }
        )
    }

    /**
     * Keys the cache per serial number; a null sn gives the key "upgradeBean_null".
     */
    private fun upgradeBeanCacheKey(sn: String?) = "upgradeBean_$sn"

    // 获取升级信息
    fun loadUpgradeBean(sn: String?) {
        // Cache-first path: if the cache is empty here, the method falls through to the network
        // request.
        if (!NetworkUtils.isConnected() || BleWifiController.isAvailable(sn)) {
            val upgradeBeanStr =
                MmkvStore.getInstance().getString(upgradeBeanCacheKey(sn))!!
            if (upgradeBeanStr.isNotEmpty()) {
                // 有缓存，显示缓存
                val upgradeBean = JsonUtils.fromJson(
                    upgradeBeanStr,
                    UpgradeBean::class.java
                )
                this.upgradeBean.postValue(upgradeBean)
                return
            }
        }

        // 请求接口获取信息
        val deviceInfoService = ServiceLocator.getInstance().getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl
        // RxLife ties the subscription to this ViewModel, so a response arriving after it is
        // cleared is not delivered.
        deviceInfoService.getUpdateInfoWithSn(sn).to(RxLife.to(this)).subscribe(object :
            BaseResponseObserver<UpgradeBean?>() {
            override fun onSuccess(baseResponse: BaseResponse<UpgradeBean?>) {
                XlogLogger.debug("Upgrade:getUpdateInfo: " + baseResponse.code)
                if (baseResponse.isSuccess) {
                    // The firmware version cache is updated only on a successful response that has
                    // a current-pack version.
                    if (baseResponse.data?.getcPackInfo() != null && baseResponse.data?.getcPackInfo()?.version != null) {
                        FirmwareVersionCache.saveVersion(sn, baseResponse.data?.getcPackInfo()?.version!!)
                    }
                }
                // The data is posted even when the response is not a success, so observers may
                // receive null. It is cached only when it is non-null.
                upgradeBean.postValue(baseResponse.data)
                cacheUpgradeBean(sn, baseResponse.data)
            }

            override fun onFailure(e: Throwable?) {
                XlogLogger.errorTagged(TAG, "updateInfo " + e + " ")
                // On a network failure the cached copy is shown if there is one; otherwise null is
                // posted so observers still get a result.
                val upgradeBeanStr = MmkvStore.getInstance().getString(upgradeBeanCacheKey(sn))!!
                if (upgradeBeanStr.isNotEmpty()) {
                    val upgradeBean = JsonUtils.fromJson(upgradeBeanStr, UpgradeBean::class.java)
                    this@ApUpgradeVieModel.upgradeBean.postValue(upgradeBean)
                } else {
                    this@ApUpgradeVieModel.upgradeBean.postValue(null)
                }
            }
        })
    }

    private fun cacheUpgradeBean(sn: String?, data: UpgradeBean?) {
        // Null data is never written, so a failed or empty response does not erase an earlier
        // cached copy.
        if (data == null) {
            return
        }
        val upgradeBeanStr: String? = JsonUtils.toJson(data)
        MmkvStore.getInstance().putValue(
            upgradeBeanCacheKey(sn),
            upgradeBeanStr
        )
    }

    // 同步app版本
    fun syncVersionToServer(sn: String?, data: IotComm.ModuleClusterInfo) {
        // Taken from the last status query, so this may be null if queryUpgradeStatus has not
        // answered yet.
        val mcuVersion = deviceStatus.value?.data?.version
        val params = ArrayList<IotVersionParams>()
        val moduleAppVer = HashMap<String, String>()
        // For each module, the app version goes into a map keyed by address and into the
        // per-module parameters; the loader and app versions are converted to dotted strings.
        data.modulesList.forEach {
            moduleAppVer[it.addr.toString()] = intToIpString(it.appVer)
            params.add(
                IotVersionParams(
                    intToIpString(it.loaderVer), it.addr.toString(),
                    it.dAddr.toString(), it.productDetail.toString(),
                    it.productType.toString(), it.moduleSn, intToIpString(it.appVer)
                )
            )
        }
        val req =
            IOTVersionReq(sn, mcuVersion, moduleAppVer, params)
        XlogLogger.debugTagged(TAG, "syncVersionToServer: req = $req")
        ApiService.getInstance().updateDeviceStatus(req)
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe(object : BaseResponseObserver<Any?>() {
                // Only onNext is overridden here, so a reply that is not a success is still logged
                // as "success".
                override fun onNext(baseResponse: BaseResponse<Any?>) {
                    XlogLogger.debugTagged(TAG, "sync: success")
                }

                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    XlogLogger.errorTagged(TAG, "sync be fail: $throwable")
                    // A failed sync keeps the request in the log recorder, so it can be sent again
                    // later.
                    upgradeLogRecord.saveLatestUpdateReq(req)
                }
            })
    }

    fun queryUpgradeStatus(block: Runnable? = null) {
        UpgradeScheduler.queryUpgradeState {
            // The optional block runs on the UI thread, and the status is posted separately, so
            // the order in which they reach the UI is not fixed.
            block?.let { ThreadUtils.runOnUiThread(it) }
            deviceStatus.postValue(it)
        }
    }

    /** Asks the cloud to upgrade the device to the pack [packId] (as the IoT-only screen starts its own). */
    fun startUpgrade(packId: Long) = mUpgradeModel.queryUpgradeRecord(packId, sn)

    fun saveUpgradeState() {
        // Records logs from the current sn, product type and upgrade info; the info may be null if
        // loading has not finished.
        upgradeLogRecord.recordUpgradeLogs(sn, productType, upgradeBean.value)
    }
}
