/*
 * Collects the string keys that name stored settings, cached data and one-shot UI flags, so that
 * every reader and writer of an entry uses the same text. Each entry is a const val, so Kotlin
 * copies the literal into every use site; a changed value reaches callers only after they are
 * recompiled. Any entry already saved under the old text is no longer found through the constant.
 * The object keeps no state and needs no call order. Many values start or end with an underscore,
 * and one holds format placeholders, so they can be joined with an identifier to form per-item
 * keys.
 */
package com.galrador.common.constants

/**
 * Every member is a compile-time constant, so reading one uses the inlined literal and does not
 * need this object to be initialized.
 */
object MmkvConstants {

    /**MMKV相关---begin---**/
    const val ACCOUNT = "account"

    //sp key
    const val REGION = "region"

    /**
     * UID and USER_ID have different text, so a value written under one key is never read back
     * through the other.
     */
    const val UID = "uid"

    //登录用户id
    const val USER_ID = "user_id"

    //登录用户name
    const val LOGIN_NAME = "name"

    /**
     * The leading underscore allows an identifier to be put in front. For example, "42" + this
     * gives "42_redeem_tips_show_flag". The DAY key below adds "_day", so the two stay separate
     * entries.
     */
    const val REDEEM_TIPS_SHOW_FLAG = "_redeem_tips_show_flag"

    const val REDEEM_TIPS_SHOW_DAY_FLAG = "_redeem_tips_show_flag_day"

    //登录用户email
    const val LOGIN_EMAIL = "email"

    //设备配置
    const val DEVICE_CONFIG = "DEVICE_CONFIG"

    //登录用户角色ID
    const val ROLEID = "roleId"

    const val FAQ = "faq"

    //app配置
    const val APP_CONFIG = "app_config"

    /**
     * Keep each value's exact spelling and case, because string keys are compared character by
     * character and "OA_DATA_CONFIG" would not match this.
     */
    const val OA_DATA_CONFIG = "oa_data_config"

    const val H5_OFFLINE_VERSION = "h5_offline_version"

    const val RN_RES_UPDATE = "rn_res_update"

    const val RN_OFFLINE_VERSION = "rn_offline_version"

    //绑定邮件标记
    const val IS_SHOW_BIND_EMAIL = "is_show_bind_email_"

    /**
     * The trailing underscore separates an appended part. For example, appending "7" gives
     * "SHOW_SET_STYLE_GUIDE_7", a separate entry for each appended value.
     */
    const val SHOW_SET_STYLE_GUIDE = "SHOW_SET_STYLE_GUIDE_"

    //语言设置
    const val IS_CHANGE_LANG = "is_change_lang"


    //三方登录用户类型
    const val OAUTH_TYPE = "SP_OAUTH_TYPE"

    //wifi配置
    const val WIFI_CONFIG = "wifi_config"

    /**
     * The LAST_TIME key below begins with this text, but lookups match whole keys, so the two
     * entries never overwrite each other.
     */
    const val DYNAMIC_SECURITY = "DYNAMIC_SECURITY"

    const val DYNAMIC_SECURITY_LAST_TIME = "DYNAMIC_SECURITY_LAST_TIME"

    //极光推送ID
    const val JPUSH_REG_ID = "jpush_reg_id"

    //谷歌推送ID
    const val FCM_REG_ID = "fcm_reg_id"

    /**
     * The stored key text is "profile_photo_bytes". Lookups match that value, not the constant's
     * name.
     */
    const val PROFILE_PHOTO_URL = "profile_photo_bytes"

    const val COVER_PATH = "cover_path"

    //打开app的入口
    const val START_FROM = "start_from"

    const val INTENT_PATH = "INTENT_PATH"

    const val KEY_BLE_ENABLE_REQUEST = "key_ble_enable_request"

    const val RJ45_SHOW = "SP_RJ45_SHOW"

    const val NORMAL = "normal"

    const val KEY_NOTIFICATION = "keyNotification"

    const val CACHE_REGION_DATA = "cache_region_data"

