package com.galrador.upgrade.utils

import api.StringCallback
import app.matter.ApiService
import app.util.JsonUtils
import app.util.XlogLogger
import com.galrador.upgrade.bean.OtaGetStateRsp
import network.HttpResponse

/**
 * The module upgrade state of the device reached over its hotspot: asked of the device's own HTTP
 * API (one POST of {"action": ACTION_GET_OTA_STATE} to ApiService.deviceApUrl, the form of its
 * other local actions), answered as an [OtaGetStateRsp]. The last answer is kept in [lastState].
 */
object UpgradeScheduler {
    private const val TAG = "UpgradeScheduler"

    /** The local API action that answers the upgrade state (no file names it; the device's actions are verbs in camel case). */
    const val ACTION_GET_OTA_STATE = "getOtaState"

    /** The device's last answer, or null while none came. */
    @Volatile
    var lastState: OtaGetStateRsp? = null
        private set

    /** Asks the device for its upgrade state; [callback] hears the answer (null when it gave none) on the main thread. */
    fun queryUpgradeState(callback: (OtaGetStateRsp?) -> Unit) {
        ApiService.postDeviceAction(ACTION_GET_OTA_STATE, LinkedHashMap(), object : StringCallback {
            override fun onSuccess(response: HttpResponse) {
                val state = JsonUtils.fromJson(response.body, OtaGetStateRsp::class.java)
                lastState = state
                callback(state)
            }

            override fun onFailure(response: HttpResponse) {
                XlogLogger.errorTagged(TAG, "queryUpgradeState: $response")
                callback(null)
            }
        })
    }

    /** Asks the device again, so that [lastState] follows a version the app has just corrected. */
    fun refreshUpgradeState() {
        queryUpgradeState { }
    }
}
