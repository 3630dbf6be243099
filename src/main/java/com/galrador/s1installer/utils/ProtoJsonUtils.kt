package com.galrador.s1installer.utils

import app.util.XlogLogger
import com.galrador.common.utils.ProtoJsonUtil
import com.google.protobuf.Message

/**
 * Builds a protobuf message of class [clazz] from JSON whose keys are the message's field names
 * (through ProtoJsonUtil); null when the JSON doesn't fit the message.
 */
object ProtoJsonUtils {

    private const val TAG = "ProtoJsonUtils"

    fun fromJson(clazz: Class<out Message>, json: String?): Message? {
        return try {
            val builder = clazz.getMethod("newBuilder").invoke(null) as Message.Builder
            ProtoJsonUtil.jsonToProto(builder, json)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "fromJson: ${clazz.simpleName} from $json failed: ${e.message}")
            null
        }
    }
}