    /**
     * The WN_ keys are upper case. A lookup built from lower-case text such as "wn_bind_type"
     * would address a different entry.
     */
    const val WN_BIND_TYPE = "WN_BIND_TYPE"
    const val WN_MAIN_VERSION = "WN_MAIN_VERSION"
    const val WN_SOCKET_VERSION = "WN_SOCKET_VERSION"
    const val WN_WIFI_VERSION = "WN_WIFI_VERSION"
    const val WN_LOCATION = "WN_LOCATION"
    const val WN_ELECTRIC_CURRENCY = "WN_ELECTRIC_CURRENCY"
    const val WN_ELECTRIC_FEE = "WN_ELECTRIC_FEE"
    const val WN_LOCATION_CONFIG = "WN_LOCATION_CONFIG"
    const val WN_SET_MONEY_TIP = "WN_SET_MONEY_TIP"
    const val WN_LOCATION_TEXT = "WN_LOCATION_TEXT"
    const val WN_MAX_POWER = "WN_MAX_POWER"

    const val BLE_TIP = "ble_tip"

    const val IS_FIRST_LOGIN = "SP_IS_FIRSTLOGIN"
    /**
     * The trailing underscore means a suffix is appended before use. For example, adding "abc"
     * gives "user_notify_state_abc".
     */
    const val USER_NOTIFICATION_STATE = "user_notify_state_"
    const val HAVE_CHANGE_TEMP_UNIT_FLAG = "change_temp_unit_flag"
    const val DEVICE_LIST = "device_list"
    const val DEVICE_SHARE_LIST = "DEVICE_SHARE_LIST"
    const val COUNTRY_CODE = "country_code"

    const val WIFI_INFO = "SP_WIFI_INFO"

    const val MAIN_MINE_ICON_RED_POINT_CLOSE_TIME =
        "MAIN_MINE_ICON_RED_POINT_CLOSE_TIME"//我的页面icon红点关闭时刻
    /**
     * The value has no model prefix, so it is the text "device_current_style_", with any suffix
     * appended, that tells these entries apart.
     */
    const val MR330_DEVICE_CURRENT_STYLE = "device_current_style_"//设备界面风格

    //数据中心地址
    const val DATA_CENTER_CODE = "data_center_code"
    const val DATA_CENTER_DOMAIN = "data_center_domain"

    const val KEY_CURRENT_TIMEZONE = "currentTimezone"
    const val KEY_NAME_POINTS = "namePoints"
    const val KEY_ICON_POINTS = "iconPoints"

    const val KEY_MY_SUBSCRIPTION = "key_my_subscription"

    const val KEY_ENERGY_REPORT_ENTRANCE = "energy_report_entrance"
    const val GE_DASHBOARD_TIP = "GE_DASHBOARD_TIP"
    const val GE_LOCATION_SWITCH = "GE_LOCATION_SWITCH"
    const val GE_LOCATION_TEXT = "GE_LOCATION_TEXT"
    const val GE_LOCATION_ID = "GE_LOCATION_ID"
    const val GE_MAINTAIN_DIALOG_TIME = "GE_MAINTAIN_DIALOG_TIME"

    const val KEY_WARRANTY_ACTIVITY_ENTRANCE_SHOW = "_warranty_activity_entrance_show"

    //判断是否第一次进入app
    const val IS_FIRST_ENTER_APP = "IS_FIRST_ENTER_APP"

    //PushNotification
    const val NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING = "NOTIFY_SETTING_CUSTOMER_SERVICE_SETTING"

    const val KEY_APPLICATION_EXIT_INFO_UPLOAD = "key_application_exit_info_upload"

    const val ENTERPRISEID = "enterprise_id"

    const val VERIFY_STATUS = "verifyStatus"

    const val KEY_TASK_POINT = "taskPoint"

    const val APP_SCORING_TASK_LIST = "APP_SCORING_TASK_LIST"

    const val KEY_HOME_TAB_LAST_INDEX = "home_tab_last_index"

    const val APP_DYNAMIC_CONFIG_VERSION = "APP_DYNAMIC_CONFIG_VERSION"

    const val KEY_SPACE_INFO = "spaceInfo"

    const val LOGIN_INFO = "login_info"
    const val NOTIFY_USER_MODIFY_DEVICE_NAME = "notify_user_modify_device_name"

    const val LAST_WIFI_SYNC_INFO = "LAST_WIFI_SYNC_INFO"

