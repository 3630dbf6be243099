/*
 * Turns a list of edited AFCI parameters plus an enable flag into a JtS1Sys.AfciParmInfo protobuf
 * message. The items are collected into a key-to-string map, module_en is set from the flag, and
 * Gson serializes the map to JSON. ProtoJsonUtils then parses that JSON into the message. If the
 * list is empty, or parsing does not yield an AfciParmInfo, a message that carries only moduleEn
 * is built instead, so the caller always receives a message.
 */
package com.galrador.s1installer.utils

import com.blankj.utilcode.util.GsonUtils
import com.galrador.commonwidget.bean.ModifyParamItem
import app.util.XlogLogger
import unnamed.JtS1Sys

object BelveRiaProtoHelper {
    private const val TAG = "BelveRiaProtoHelper"

    fun buildAfciParmInfo(
        data: List<ModifyParamItem>,
        enable: Boolean,
    ): JtS1Sys.AfciParmInfo {
        val params = hashMapOf<String, String?>()
        // When two items share a key, the later item overwrites the earlier one.
        data.forEach {
            params[it.key] = it.currentValue.toString()
        }
        XlogLogger.debugTagged(TAG, "getAfciParmStateBean: params = $params")
        val afciParmInfo = if (params.isNotEmpty()) {
            // Written after the items, so it overrides any module_en entry that came from data;
            // for example, enable=false always stores "0".
            params["module_en"] = if (enable) "1" else "0"
            val paramsJson = GsonUtils.toJson(params)
            XlogLogger.debugTagged(
                TAG,
                "getAfciParmStateBeanByString: paramsJson = $paramsJson"
            )
            // The as? cast turns any result that is not an AfciParmInfo into null, which sends
            // control to the fallback below.
            val parsedInfo = ProtoJsonUtils.fromJson(
                JtS1Sys.AfciParmInfo::class.java,
                paramsJson
            ) as? JtS1Sys.AfciParmInfo
            XlogLogger.debugTagged(TAG, "getAfciParmStateBean: afciParmInfo = $parsedInfo")
            parsedInfo
        } else {
            null
        }
        return if (afciParmInfo != null) {
            afciParmInfo
        } else {
            // In the fallback, only moduleEn is set (1 or 0), and every other field keeps its
            // protobuf default.
            JtS1Sys.AfciParmInfo.newBuilder()
                .setModuleEn(if (enable) 1 else 0)
                .build()
        }.apply {
            XlogLogger.debugTagged(TAG, "getAfciParmStateBean: AfciParmInfo = $this")
        }
    }
}
