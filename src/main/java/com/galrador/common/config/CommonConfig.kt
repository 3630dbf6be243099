/*
 * Keeps a JSON config in MMKV for each device and account and syncs it with the server, mainly to
 * remember whether the device setting page can be skipped. shouldSkipSetting reads the local flag
 * first and fetches the remote config only when that flag is not true. A successful fetch replaces
 * the local JSON before the flag is read again. saveNeedSkip merges the flag into the stored JSON,
 * writes it locally and then uploads the whole string. Network calls run on the io scheduler, and
 * their callbacks are not moved back to the main thread.
 */
package com.galrador.common.config

import android.annotation.SuppressLint
import app.matter.ApiService
import com.galrador.common.bean.device.common.PropertyInfo
import com.galrador.common.utils.UserPrefs
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import app.util.MmkvStore
import app.util.XlogLogger
import java.util.concurrent.TimeUnit

object CommonConfig {

    const val TAG = "CommonConfig"
    private const val KEY_PREFIX_CONFIG = "common_config_pre"
    private const val KEY_GENERAL_INFO_SET = "deviceGeneralInfoDidSet"

    /**
     * 创建存储数据的key， 拼接SN和账号
     */
    private fun buildPrefKey(sn: String?): String {
        // For sn "A1" and account "u" the key is "common_config_preA1_u"; a null sn is rendered as
        // "null" inside the key.
        return "$KEY_PREFIX_CONFIG${sn}_${UserPrefs.account}"
    }

    @SuppressLint("CheckResult")
    fun fetchRemoteConfig(sn: String?, callback: (getSuccess: Boolean) -> Unit) {
        // Any failure, including no response within 800 ms, reports false. On success the server's
        // initData replaces the whole local entry instead of merging with it.
        ApiService.getInstance().getDeviceInitData(sn)
            .subscribeOn(Schedulers.io())
            .timeout(800, TimeUnit.MILLISECONDS)
            .subscribe({ rsp ->
                // 接口请求结果处理
                if (rsp.isSuccess && rsp.data.initData != null) {
                    MmkvStore.getInstance().putValue(buildPrefKey(sn), rsp.data.initData)
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
                XlogLogger.debugTagged(TAG, "get config success ${rsp.data.initData} , sn = $sn")
            }, {
                // 接口错误处理，继续流程
                callback.invoke(false)
                XlogLogger.errorTagged(TAG, "error happy initconfig $it")
            })
    }

    /**
     * 保存设备信息
     */
    fun saveNeedSkip(sn: String?, needSkip: Boolean) {
        try {
            // Reading first keeps the other keys in the stored JSON. If the stored JSON is
            // malformed, it throws and the exception is caught, so neither the local save nor the
            // upload happens.
            val curConfigStr = MmkvStore.getInstance().getValue(buildPrefKey(sn), "")!!
            val objSet = if (curConfigStr.isNotEmpty()) JSONObject(curConfigStr) else JSONObject()
            objSet.put(KEY_GENERAL_INFO_SET, needSkip)
            val new = objSet.toString()

            MmkvStore.getInstance().putValue(buildPrefKey(sn), new)
            // Uploads the full merged JSON, not only the flag; an upload failure is only logged,
            // and the local value stays changed.
            uploadConfig(sn, new)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    fun uploadConfig(sn: String?, data: String) {
        ApiService.getInstance().setDeviceInitData(PropertyInfo(sn, data))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // 接口请求结果处理
                XlogLogger.debugTagged(TAG, "success upload data ${data}, sn = $sn")
            }, {
                XlogLogger.errorTagged(TAG, "error happy $it")
            })
    }

    /**
     * 根据sn读取跳过设置页配置
     */
    fun shouldSkipSetting(sn: String?, callback: (initBefore: Boolean) -> Unit) {
        // A local true skips the network. A local false still asks the server, whose data may
        // overwrite the local entry.
        if (readNeedSkip(sn)) {
            callback.invoke(true)
            return
        }

        fetchRemoteConfig(sn) {
            if (it) {
                callback.invoke(readNeedSkip(sn))
            } else {
                callback.invoke(false)
            }
        }
    }

    /**
     * 读取跳过设置立即使用标识
     */
    fun readNeedSkip(sn: String?): Boolean {
        val s = MmkvStore.getInstance().getValue(buildPrefKey(sn), "")!!

        if (s.isEmpty()) {
            return false
        }

        try {
            val json = JSONObject(s)
            // A missing key reads as false, and unparsable JSON also ends in false through the
            // catch below.
            return json.optBoolean(KEY_GENERAL_INFO_SET, false)
        } catch (ex: Exception) {
            // 解析失败按未设置处理
        }

        return false
    }
}