    /**
     * The text is "space_price_is_sync", which shares the "space_price_is_" start with the two
     * SPACE_PRICE keys below but differs in the last word.
     */
    const val SPACE_IS_SYNC = "space_price_is_sync"

    const val IS_PRO_APP_ALREADY_GET_ERROR_CODE = "is_pro_app_already_get_error_code"

    const val SPACE_PRICE_IS_SET = "space_price_is_set"

    const val SPACE_PRICE_IS_SHOW = "space_price_is_show"


    const val SYNC_LOG_FILE_NAMES = "SYNC_LOG_FILE_NAMES"

    const val DISPLAY_SPACE_SUPPORTS_SYSTEM = "DISPLAY_SPACE_SUPPORTS_SYSTEM"

    const val JT_S1_LENGTH_UNIT_KEY = "jt_s1_length_unit_key"

    /**
     * The stored text starts with "_s1", not "_jt". Anything that builds or searches keys must use
     * these values rather than the constant names.
     */
    const val JT_S1_USER_GUIDE_SHOW_FLAG = "_s1_user_guide_show_flag"
    const val JT_DC_DEVICE_CONFIG_TIME_ZONE = "_jt_dc_device_time_zone"

    const val JT_DEVICE_CONFIG_TIME_ZONE = "_jt_s1_device_time_zone"


    /**
     * The "_dc_" and "_s1_" parts keep the two device groups apart. For example,
     * "_dc_data_item_sort" and "_s1_data_item_sort" differ only in those letters.
     */
    const val JT_DC_DATA_ITEM_SORT = "_dc_data_item_sort"
    const val JT_DC_ELECTRIC_FEE_SET_FLAG = "_dc_cost_fee_set_flag"
    const val JT_S1_DATA_ITEM_SORT = "_s1_data_item_sort"
    const val JT_S1_ELECTRIC_FEE = "_s1_electric_cost_fee"
    const val JT_S1_ELECTRIC_CURRENCY = "_s1_electric_currency"
    const val JT_S1_ELECTRIC_FEE_SET_FLAG = "_s1_cost_fee_set_flag"
    const val JT_S1_ELECTRIC_FEE_INIT_SHOW_FLAG = "_s1_cost_fee_init_show_flag"
    const val JT_S1_ELECTRIC_FEED_IN_FEE = "_s1_electric_cost_feed_in_fee"

    const val JT_PV_ELECTRIC_FEE_INIT_SHOW_FLAG = "_pv_cost_fee_init_show_flag"

    const val JT_DEVICE_TOU_ENTER_CHARGER_FLAG = "_jt_tou_enter_charger"

    const val JT_DEVICE_TOU_ENTER_POWERHEAT_FLAG = "_jt_tou_enter_powerheat"

    /**
     * The leading underscore leaves room for a prefix. For example, "SN1" + this gives
     * "SN1_jt_device_model_config".
     */
    const val JT_DEVICE_MODEL_CONFIG_DATA = "_jt_device_model_config"
    const val KT210_DO_NOT_SHOW_LOW_VOLTAGE = "kt210_do_not_show_low_voltage"

    const val BX100_DO_NOT_MAKING_ICE_TIP = "bx100_do_not_making_ice_tip"

    const val GE305_OIL_LINK_UPDATE_TIME = "ge305_oil_link_update_time_"

    const val OIL_TURN_OFF_DEVICE = "_oil_turn_off_device"

    const val AC305_ELECTRIC_CURRENCY = "_ac305_electric_currency"

    const val OIL_LINK_UPDATE_TIME = "oil_link_update_time"

    const val OIL_FIRST_ENTER_FLAG = "_oil_first_enter_flag"

    const val OCPP_URL_DOMAIN = "_ocpp_url_domain"

    const val DEVICE_CONFIG_SHOW_PARAM = "DEVICE_CONFIG_SHOW_PARAM"
    const val IS_NEED_SHOW_CHANGE_REGION_DIALOG = "is_need_show_change_region_dialog"
    const val IS_NEED_FORCE_LOG_OUT = "is_need_force_log_out"

