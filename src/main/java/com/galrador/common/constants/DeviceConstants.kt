/*
 * Holds app-wide constants: string keys and scene names, status codes and mode numbers that other
 * code compares against device or server data. All are compile-time constants in companion
 * objects, read as DeviceConstants.X or, for the nested groups,
 * DeviceConstants.DeviceOnlineState.Online. The only computed value, IP, has a custom getter, so
 * it is evaluated again on every read. Within each nested interface the numbers are distinct, but
 * the same numbers recur across groups, so a bare Int only has meaning once its group is known.
 */
package com.galrador.common.constants

interface DeviceConstants {

    companion object {

        const val HTTP_STATE: String = "http"

        const val EFVendorId: Int = 5152

        const val KEY_AUTH_MACHINE_SECRET = "_auth_machine_secret_"


        const val AppSecret: String = "YOUR_WECHAT_APP_SECRET"

        const val AppSecretBeta: String = "YOUR_WECHAT_APP_SECRET_BETA"

        const val APP_ID: String = "YOUR_WECHAT_APP_ID"

        const val APP_BETA_ID: String = "YOUR_WECHAT_APP_BETA_ID"

        const val BLE_SPLIT_VERSION: String = "12231"

        const val SOURCE_GALRADOR_PRO_APP: String = "EP_APP"

        const val SOURCE_APP: String = "GALRADOR_APP"

        const val SOURCE_IOT_APP: String = "IOT_APP"

        const val SOURCE_IOT_APP_NEW: String = "IOT_APP_NEW"

        const val ACCOUNT_CANCELLATION_VERIFICATION_CODE: String = "ACCOUNT_CANCELLATION_VERIFICATION_CODE"

        /**
         * The scene strings here and below are sent as plain text, so each value must stay exactly
         * as written. A constant's name can differ from its value, as with SCENE_REGISTE holding
         * "REGISTER".
         */
        const val SCENE_REGISTE: String = "REGISTER"

        const val DYNAMIC_SECURITY_ERROR_CODE: Int = 7060

        const val WECHAT_REGISTER: String = "WECHAT_BIND_MOBILE"

        const val OVERSEAS_SCENE_REGISTER: String = "APP_REGISTER_VERIFICATION_CODE"

        const val VERIFICATION_CODE: String = "VERIFICATION_CODE"

        const val VERIFICATION_CODE_LOGIN: String = "VERIFICATION_CODE_LOGIN"

        const val VERIFICATION_ACCOUNT: String = "VERIFICATION_ACCOUNT"

        const val SCENE_RESET_PWD: String = "APP_RESET_PASSWORD"

        const val FORGETPW_TYPE = 0

        const val SCENE_GOOGLE_BIND_EMAIL: String = "GOOGLE_BIND_EMAIL"

        const val SCENE_FACEBOOK_BIND_EMAIL: String = "FACEBOOK_BIND_EMAIL"

        const val WECHAT_USERTYPE_NEW: String = "WECHAT"

        const val FACEBOOK_USERTYPE_NEW: String = "FACEBOOK"

        const val GOOGLE_USERTYPE_NEW: String = "GOOGLE"

        const val GALRADOR_USERTYPE_NEW: String = "GALRADOR"

        const val SN: String = "SN"

        const val SN_LIST: String = "SN_LIST"

        const val LOCAL_DEVICE_RESET: String = "LOCAL_DEVICE_RESET"

        /**
         * Both timeouts are declared Long, so they can be passed to Long-typed delay parameters
         * without conversion. The Wi-Fi value is 4000 larger than the BLE one.
         */
        const val DEVICE_BLE_OFFLINE_TIME_OUT = 5000L
        const val DEVICE_WN_OFFLINE_TIME_OUT = 9000L

        const val WIFI_VERSION: String = "WIFI_VERSION"

        const val WIFI_NEW: String = "WIFI_NEW"

        const val AC305_INIT_CFG_STA: String = "ac305_init_cfg_sta"

        const val AC_DIP_SWITCH_OFF: Int = 2

        const val M10_KEY_CFG_STA: String = "m10_key_cfg_sta"

        /**
         * Charging is 1 and discharging is 0, so any nonzero value reads as charging only if
         * callers test against CHARGE_STATUS exactly.
         */
        const val CHARGE_STATUS: Int = 1

        const val DISCHARGE_STATUS: Int = 0

        /**
         * The charger modes run from 1 to 5 with no gaps and no zero, so 0 is outside this set.
         */
        const val CHARGER_MODE_AC: Int = 1

        const val CHARGER_MODE_DC: Int = 2

        const val CHARGER_MODE_MPPT: Int = 3

        const val CHARGER_MODE_CC: Int = 4

        const val CHARGER_MODE_BC: Int = 5

        /**
         * The BLE modes are declared out of numeric order (2, 1, 3, 4, 0). Callers should match on
         * the constant, never on declaration order; 0 stands for no mode.
         */
        const val BLE_DE_HUA_MODE: Int = 2

        const val BLE_SI_BO_MODE: Int = 1

        const val BLE_MH100_MODE = 3

        const val BLE_WN_MODE = 4

        const val BLE_NONE_MODE: Int = 0

        /**
         * This is a negative Int because RSSI is measured in dBm. A stronger signal is closer to
         * zero, so -50 is above this threshold and -70 is below it.
         */
        const val BLE_RSSI = - 60

        /**
         * These are numbered apart from the CHARGER_MODE_ set. DC is 1 here but 2 there, and 1
         * there means AC, so values from the two sets cannot be mixed.
         */
        const val DELTA_CHARGER_MODE_DC: Int = 1

        const val DELTA_CHARGE_MODE_CAR: Int = 3

        const val M10_KEY_PASSWORD_STA: String = "m10_key_password_sta"

        const val MH100_KEY_CHECK_MANUAL_DISTANCE: String = "mh100_key_check_manual_distance"

        const val MH100_KEY_FIRST_GUIDE_STEP: String = "mh100_key_first_guide_step"

        const val MH100_KEY_GUIDE_LEAF: String = "mh100_key_guide_leaf"

        const val MH100_KEY_GUIDE_MAPPING_START: String = "mh100_key_guide_mapping_start"

        const val MH100_KEY_GUIDE_SMART_ASSIST: String = "mh100_key_guide_smart_assist"

        const val MH100_KEY_GUIDE_MAPPING_FINISH: String = "mh100_key_guide_mapping_finish"

        const val MH100_KEY_HAS_GUIDE_LEAF: String = "mh100_key_guide_leaf_mh100"

        const val MH100_KEY_HAS_GUIDE_TASK_MH100: String = "mh100_key_guide_task_mh100"

        const val MH100_KEY_HAS_MAP: String = "mh100_key_has_map"

        const val MH100_KEY_SIGNAL_GUIDE_STEP: String = "mh100_key_signal_guide_step"

        const val MQTT_EXCEPTION_LOG: String = "mqtt_exception_log"

        const val WIFI_LOG_INFO: String = "WIFI_LOG_INFO"

        const val TCP_UPGRADE: Int = 4

        const val SN_ERROR_NO_SHOW: String = "SN_ERROR_SHOW"

        const val PRIVACY_POLICY: String = "PRIVACY_POLICY"

        const val PD303_KEY_CFG_STA: String = "pd303_key_cfg_sta"

        const val SYSTEM: String = "android"

        const val SUPPORT_HISTORY_EXPLAIN_TIP: String = "support_history_explain_tip"

        const val SP_KEY_CFG_STA: String = "sp_key_cfg_sta"

        const val SP_KEY_FIRST_PANEL_GUIDE: String = "sp_key_first_panel_guide"

        const val SP_KEY_FREQUENCY: String = "sp_key_frequency"

        const val SP_KEY_VOLTAGE: String = "sp_key_voltage"

        const val SP_KEY_COUNTRY: String = "sp_key_country"

        const val SP_KEY_STATES: String = "sp_key_states"

        /** The device hotspot's subnet (as "192.168.4."): that of the setting ApiService.deviceApHost(). */
        @JvmStatic
        val IP: String get() = app.matter.ApiService.deviceApHost().let { it.substring(0, it.lastIndexOf('.') + 1) }

        const val DEVICE_TCP_SN: String = "DEVICE_TCP_SN"

        const val DEVICE_TCP_CPU_ID: String = "DEVICE_TCP_CPU_ID"

        /**
         * The online channel is 0 for Wi-Fi and 1 for 4G. These are the same numbers as
         * DeviceOnlineState, but they answer a different question.
         */
        const val ONLINE_WIFI: Int = 0

        const val ONLINE_4G: Int = 1

        const val MR500_TASK_INDEX: String = "MR500_TASK_INDEX"

        const val MR500_TASK_POWER_LIST: String = "MR500_TASK_POWER_LIST"

        const val MR500_TASK_CHARGE_LIST: String = "MR500_TASK_CHARGE_LIST"

        /**
         * 可使用/不可用
         */
        const val ENABLE_ON = 1

        /**
         * Off is 0 and on is 1, the same pairing as DeviceOnlineState and CHARGE_STATUS.
         */
        const val ENABLE_OFF = 0

        const val PD303_DATA_LOG_INFO: String = "PD303_DATA_LOG_INFO"

        const val KT210_TEMP_UNIT: String = "KT210_TEMP_UNIT"

        const val BX100_TEMP_UNIT: String = "BX100_TEMP_UNIT"

        /**
         * Each of these colour values fits in 24 bits, so its top byte is zero. Used directly as
         * an Android ARGB int, it would be fully transparent unless alpha is added.
         */
        const val COLOR_01_FD6179 = 0xff2c2c
        const val COLOR_02_FF7927 = 0xff7926
        const val COLOR_03_FFEB00 = 0xffeb00
        const val COLOR_04_66F826 = 0x66f726
        const val COLOR_05_2CFFF0 = 0x2cffef
        const val COLOR_06_2C55FF = 0x2c55ff
        const val COLOR_07_9E2CFF = 0x9e2cff
        const val COLOR_08_FFFFFF = 0xeeeeee
    }

