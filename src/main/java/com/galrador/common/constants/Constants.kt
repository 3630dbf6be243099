/*
 * Holds app-wide constants: result codes, network-config flags, storage keys, an event name, and
 * nested groups of codes for platform, device source, login type, data center, device-name source
 * and app update alert mode.
 */
package com.galrador.common.constants

object Constants {

    const val SUCCESS = 0
    const val FAIL = 1
    /**
     * The network types are 1, 2 and 4, each its own bit, so several fit in one Int by bitwise or;
     * wifi plus mobile gives 5.
     */
    const val NET_CONFIG_WIFI = 1
    const val NET_CONFIG_ETHERNET = 2
    const val NET_CONFIG_MOBILE = 4

    const val KEY_SAVE_MAC_ADDRESS = "KEY_SAVE_MAC_ADDRESS"
    const val KEY_SAVE_ENCRYPT_TYPE = "KEY_SAVE_ENCRYPT_TYPE"
    const val KEY_SAVE_IS_SUPPORT_VERIFIED = "KEY_SAVE_IS_SUPPORT_VERIFIED"

    const val KEY_FROM = "from"

    const val RN_RES_UPDATE_EVENT = "rn_res_update_event"

    object Platform {
        const val iOS: Int = 1
        const val Android: Int = 2
    }

    object DeviceSource {
        const val GALRADOR = 1
        const val SHARE = 2
        const val MATTER = 3 //matter device
        const val THIRD = 4 //third party device
    }

    /**
     * 登录方式
     */
    object ThirdLoginType {
        const val WECHAT = 1
        const val FACEBOOK = 2
        const val GOOGLE = 3
    }

    object DataCenter {
        /**
         * Data centers are keyed by lowercase strings, unlike the integer groups here.
         */
        const val US = "us" //美国
        const val EU = "eu" //欧盟
    }

    object DeviceNameSource {
        const val DEFAULT_RULE: Int = 1 //通过默认规则
        const val FROM_CLOUD: Int = 2 //通过后台获取
        const val FROM_LOCAL: Int = 3 // 通过手机本地获取
    }

    object AppVersionAlertMode {
        const val NOTIFY_NONE = 0
        const val NOTIFY_RED_DOT = 1
        const val NOTIFY_RED_DOT_AND_DIALOG = 2
        const val NOTIFY_FORCE_UPDATE = 3
    }
}