    const val X_BOOST_SHOW_USER_FLAG = "_x_boost_show_user_flag"
    const val X_BOOST_SHOW_USER_DAY_FLAG = "_x_boost_show_user_flag_day"
    const val X_STREAM_SHOW_USER_FLAG = "_x_stream_show_user_flag"
    const val X_STREAM_SHOW_USER_DAY_FLAG = "_x_stream_show_user_flag_day"

    const val YJ751_AC_SPEED_TIP_SHOW_FLAG = "YJ751_AC_SPEED_TIP_SHOW_FLAG"
    const val YJ751_AC_CONFLICT_NOT_REMIND_FLAG = "YJ751_AC_CONFLICT_NOT_REMIND_FLAG"
    const val YJ751_DETAIL_STYLE_SWITCH_TIP_SHOW_FLAG = "YJ751_DETAIL_STYLE_SWITCH_TIP_SHOW_FLAG"

    /**
     * This is a format pattern with two integer slots. For example, String.format with 3 and 7
     * gives "key_third_matter_device_info_3_7". Passing a non-integer for %d throws
     * IllegalFormatConversionException.
     */
    const val KEY_THIRD_MATTER_DEVICE_INFO = "key_third_matter_device_info_%d_%d"
    const val KEY_MATTER_DEVICE_ITEM_LIST = "key_matter_device_item_list"
    const val KEY_MATTER_OPEN_WINDOW_TIMESTAMP = "key_matter_open_window_timestamp"
    /**
     * The value contains a double underscore ("HAS_SHOW__"), and it must stay exactly as written
     * for existing entries to match.
     */
    const val HAS_SHOW_SYSTEM_MIGRATION_TIP = "HAS_SHOW__SYSTEM_MIGRATION_TIP"
    const val HAS_SHOW_CUSTOM_SERVER_GUIDE = "HAS_SHOW_CUSTOM_SERVER_GUIDE"
    const val NEED_SHOW_MONITOR_MATTER_FAIL_DIALOG = "need_show_monitor_matter_fail_dialog"
    const val DELTA_PRO_IS_SUBSCRIBE = "delta_pro_is_subscribe"
    const val DELTA_PRO_IS_SHOW_DASHBOARD = "delta_pro_is_show_dashboard"

    const val DEVICE_UPGRADE_STATUS_DO_NOT_REMIND = "device_upgrade_status_do_not_remind"

    const val FIRMWARE_DO_NOT_REMIND_TODAY = "firmware_do_not_remind_today"
    const val FIRMWARE_DO_NOT_REMIND = "firmware_do_not_remind"
    const val GE_FIRMWARE_DIALOG_TIME = "GE_FIRMWARE_DIALOG_TIME"

    const val IS_NOT_REMINDS_CONNECT_PD303_AC_TIP = "is_not_reminds_connect_pd303_ac_tip"

    const val SHOW_APP_VERSION_FLAG = "show_app_version_flag"

    const val MH200_MODE_SETTING = "mh200_mode_setting"
    const val MH200_REF_MODE_SETTING = "mh200_ref_mode_setting"
    const val MH200_UNIT_SETTING = "mh200_unit_setting"

    const val PD303_IS_FIRST_SET_SPLIT_PHASE = "pd303_is_first_set_split_phase"

    /**
     * The value is shortened to "pd303_show_wait_battery_charge_", and it ends with an underscore
     * for an appended suffix.
     */
    const val PD303_SHOW_WAIT_FOR_BATTERY_CHARGING = "pd303_show_wait_battery_charge_"
    const val PD303_SHOW_STORM_POPUP = "pd303_show_storm_popup"
    const val PD303_IS_FIRST_SET_AUTO_MODE = "pd303_is_first_set_auto_mode"

    const val MH100_SET_DEFAULT_TASK_INFO = "mh100_set_default_task_info"

    const val PD303_CARD_PRIORITY = "pd303_card_priority"
    const val PD303_CARD_TYPE_LIST = "pd303_card_type_list"

    /**
     * Both values end in "_flag" even though the names say TAG. The values are what a lookup
     * matches.
     */
    const val MM100_DEVICE_NAME_TAG = "mm100_device_name_flag"
    const val MM100_SYSTEM_NAME_TAG = "mm100_system_name_flag"
    /**
     * The three cable-length values carry no model text. For example, "X" + this gives
     * "X_pv1_cable_len", so any prefix alone separates devices.
     */
    const val MM100_PV1_CABLE_LEN = "_pv1_cable_len"
    const val MM100_PV2_CABLE_LEN = "_pv2_cable_len"
    const val MM100_ALT_CABLE_LEN = "_alt_cable_len"
    const val MM100_SET_VOL_TAG = "_vol_flag"
    const val MM100_SET_SCENE_TAG = "_scene_flag"

