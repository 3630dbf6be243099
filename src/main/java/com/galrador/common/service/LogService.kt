/*
 * Reports Wi-Fi setup logs, PD303 device control logs, firmware upgrade logs and device version
 * info to the server through ApiService, and keeps what cannot be sent as JSON lists in MMKV so
 * that later calls can send it again. A Wi-Fi log goes out at once when the device is online; when
 * it is offline, or the post fails, saveWifiLog appends it to WIFI_LOG_INFO, and
 * uploadSynchronousLog later replays those entries and prunes the ones that succeed. PD303 logs
 * follow the same pattern under PD303_DATA_LOG_INFO, and uploadPd303DeviceControlLog merges stored
 * beans by sn before posting them. Upgrade and version lists live under keys prefixed with the
 * account and are rewritten after each item succeeds. Every write to the two log keys happens
 * while holding this instance's lock.
 */
package com.galrador.common.service

import android.text.TextUtils
import app.matter.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.common.network.WifiLogBean
import com.galrador.common.bean.core.upgrade.UpgradeLogBean
import com.galrador.common.bean.device.common.DeviceLogRequestBean
import com.galrador.common.bean.update.IOTVersionReq
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.RxSchedulerUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.XlogLogger
import java.util.HashMap

/**
 * Every read-modify-write of WIFI_LOG_INFO and PD303_DATA_LOG_INFO locks on this instance, so it
 * only serializes callers that share this object; a second LogService holds a different lock.
 */
class LogService : DeviceInfoService {
    companion object {
        @JvmField
        val TAG: String = LogService::class.java.simpleName
    }

    /**
     * Finds the signal strength for ssid in the scan list, then either stores the log or posts it.
     * For example, with scan entries A at -40 and B at -70 and ssid B, rssi is -70; with no match
     * it stays 0.
     */
    fun postWifiLog(
        ssidBeans: List<SSIDBean?>?,
        ssid: String?,
        sn: String?,
        serverConnected: Int?,
        errorCodeStr: String?,
        wifiVersion: String?,
        timestamp: String?
    ) {

        // 获取WiFi信号强度
        var rssi = 0
        // When several entries carry the same ssid, each later match overwrites rssi, so the last
        // one wins.
        ssidBeans?.forEachIndexed { _, s ->
            val beanSsid = s?.ssid
            if (beanSsid != null) {
                if (beanSsid == ssid) {
                    rssi = s?.rssi ?: 0
                }
            }
        }

        // Offline logs are stored with the raw nullable arguments; saveWifiLog replaces null
        // numbers with 0 and null strings with "".
        if (!NetworkUtils2.hasInternetCapability()) {
            XlogLogger.infoTagged(TAG, "postWifiLog disConnected，save log （保存日志）")
            saveWifiLog(sn, rssi, ssid, serverConnected, errorCodeStr, wifiVersion, timestamp)
            return
        }

        val logJsonStr = createJsonMap(
            rssi,
            ssid ?: "",
            sn ?: "",
            serverConnected ?: 0,
            errorCodeStr ?: "",
            wifiVersion ?: "",
            timestamp ?: "",
        )
        XlogLogger.infoTagged(TAG, "postWifiLog report setupNet log （配网：上传配网日志）log: $logJsonStr")

        // createJsonByBean returns an empty string only when Gson throws, because a map, even an
        // empty one, serializes to at least "{}". An empty result drops the log without storing
        // it.
        if (TextUtils.isEmpty(logJsonStr)) {
            return
        }

        val requestBody = logJsonStr.toRequestBody("application/json".toMediaType())

        // A non-success response and a transport error both store the log for
        // uploadSynchronousLog. The Disposable is not kept, so nothing here cancels the request.
        postWifiLog(requestBody).subscribe(object : DisposableObserver<BaseResponse<Any>>() {
            override fun onNext(objectBaseResponse: BaseResponse<Any>) {
                val code = objectBaseResponse.code
                if (!objectBaseResponse.isSuccess) {
                    saveWifiLog(
                        sn,
                        rssi,
                        ssid,
                        serverConnected,
                        errorCodeStr,
                        wifiVersion,
                        timestamp
                    )
                }

                XlogLogger.debugTagged(TAG, "postWifiLog code: $code")
            }

            override fun onError(e: Throwable) {
                XlogLogger.debugTagged(TAG, "postWifiLog onError: ${e.message}")
                saveWifiLog(sn, rssi, ssid, serverConnected, errorCodeStr, wifiVersion, timestamp)
            }

            override fun onComplete() {}
        })
    }

