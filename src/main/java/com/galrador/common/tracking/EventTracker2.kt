/*
 * Builds parameter maps for tracking events. The base map holds the account, the connection type
 * and a serial number. The event map adds the milliseconds elapsed since a start time stored under
 * the event id in the MMKV store, so that start time is expected to be written before the event
 * map is built.
 */
package com.galrador.common.tracking

import app.config.AppChannelHelper
import app.device.DeviceContext
import app.util.MmkvStore
import com.galrador.common.utils.UserPrefs

class EventTracker2 {
    companion object {
        /**
         * Returns the channel string unchanged as the environment tag.
         */
        fun getEnvironmentTag(): String {
            return AppChannelHelper.getChannel()
        }

        /**
         * 生成所有事件共有的基础字段（显式字段一览内不包含duration，自行添加）
         */
        fun buildBaseParams(): MutableMap<String, Any> {
            val connectType = ConnectionManager.getInstance().getConnectType()
            // The serial comes from the monitor getter in a monitor app and from the device getter
            // otherwise; a null serial becomes an empty string, so the map never holds null.
            val params = hashMapOf<String, Any>(
                "user_id" to UserPrefs.account,
                "connect_type" to connectType,
                "product_sn" to ((if (AppChannelHelper.isMonitorApp()) DeviceContext.getInstance().getMonitorSn() else DeviceContext.getInstance().getSn()) ?: ""),
            )
            return params;
        }

        /**
         * 生成所有事件增加DURATION字段
         */
        fun buildEventParams(eventId: String): MutableMap<String, Any> {
            val params = buildBaseParams()
            // Stored as a string, not a number.
            params["duration"] = elapsedSince(eventId)
            return params;
        }

        /**
         * 返回从开始事件到当前经过的毫秒时间
         */
        private fun elapsedSince(eventId: String): String {
            // Example: a stored 1000 and a current time of 4500 give "3500"; a missing key falls
            // back to whatever default the store returns.
            return (System.currentTimeMillis() - MmkvStore.getInstance().getLong(eventId)).toString()
        }
    }
}