    const val ALEXA_OPEN = "alexa_open"
    const val ALEXA_CLIENT_ID = "alexa_client_id"
    const val ALEXA_REDIRECT_URI = "alexa_redirect_uri"
    const val ALEXA_RESPONSE_TYPE = "alexa_response_type"
    const val ALEXA_SCOPE = "alexa_scope"
    const val ALEXA_STATE = "alexa_state"

    const val PD303_DEVICE_TIMEZONE = "pd303_device_timezone_"
    const val PD303_GET_WEATHER_LAST_TIME = "pd303_get_weather_last_time"

    /**
     * The value keeps a lower-case "l" in "WIRElESS". A lookup typed as "WIRELESS" would address a
     * different entry.
     */
    const val YJ751_WIRElESS_ICCID = "YJ751_WIRElESS_ICCID"

    /**
     * The trailing underscore means a suffix is appended. For example, adding "5" gives
     * "user_device_count_5".
     */
    const val USER_DEVICE_COUNT = "user_device_count_"

    const val KEY_SHOWING_NOT_RECEIVED_CODE = "showing_not_received_code_"

    //跳过验证环节的次数，如2则表示跳过了两次验证环节
    const val KEY_SKIP_VERIFICATION_PROCESS_COUNT = "skip_verification_process_count_"

    /**
     * The trailing underscore lets each appended suffix, such as a group identifier, get its own
     * entry.
     */
    const val WN511_GROUP_BEAN = "wn511_group_bean_"

    //上次app版本更新的版本号
    const val UPDATE_APP_CURRENT_NEW_VERSION = "update_app_current_new_version"

    //APP 最后一次更新的弹窗
    const val UPDATE_APP_LAST_SHOW_TIME = "update_app_last_show_time"

    //更新的app包的hash值
    const val UPDATE_APP_FILE_HASH = "update_app_file_hash"

    //当前及服务器 App 版本号
    const val UPDATE_APP_VERSION_CODE = "update_app_version_code"

    /**
     * The NOTIFY_VERSION and NOTIFY_COUNT keys on the next lines share the "update_app_notify_"
     * start but are separate entries.
     */
    const val UPDATE_APP_NOTIFY_VERSION = "update_app_notify_version"

    //更新弹窗提示次数
    const val UPDATE_APP_NOTIFY_COUNT = "update_app_notify_count"

    const val CUSTOM_SERVER_NOTICE_IN_MAIN = "CUSTOM_SERVER_NOTICE_IN_MAIN"

    //三方 google 版本的服务器版本号
    const val THIRD_PLATFORM_GOOGLE_VER_CODE = "google_ver_code"

    const val FD100_SCENE_HEADER = "fd100_device_scene_"

    //崩溃记录
    const val Crash = "spCrash"

    /**
     * The value uses camelCase ("spaceSystemNoInfo"), unlike the snake_case keys around it, so
     * lookups must copy it exactly.
     */
    const val KEY_SPACE_SYSTEM_NO = "spaceSystemNoInfo"

    const val DEVICE_ERROR_CODE_OFFLINE_VERSION = "device_error_code_offline_version"

    /**
     * The value ends in "_KEY" and differs from the constant name.
     */
    const val OSS_INIT_CONFIG = "OSS_INIT_CONFIG_KEY"

    /**
     * Appending to "app_v3_0_flag_" can never produce an "app_v3_0_item_flag_" key, because the
     * texts already differ at "f" versus "i".
     */
    const val APP_V3_0_FLAG = "app_v3_0_flag_"
    const val APP_V3_0_ITEM_FLAG = "app_v3_0_item_flag_"

    const val CHAT_FROM = "CHAT_FROM"
    /**
     * Like the other keys, these two are plain whole-key names with no separator for suffixes.
     */
    const val CHAT_LAST_UNREAD_MESSAGE = "CHAT_LAST_UNREAD_MESSAGE"
}