    /**
     * 上传同步日志
     */
    fun uploadSynchronousLog() {
        // Posts each stored entry as its own request, subscribing on the io scheduler and
        // observing on a new thread, so the callbacks for different entries can run concurrently;
        // that is why the success path takes the lock.
        val localList = getLocalWifiLogList()
        XlogLogger.infoTagged(TAG, "uploadSynchronousLog: ${CollectionUtils.isNotEmpty(localList)}")
        if (!CollectionUtils.isNotEmpty(localList)) {
            return
        }

        // Entries are posted one at a time in stored order, and each one's success is handled
        // independently of the others.
        localList.forEach { item ->
            val jsStr = createJsonByBean(item)
            if (TextUtils.isEmpty(jsStr)) {
                XlogLogger.errorTagged(TAG, "uploadSynchronousLog jsStr empty")
            } else {
                XlogLogger.debugTagged(TAG, "uploadSynchronousLog jsStr: $jsStr")
                val requestBody = jsStr.toRequestBody("application/json".toMediaType())
                // A throwable handed to onError is only logged; the entry stays in the store for
                // the next call.
                ExceptionFormatter.runWithErrorHandler(
                    block = {
                        postWifiLog(requestBody).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(object : DisposableObserver<BaseResponse<Any>>() {
                                override fun onNext(baseResponse: BaseResponse<Any>) {
                                    if (baseResponse.isSuccess) {
                                        XlogLogger.infoTagged(TAG, "uploadSynchronousLog success: $jsStr")
                                        // The stored list is read again under the lock, the
                                        // matching entry is marked as uploaded, and
                                        // updateWifiLogInfo then rewrites the store keeping only
                                        // entries still not marked as uploaded.
                                        synchronized(this@LogService) {
                                            val current = getLocalWifiLogList()
                                            current.forEach { if (it.isSame(item)) it.isUpload = true }
                                            updateWifiLogInfo(current)
                                        }
                                        // item comes from the list read at the start, not from
                                        // current, so this flag only marks that earlier in-memory
                                        // copy; the store was already rewritten above.
                                        item.isUpload = true
                                    } else {
                                        // A non-success response leaves the entry stored, so the
                                        // next uploadSynchronousLog sends it again.
                                        XlogLogger.errorTagged(TAG, "uploadSynchronousLog not success: $jsStr")
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    XlogLogger.errorTagged(TAG, "uploadSynchronousLog error: $jsStr, ${e.message}")
                                }

                                override fun onComplete() {}
                            })
                    },
                    onError = { throwable ->
                        XlogLogger.errorTagged(TAG, "uploadSynchronousLog: ${throwable.message}")
                    }
                )
            }
        }
    }

    /**
     * 上传升级日志
     */
    fun uploadUpgradeLog() {
        // The key is the account followed by "firmware", so an account of u1 gives u1firmware and
        // each account keeps its own list.
        val firmwareKey = "${UserPrefs.account}firmware"
        val logInfo = MmkvStore.getInstance().getValue(firmwareKey, "")
        if (StringUtils.isEmpty(logInfo)) {
            return
        }
        // Unparseable JSON becomes an empty list, which makes the method return at the next check
        // and leaves the stored text untouched.
        val localList: MutableList<UpgradeLogBean>? = try {
            Gson().fromJson(logInfo, object : TypeToken<MutableList<UpgradeLogBean>>() {}.type)
        } catch (e: Exception){
            mutableListOf()
        }

        if ( CollectionUtils.isEmpty(localList)) {
            return
        }
        // retry(3L) resubscribes after an error up to three times, so each item gets at most four
        // attempts. All callbacks share localList, so each success persists the list without every
        // item removed so far. For example, [A,B,C] with B succeeding first stores [A,C], and a
        // later success for A stores [C].
        localList?.forEach { item ->
            ApiService.getInstance()
                .pushFirmwareUpgradeLog(item)
                .retry(3L)
                .compose(RxSchedulerUtils.IoMainTransformer())
                .subscribe(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(baseResponse: BaseResponse<Any>) {
                        if (baseResponse.isSuccess) {
                            // 更新数据
                            localList.remove(item)
                            if (localList.isEmpty()) {
                                MmkvStore.getInstance().putValue(firmwareKey, "")
                            } else {
                                MmkvStore.getInstance().putValue(firmwareKey, Gson().toJson(localList))
                            }
                        }
                        XlogLogger.info("上传设备升级数据成功:$item")
                    }
                    override fun onError(e: Throwable) {
                        XlogLogger.info("上传设备升级数据失败:$item  $e")
                    }
                    override fun onComplete() {}
                })
        }
    }

