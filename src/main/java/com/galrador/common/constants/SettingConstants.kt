/*
 * Setting constants are held in companion objects of nested interfaces, so callers reach them by
 * the interface name.
 */
package com.galrador.common.constants

interface SettingConstants {

    interface OldPowerAndDg100 {
        companion object {
            /**
             * Equals 15000.
             */
            const val RESET_SHOW_TIME_OUT = 15 * 1000
            const val RECONNECTED_SHOW_TIME_OUT = 1000
            const val RESET_SHOW_TIME = 5
            const val RECONNECTED: Int = 6
        }
    }

    companion object {

        /**
         * Key: 温度类型
         */
        const val TEMPERATURE_TYPE = "TEMPERATURE_TYPE"

        /** 请求方式 0:默认不请求 1:TCP 3:蓝牙 4:MQTT 5:MQTT + 蓝牙*/
        const val  REQUEST_NONE = 0
        /**
         * Code 2 is unused, so the valid request modes are 0, 1, 3, 4 and 5.
         */
        const val REQUEST_TCP = 1
        const val REQUEST_BLUETOOTH = 3
        const val REQUEST_MQTT = 4
        const val  REQUEST_MQTT_BLUE_BOTH = 5

    }

}
