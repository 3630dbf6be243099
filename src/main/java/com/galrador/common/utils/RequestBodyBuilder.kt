package com.galrador.common.utils

import android.util.Base64
import app.util.AesUtils
import app.util.XlogLogger
import com.galrador.common.bean.device.common.BindDeviceRequestBean
import com.galrador.common.bean.device.common.DeviceRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Builds the encrypted "data" field of the device bind requests (DeviceInfoServiceImpl): the
 * request serialized to JSON, AES-encrypted with the app's cipher key and IV
 * (OfflineResourceUtils.cipherKey/cipherIv, the same form as the token handed to the H5 pages)
 * and Base64-encoded without line breaks.
 *
 * When the server answered 7060 the caller sets [needReAdd]; the next body built then carries
 * "reAdd": true, and the flag is spent.
 */
object RequestBodyBuilder {
    private const val TAG = "RequestBodyBuilder"

    @Volatile
    var needReAdd: Boolean = false

    fun encryptDeviceRequests(deviceRequestList: List<DeviceRequest>?): String {
        val tree = Gson().toJsonTree(deviceRequestList ?: emptyList<DeviceRequest>())
        val reAdd = takeReAdd()
        if (reAdd) {
            tree.asJsonArray.forEach { (it as? JsonObject)?.addProperty("reAdd", true) }
        }
        return encrypt(tree)
    }

    fun encryptBindRequest(bindDeviceRequestBean: BindDeviceRequestBean?): String {
        val tree = Gson().toJsonTree(bindDeviceRequestBean ?: BindDeviceRequestBean())
        if (takeReAdd()) {
            tree.asJsonObject.addProperty("reAdd", true)
        }
        return encrypt(tree)
    }

    @Synchronized
    private fun takeReAdd(): Boolean {
        val reAdd = needReAdd
        needReAdd = false
        return reAdd
    }

    private fun encrypt(json: JsonElement): String {
        return try {
            val bytes = AesUtils.encrypt(
                json.toString().toByteArray(Charsets.UTF_8),
                OfflineResourceUtils.cipherKey,
                OfflineResourceUtils.cipherIv
            ) ?: return ""
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "encrypt: ${e.message}")
            ""
        }
    }
}