    /**
     * 更新本地存储的日志，只保留未上传的
     * @param wifiLogBeans List<WifiLogBean?>
     */
    @Synchronized
    private fun updateWifiLogInfo(wifiLogBeans: List<WifiLogBean?>) {
        // Null entries and entries marked as uploaded are dropped. An empty result is written as
        // "" rather than "[]", so getLocalWifiLogList returns early on its emptiness check.
        val tempList = mutableListOf<WifiLogBean>()
        wifiLogBeans.forEach {
            if (it != null && !it.isUpload) {
                tempList.add(it)
            }
        }
        if (tempList.isNotEmpty()) {
            MmkvStore.getInstance().putValue("WIFI_LOG_INFO", GsonUtils.toJson(tempList))
        } else {
            MmkvStore.getInstance().putValue("WIFI_LOG_INFO", "")
        }
    }

    /*
     *  设备数据上报
     */
    fun postPd303ControlLog(logBean: DeviceLogRequestBean) {
        // An offline device stores the bean straight away; savePd303ControlLog ignores it when an
        // entry with the same id is already stored.
        if (!NetworkUtils2.hasInternetCapability()) {
            XlogLogger.infoTagged(TAG, "postPd303ControlLog net disConnected，save log （保存日志）")
            savePd303ControlLog(logBean)
            return
        }
        val logJsonStr = GsonUtils.toJson(logBean)
        XlogLogger.infoTagged(TAG, "savePd303ControlLog report log: $logJsonStr")
        if (TextUtils.isEmpty(logJsonStr)) {
            return
        }

        // The sn is sent as its own argument as well as inside the JSON body.
        postPd303ControlLog(
            logBean.sn,
            logJsonStr.toRequestBody("application/json".toMediaType())
        ).subscribe(object : DisposableObserver<BaseResponse<Any>>() {

            override fun onNext(objectBaseResponse: BaseResponse<Any>) {
                val code = objectBaseResponse.code
                if (objectBaseResponse.isSuccess) {
                    // Success removes only the stored PD303 beans whose events were all in this
                    // post (a merged upload holds every stored bean of its sn); beans of other sn
                    // values and events not yet sent stay stored.
                    synchronized(this@LogService) {
                        // For example, stored beans (X,[e1]), (X,[e2]) and (Y,[e3]) with a merged
                        // post for X carrying [e1,e2] leave only (Y,[e3]).
                        val remaining = getLocalPd303LogList().filter { it.sn != logBean.sn || !logBean.eventItem.containsAll(it.eventItem) }
                        MmkvStore.getInstance().putValue("PD303_DATA_LOG_INFO", if (remaining.isEmpty()) "" else GsonUtils.toJson(remaining))
                    }
                } else {
                    // When the post came from uploadPd303DeviceControlLog, logBean is the first
                    // stored bean of its sn with the merged events added. It has the same id as
                    // that stored bean, so this save does nothing and the store keeps the unmerged
                    // beans.
                    savePd303ControlLog(logBean)
                }

                XlogLogger.debugTagged(TAG, "postPd303ControlLog code: $code")
            }

            override fun onError(e: Throwable) {
                XlogLogger.debugTagged(TAG, "postPd303ControlLog onError: ${e.message}")
                savePd303ControlLog(logBean)
            }

            override fun onComplete() {}
        })
    }

