/*
 * Keeps a per-account list of firmware upgrade logs as JSON in key-value storage, where each entry
 * is matched by serial number and firmware id. The upgrade in progress is held in memory in
 * cacheLog. recordUpgradeLogs starts or resumes an entry and caches it, and appendLog adds steps
 * to that cached entry. flush writes the cache back over its stored entry. saveUpgradeLog records
 * the final result, clears the cache and asks the log service to upload when the network is
 * connected. Every public method launches its work on the given scope, so the order in which the
 * work runs depends on that scope.
 */
package com.galrador.upgrade.utils

import com.blankj.utilcode.util.NetworkUtils
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.core.upgrade.UpgradeLogBean
import com.galrador.common.bean.update.IOTVersionReq
import com.galrador.common.service.LogService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.utils.UserPrefs
import com.galrador.upgrade.bean.OtaStatusInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util.DateUtils2
import app.util.JsonUtils
import app.util.MmkvStore
import app.util.XlogLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * All calls share one cacheLog, so a steps-then-result sequence only works for one upgrade at a
 * time.
 */
class UpgradeLogRecord(private val scope: CoroutineScope) {
    /**
     * An exception inside a launched block is only printed; that block stops and the caller is
     * never told.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    companion object {
        const val TAG = "UpgradeLogRecord"
        /**
         * Both keys are built on each read from the current account, so they follow the account
         * when it changes.
         */
        val firmwareKey get() = UserPrefs.account.toString() + "firmware"
        val updateVersionKey get() = UserPrefs.account.toString() + "versionSaveKey"
    }

    // Log of the upgrade in progress, kept in memory until it is flushed or saved
    @Volatile
    private var cacheLog: UpgradeLogBean? = null

    /**
     * Returns as soon as the coroutine is launched, so callers cannot wait for a storage write to
     * finish.
     */
    private fun executeOnThread(
        block: () -> Unit
    ) {
        scope.launch(exceptionHandler) {
            block.invoke()
        }
    }

    fun saveUpgradeLog(
        sn: String?, productType: Int, success: Boolean,
        dataBean: UpgradeBean,
        info: OtaStatusInfo? = null
    ) {
        executeOnThread {
            doSaveUpgradeLog(sn, productType, success, dataBean, info)
        }
    }

    private fun doSaveUpgradeLog(
        sn: String?,
        productType: Int,
        isSuccess: Boolean,
        dataBean: UpgradeBean,
        upgradStatus: OtaStatusInfo?,
    ) {
        // Each save reads the whole stored list and later writes the whole list back.
        val logList = loadLogs()

        // With no latest pack info, the entry is keyed by firmware id 0.
        val firmwareId = dataBean.latestPackInfo?.id ?: 0L
        // A cached entry takes the place of the stored entry with the cache's own sn and this
        // firmwareId, or is appended if there is none. The cache then becomes the entry to finish,
        // even when the sn argument differs.
        var upgradeLog = if (cacheLog != null) {
            val cachedIndex = logList.indexOfFirst {
                it.sn == cacheLog!!.sn && it.firmwareId == firmwareId
            }
            if (cachedIndex >= 0) {
                logList[cachedIndex] = cacheLog!!
            } else {
                logList.add(cacheLog!!)
            }
            XlogLogger.debugTagged(TAG, "doSaveUpgradeLog: cacheLog =>")
            cacheLog
        } else {
            // With no cache, an earlier entry for the same sn and firmware is reused.
            logList.find {
                it.sn == sn && it.firmwareId == firmwareId
            }
        }
        // For example, a first-ever call for sn "A" with id 7 adds a fresh entry for ("A", 7).
        if (upgradeLog == null) {
            upgradeLog = UpgradeLogBean(mutableListOf(), Date(), sn, productType, firmwareId)
            logList.add(upgradeLog)
        }
        // result is 0 on success and 1 on failure.
        if (isSuccess) {
            upgradeLog.logs.add(UpgradeLogBean.LogBean("升级成功", "pack", Date()))
            upgradeLog.result = 0
        } else {
            // On failure with status info, a line built as "status[desc]" is added with its step
            // before the failure marker, for example status 3 and desc "x" give "3[x]".
            upgradStatus?.let {
                UpgradeLogBean.LogBean(
                    "${it.status}[${it.desc}]",
                    "pack",
                    Date()
                ).apply {
                    step = upgradStatus.step.toString()
                }.also {
                    upgradeLog.logs.add(it)
                }
            }
            upgradeLog.logs.add(UpgradeLogBean.LogBean("升级失败", "pack", Date()))
            upgradeLog.result = 1
        }
        upgradeLog.endTime = Date()
        upgradeLog.latestVersion = dataBean.latestPackInfo?.version
        upgradeLog.oldVersion = dataBean.cPackInfo?.version
        // This overwrites the firmware id of a cached entry with the one from dataBean.
        upgradeLog.firmwareId = firmwareId
        // Clearing the cache lets the next recordUpgradeLogs or appendLog start from storage.
        cacheLog = null
        val logsJson = JsonUtils.toJson(logList)
        XlogLogger.debugTagged(TAG, "recordUpgradeLogs: saved: $logsJson")
        MmkvStore.getInstance().putValue(firmwareKey, logsJson)
        // When offline, nothing is uploaded here and the log stays only in storage.
        if (NetworkUtils.isConnected()) {
            val logService =
                ServiceLocator.get().get(LogService.TAG) as LogService
            logService.uploadUpgradeLog()
        }
    }

    /**
     * If a stored entry already matches sn and the latest pack id, this counts as a retry:
     * versions are refreshed and a retry marker is added. Otherwise a new entry with a formatted
     * start time is created. Either way the entry becomes the cache and the list is saved at once.
     */
    fun recordUpgradeLogs(
        sn: String?,
        productType: Int,
        dataBean: UpgradeBean?
    ) {
        executeOnThread {
            val logBeans = loadLogs()

            val find = logBeans.find {
                it.sn == sn && it.firmwareId == dataBean?.latestPackInfo?.id
            }
            if (find != null) {
                find.productType = productType
                find.latestVersion = dataBean?.latestPackInfo?.version
                find.oldVersion = dataBean?.cPackInfo?.version
                find.logs.add(UpgradeLogBean.LogBean("重试升级", "pack", Date()))
                // The cache points at the same object that was just serialized into the list.
                cacheLog = find
            } else {
                val firmwareId = dataBean?.latestPackInfo?.id ?: 0L
                val createUpgradeLog =
                    UpgradeLogBean(mutableListOf(), Date(), sn, productType, firmwareId)
                createUpgradeLog.startTime = DateUtils2.formatDateTime(Date())
                createUpgradeLog.latestVersion = dataBean?.latestPackInfo?.version
                createUpgradeLog.oldVersion = dataBean?.cPackInfo?.version
                createUpgradeLog.logs.add(UpgradeLogBean.LogBean("开始升级", "pack", Date()))
                cacheLog = createUpgradeLog
                logBeans.add(createUpgradeLog)
            }
            val newStr = JsonUtils.toJson(logBeans)
            XlogLogger.debugTagged(TAG, "recordUpgradeLogs: save: NewStr: $newStr")
            MmkvStore.getInstance().putValue(firmwareKey, newStr)
        }
    }

    /**
     * Writes the cached entry over its stored copy so steps that appendLog kept in memory are
     * saved.
     */
    fun flush(sn: String?) {
        executeOnThread {
            XlogLogger.debugTagged(TAG, "flush: execute ${cacheLog == null}")
            val cache = cacheLog
            if (cache != null) {
                val logBeans = loadLogs()
                // This matches on sn and the cached firmwareId, so only the stored entry for that
                // upgrade is overwritten.
                val index = logBeans.indexOfFirst {
                    it.sn == sn && it.firmwareId == cache.firmwareId
                }
                if (index >= 0) {
                    logBeans[index] = cache
                    val fromJson = JsonUtils.toJson(logBeans)
                    XlogLogger.debugTagged(
                        TAG,
                        "flush str: $fromJson"
                    )
                    MmkvStore.getInstance().putValue(firmwareKey, fromJson)
                    cacheLog = null
                } else {
                    // With no stored entry for this sn and firmware the cache is kept and nothing is written.
                    XlogLogger.errorTagged(TAG, "flush: skip refresh")
                    return@executeOnThread
                }
            }
            XlogLogger.debugTagged(TAG, "flush: exe")
        }
    }

    /**
     * Stores the request under the account-scoped updateVersionKey.
     */
    fun saveLatestUpdateReq(req: IOTVersionReq) {
        executeOnThread {
            MmkvStore.getInstance().putValue(updateVersionKey, req)
        }
    }

    /**
     * With a cache present, the step is added in memory only, and sn, productType and dataBean are
     * ignored.
     */
    fun appendLog(
        sn: String?,
        productType: Int,
        dataBean: UpgradeBean?,
        step: String?,
        dsc: String?
    ) {
        executeOnThread {
            XlogLogger.debugTagged(TAG, "appendLog: cacheLog = ${cacheLog == null}")
            if (cacheLog != null) {
                UpgradeLogBean.LogBean(dsc, "pack", Date()).apply {
                    this.step = step
                }.also {
                    cacheLog?.logs?.add(it)
                }
                return@executeOnThread
            }

            // This runs only when nothing is cached, so the entry found or created below becomes
            // the cache.
            val logBeans = loadLogs()

            val find = logBeans.find {
                it.sn == sn && it.firmwareId == dataBean?.latestPackInfo?.id
            }

            if (find != null) {
                XlogLogger.debugTagged(TAG, "appendLog: find cache from disk")
                UpgradeLogBean.LogBean(dsc, "pack", Date()).apply {
                    this.step = step
                }.also {
                    find.logs.add(it)
                }
                cacheLog = find
            } else {
                XlogLogger.debugTagged(TAG, "appendLog: create new Item")
                val createUpgradeLog = UpgradeLogBean(
                    mutableListOf(),
                    Date(),
                    sn,
                    productType,
                    dataBean?.latestPackInfo?.id ?: 0L
                )
                createUpgradeLog.startTime = DateUtils2.formatDateTime(Date())
                createUpgradeLog.latestVersion = dataBean?.latestPackInfo?.version
                createUpgradeLog.oldVersion = dataBean?.cPackInfo?.version
                UpgradeLogBean.LogBean(dsc, "pack", Date()).apply {
                    this.step = step
                }.also {
                    createUpgradeLog.logs.add(it)
                }
                // The new entry is added to the local list but not written here. It reaches
                // storage only through saveUpgradeLog, because flush skips entries that are not
                // already stored.
                logBeans.add(createUpgradeLog)
                cacheLog = createUpgradeLog
            }
        }
    }

    /**
     * Parses the stored JSON for the current account into a mutable list, so callers can edit it
     * and write it back.
     */
    private fun loadLogs(): MutableList<UpgradeLogBean> {

        val logStr = MmkvStore.getInstance().getString(firmwareKey)!!
        // An empty stored string gives a new empty list.
        return if (logStr.isEmpty()) {
            mutableListOf()
        } else {
            Gson().fromJson(logStr, object : TypeToken<MutableList<UpgradeLogBean>>() {}.type)
        }

    }

}