    //广播包版本信息
    interface BLE_ADVERTISING_PROTOCOL_VERSION {

        companion object {

            /**
             * The protocol versions climb from 0x10 to 0x13, but 0x13 is declared last and 0xA1
             * sits outside that run. Version checks should therefore use equality, not a range.
             */
            const val VERSION_0 = 0x10

            const val VERSION_1 = 0x11

            const val VERSION_2 = 0x12

            const val VERSION_0XA1 = 0xA1

            const val VERSION_0X13 = 0x13

        }
    }

    //设备在线状态
    interface DeviceOnlineState {

        companion object {

            const val Offline = 0

            const val Online = 1
        }
    }

    //设备升级状态
    interface DeviceUpgradeStatus {

        companion object {

            const val Success = 0

            const val Fail = 1

            /**
             * Upgrading is -1, which keeps the in-progress state apart from the non-negative
             * result codes. FailAndNoFirmware is 0xf4 (244), which still fits in an unsigned byte.
             */
            const val Upgrading = -1

            const val FailAndNoFirmware = 0xf4
        }
    }

    // 设备分享状态
    interface DeviceShareState {

        companion object {

            /**
             * Shared, waiting and expired take 1 to 3, so 0 is not a share state.
             */
            const val HasShared = 1 // 已分享

            const val WaitReceived = 2 // 待接受

            const val HasExpired = 3 // 过期
        }
    }

    interface LocalDevicesStatus {

        companion object {

            /**
             * The numbers do not follow the intended sequence. Added-but-not-synced is 1 yet is
             * declared after synced (2), so ordering by value does not match the step order.
             */
            const val StatusJustAdd = 0 // 刚添加

            const val StatusSyncToRemote = 2 // 同步到云端

            const val StatusAddButNoRemote = 1 // 添加但是没有同步到云端

            const val StatusJustLocalDelete = 3 // 刚本地删除

            const val StatusIgnoredAndDelete = 4 // 被设备忽略
        }
    }

    interface SnStateType {

        companion object {

            const val STATE_IN_REVIEW = 0 // 审核中

            const val STATE_REVIEW_PASS = 1 // 审核通过

            const val STATE_REVIEW_NOT_PASS = 2 // 审核不通过

            const val STATE_SN_UPDATED = 3 // 已更新

            /**
             * The values jump from 3 to 8 and 9, so 4 to 7 belong to no state here. A switch over
             * these codes needs a default branch for them.
             */
            const val STATE_REVIEW_NOT_PASS_NOT_UPDATED = 8 // 审核不通过未更新

            const val STATE_LOCAL_UPDATED = 9 // 本地已修改
        }
    }
}