    /**
     *  上传存储起来的设备控制log
     */
    fun uploadPd303DeviceControlLog() {
        // The first stored bean of each sn becomes the carrier, and the events of later beans with
        // that sn are appended to it in place. For example, (X,[e1]) and (X,[e2]) produce one post
        // for X with [e1,e2]. The merge changes only the in-memory copies; the store changes when
        // a post succeeds.
        val localList = getLocalPd303LogList()
        // 按 sn 聚合
        val integratedMap = mutableMapOf<String, DeviceLogRequestBean>()
        localList.forEach {
            if (integratedMap.containsKey(it.sn).not()) {
                integratedMap[it.sn] = it
            } else {
                integratedMap[it.sn]?.eventItem?.addAll(it.eventItem)
            }
        }
        integratedMap.forEach { (_, bean) ->
            postPd303ControlLog(bean)
        }
    }

    /**
     * 上报本地保存的版本信息
     */
    fun updateVersion() {
        // The key is the account followed by "versionSaveKey". Unlike the upgrade upload, there is
        // no retry here, so a failed item simply stays stored.
        val versionSaveKey = "${UserPrefs.account}versionSaveKey"
        val localStored = MmkvStore.getInstance().getString(versionSaveKey)

        if (localStored.isEmpty()) return

        // A corrupt stored string becomes an empty list, so the loop posts nothing and the bad
        // text stays in place.
        val localList: MutableList<IOTVersionReq> = try {
            Gson().fromJson(localStored, object : TypeToken<MutableList<IOTVersionReq>>() {}.type)
        } catch (e: Exception) {
            mutableListOf()
        }

        localList.forEach { item ->
            XlogLogger.debugTagged(TAG, "updateVersion: req = $item")
            // Every onNext is observed on Schedulers.single(), which runs on one thread, so the
            // removals from the shared localList happen one after another.
            ApiService.getInstance()
                .updateDeviceStatus(item)
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        if (response.isSuccess) {
                            localList.remove(item)
                            if (localList.isEmpty()) {
                                MmkvStore.getInstance().putValue(versionSaveKey, "")
                            } else {
                                MmkvStore.getInstance().putValue(versionSaveKey, Gson().toJson(localList))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        XlogLogger.debugTagged(TAG, "updateVersion onError: ${e.message}")
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * Wraps the live arguments in a WifiLogBean, so a live post and a replayed stored entry go
     * through the same createJsonByBean format.
     */
    private fun createJsonMap(
        rssi: Int,
        ssid: String,
        sn: String,
        serverConnected: Int,
        errorCodeStr: String,
        wifiVersion: String,
        timestamp: String
    ): String {
        val wifiBean = WifiLogBean(
            sn,
            rssi,
            ssid,
            serverConnected,
            errorCodeStr,
            wifiVersion,
            timestamp,
        )
        return createJsonByBean(wifiBean)
    }

    /**
     * Always writes signalStrength and dnStatus. connectTime and ssid default to "", while sn,
     * errorCodeStr and wifiVersion are written only when they are non-empty. A null bean gives
     * "{}". For example, a bean with sn "", rssi -60 and a null ssid yields signalStrength -60,
     * the dnStatus value, connectTime and ssid "" and no sn key. HashMap sets no key order.
     */
    private fun createJsonByBean(wifiLogBean: WifiLogBean?): String {
        val params: MutableMap<String, Any?> = HashMap()
        if (wifiLogBean != null) {
            if (wifiLogBean.sn?.isNotEmpty() == true) {
                params["sn"] = wifiLogBean.sn
            }

            params["signalStrength"] = wifiLogBean.rssi
            params["dnStatus"] = wifiLogBean.serverConnected
            // nullpointer
            params["connectTime"] = wifiLogBean.connectTime ?: ""
            // nullpointer
            params["ssid"] = wifiLogBean.ssid ?: ""
            if (wifiLogBean.errorCodeStr?.isNotEmpty() == true) {
                params["errorCodeStr"] = wifiLogBean.errorCodeStr
            }
            if (wifiLogBean.wifiVersion?.isNotEmpty() == true) {
                params["wifiVersion"] = wifiLogBean.wifiVersion
            }
        }
        // Callers treat the empty string returned on a serialization failure as "nothing to send".
        return try {
            GsonUtils.toJson(params)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "createJsonByBean error: ${e.message}")
            ""
        }
    }

    /**
     * Holds the lock across reading, duplicate checking and writing the list, so two concurrent
     * saves cannot each write a list that lacks the other's entry.
     */
    private fun saveWifiLog(
        sn: String?,
        rssi: Int?,
        ssid: String?,
        serverConnected: Int?,
        errorCodeStr: String?,
        wifiVersion: String?,
        curTime: String?
    ) {
        synchronized(this) {
            val localWifiLogList = getLocalWifiLogList()
            val wifiLogBean =
                WifiLogBean(sn, rssi ?: 0, ssid, serverConnected ?: 0, errorCodeStr ?: "", wifiVersion
                    ?: "", curTime ?: "")
            if (localWifiLogList.isNotEmpty()) {
                for (item in localWifiLogList) {
                    // An entry that isSame reports as equal to a stored one is not added twice, so
                    // repeated failures of the same log keep a single copy.
                    if (wifiLogBean.isSame(item)) {
                        XlogLogger.debugTagged(TAG, "saveWifiLog contains: $wifiLogBean")
                        return
                    }
                }
            }
            // The whole list is serialized back under WIFI_LOG_INFO; the store always holds the
            // complete list, not a delta.
            localWifiLogList.add(wifiLogBean)
            XlogLogger.debugTagged(TAG, "saveWifiLog add: $wifiLogBean")
            MmkvStore.getInstance()
                .putValue("WIFI_LOG_INFO", GsonUtils.toJson(localWifiLogList))
        }
    }

    /**
     * 获取本地所有的wifi log
     */
    private fun getLocalWifiLogList(): MutableList<WifiLogBean> {
        // Returns a new mutable list that callers add to and write back. An empty value, a parse
        // failure or a null parse result all give an empty list, so after a parse failure the next
        // saveWifiLog overwrites the unreadable text with only the new entry.
        var logInfo = MmkvStore.getInstance()
            .getStringOrDefault("WIFI_LOG_INFO", "")
        if (TextUtils.isEmpty(logInfo)) {
            return mutableListOf()
        }
        val localList: MutableList<WifiLogBean>? = try {
            GsonUtils.fromJson(logInfo, object : TypeToken<MutableList<WifiLogBean>>() {}.type)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "getLocalWifiLogList error: $e.message + log: $logInfo")
            return mutableListOf()
        }
        return localList ?: mutableListOf()
    }


    /**
     * A private overload that differs from the public postWifiLog only by parameter type. It
     * applies RxSchedulerUtils.IoMainTransformer to the ApiService call.
     */
    private fun postWifiLog(requestBody: RequestBody): Observable<BaseResponse<Any>> {
        return ApiService.getInstance()
            .postWifiLog(requestBody)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    private fun postPd303ControlLog(
        sn: String,
        requestBody: RequestBody
    ): Observable<BaseResponse<Any>> {
        return ApiService.getInstance()
            .postPd303ControlLog(sn, requestBody)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }


    /**
     * 保存PD303设备控制日志
     * @param bean DeviceLogRequestBean
     */
    @Synchronized
    private fun savePd303ControlLog(bean: DeviceLogRequestBean) {
        // Duplicates are detected by id alone. The return inside the inline forEach exits the
        // whole function, so nothing is written.
        val localPd303LogList = getLocalPd303LogList()
        localPd303LogList.forEach {
            if (bean.id == it.id) {
                XlogLogger.debugTagged(TAG, "savePd303ControlLog contains: $bean")
                return
            }
        }
        localPd303LogList.add(bean)
        XlogLogger.debugTagged(TAG, "savePd303ControlLog add: $bean")
        MmkvStore.getInstance().putValue(
            "PD303_DATA_LOG_INFO", GsonUtils.toJson(localPd303LogList)
        )

    }

    // 获取本地所有类型的设备控制log
    private fun getLocalPd303LogList(): MutableList<DeviceLogRequestBean> {
        // Behaves like getLocalWifiLogList: an empty value or a parse failure gives a new empty
        // list, and an unreadable stored string is replaced at the next save.
        var logInfo = MmkvStore.getInstance().getStringOrDefault(
            "PD303_DATA_LOG_INFO", ""
        )
        if (TextUtils.isEmpty(logInfo)) {
            return mutableListOf()
        }

        return try {
            GsonUtils.fromJson(
                logInfo,
                object : TypeToken<MutableList<DeviceLogRequestBean>>() {}.type
            ) as MutableList<DeviceLogRequestBean>

        } catch (e: Exception) {
            XlogLogger.errorTagged(
                TAG,
                "localPd303LogList error: $e.message + log: $logInfo"
            )
            mutableListOf<DeviceLogRequestBean>()
        }
    }
}
