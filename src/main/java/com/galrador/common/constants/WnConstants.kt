/*
 * Gathers fixed values: type and period codes, message ids, retry counts, timing values, socket
 * power limits, SKU strings and sign characters, firmware version thresholds and text keys, with
 * energy report keys grouped in a nested object. Every member is a compile-time const except
 * COMMON_TIMEZONE_ADDRESS, which is a var and so the only state here that can change at run time.
 * Const values are inlined into the code that reads them, so changing one means recompiling every
 * user.
 */
package com.galrador.common.constants

object WnConstants {
    /**
     * Unlike every other member this is a var, not a const, so any code can reassign it and all
     * readers see the new value; nothing here synchronizes access to it.
     */
    var COMMON_TIMEZONE_ADDRESS = 2

    const val DEVICE_FROM_SYSTEM = "system"
    const val DEVICE_FROM_SOCKET = "socket"
    const val DEVICE_FROM_DEVICE = "device"

    /**
     * The type codes are not contiguous (0 to 3, then 10, 11 and 99), so they cannot serve as
     * array indexes without a lookup.
     */
    const val TYPE_SOLAR = 0
    const val TYPE_HOME = 1
    const val TYPE_BATTERY = 2
    const val TYPE_SOCKET = 3
    const val TYPE_WN_INPUT = 10
    const val TYPE_WN_OUTPUT = 11
    const val TYPE_ENERGY_SAVING = 99

    const val BASE_TYPE_DAY = 0
    const val BASE_TYPE_WEEK = 1
    const val BASE_TYPE_MONTH = 2
    const val BASE_TYPE_YEAR = 3

    /**
     * 24 * 3600 is computed as Int (86,400) and only then widened by 1000L, giving 86,400,000, the
     * milliseconds in one day; the result fits in an Int as well, so there is no overflow either
     * way.
     */
    const val DEFAULT_DATE = 24 * 3600 * 1000L

    const val DEFAULT_WEEK = 6L

    const val DEFAULT_ENERGY_SAVING = "system_total_savings"
    const val DEFAULT_TOTAL_GENERATION = "system_total_generation"
    const val DEFAULT_SOCKET_TODAY = "today_consumption"
    const val DEFAULT_SOCKET_TIME = "today_use_time"

    const val WN_DEFAULT_POINT_0 = 0.0
    const val WN_DEFAULT_POINT_1 = 0.01
    const val WN_DEFAULT_POINT_10 = 10.0

    const val DEFAULT_HISTORY_GENERATION = "history_generation"
    const val DEFAULT_HISTORY_SAVING = "history_savings"

    /**
     * action for get data
     */
    const val WN_GET_DASHBOARD = 1

    const val WN_CHECK_DATA = 2

    const val WN_GET_UPDATE_DATA = 3

    const val WN_GET_UPDATE_DATA_TIME = 1000L

    const val FROM_OTHERS = 0
    const val FROM_DETAIL = 1
    /**
     * Shares value 1 with FROM_DETAIL, so an equality or when check cannot tell the two apart.
     */
    const val FROM_DETAIL_SETTING = 1
    const val FROM_SYSTEM_SETTING = 2

    const val FROM_GUIDE = 3

    /**
     * Message ids 0x1001 to 0x1006 (4097 to 4102) are all distinct, so each can be its own when
     * branch; a new id must not reuse any of them.
     */
    const val MSG_SOCKET_DISMISS_LOADING = 0x1001
    const val MSG_SOCKET_CONNECT_FAIL = 0x1002
    const val MSG_SOCKET_RECONNECT_MQTT = 0x1003

    const val MSG_SYS_RECONNECT_MQTT = 0x1004

    const val MSG_DEVICE_RECONNECT_MQTT = 0x1005
    const val MSG_DEVICE_CONNECT_FAIL = 0x1006

    const val WN_COMMON_TO_SOCKET = 1

    const val WN_SYSTEM_TO_SOCKET = 2

    /**
     * The same factor of a thousand appears as Double, Float and Int (WN_UNIT_MATRIX). Dividing an
     * Int by the Int form truncates, so 2499 / 1_000 gives 2, while 2499 / 1000.0 gives 2.499.
     */
    const val WN_UNIT_CHANGE = 1000.0

    const val WN_UNIT_CHANGE_FLOAT = 1000.0f

    const val WN_UNIT_MATRIX = 1_000

    const val WN_METER_SOCKET_TAG = 1

    const val WN_METER_METER_TAG = 2

    const val WN_DEFAULT_RETRY_METER_TIMES = 7

    const val WN_RETRY_AUTH_TAG = 5

    const val WN_RETRY_TAG = 4

    const val WN_RETRY_TIME = 3000L

    const val WN_DEVICE_ONLINE = 1

    const val WN_GET_DASHBOARD_TIME = 30 * 1000L

    const val WN_GET_TODAY_SOCKET_TIME = 3000L

    const val WN_GET_TODAY_DEVICE_TIME = 15000L

    const val WN_CHECK_DATA_TIME = 3000L

    const val WN_CHECK_POWER_DATA_TIME = 5000L

    const val WN_SOCKET_SN_CHECK = 6

    const val WN_SOCKET_SIGN_INDEX = 5

    /**
     * The limits sit on the WN_SOCKET_POWER_STEP grid: (2500 - 1000) / 50 gives 30 steps for the
     * default range, and (3250 - 1000) / 50 gives 45 up to WN_SOCKET_UK_POWER_MAX. New limits
     * should stay multiples of 50.
     */
    const val WN_SOCKET_POWER_MIN = 1000

    const val WN_SOCKET_POWER_MAX = 2500

    const val WN_SOCKET_UK_POWER_MAX = 3250

    const val WN_SOCKET_POWER_STEP = 50

    const val WN_SOCKET_POWER_STEP_VALUE = 1f

    const val WN_SOCKET_EU_SKU = "EFA-SmartPlug-EU"

    const val WN_SOCKET_UK_SKU = "EFA-SmartPlug-UK"

    const val WN_SOCKET_CH_SKU = "EFA-SmartPlug-CH"

    /**
     * These are Char values, so they compare against a single character such as one element of a
     * string, not a one-letter String; '5' is the character, not the number 5.
     */
    const val WN_SOCKET_DE_SIGN = 'D'

    const val WN_SOCKET_EN_SIGN = 'E'

    const val WN_SOCKET_UK_SIGN = 'K'

    const val WN_SOCKET_CH_SIGN = '5'

    /**
     * The eleven error codes are unique among themselves, but 71 also equals WN_SOC_71, so a
     * single when over both groups would collide.
     */
    const val ERROR_IGNORE_13 = 13

    const val ERROR_IGNORE_16 = 16

    const val ERROR_IGNORE_71 = 71

    const val ERROR_IGNORE_72 = 72

    const val ERROR_IGNORE_73 = 73

    const val ERROR_IGNORE_135 = 135

    const val ERROR_IGNORE_136 = 136

    const val ERROR_IGNORE_137 = 137

    const val ERROR_IGNORE_195 = 195

    const val ERROR_IGNORE_198 = 198

    const val ERROR_IGNORE_261 = 261

    /**
     * The thresholds come in pairs, each multiple of ten from 0 to 80 followed by the next
     * integer, and the list ends at 90 with no 91.
     */
    const val WN_SOC_0 = 0

    const val WN_SOC_1 = 1

    const val WN_SOC_10 = 10

    const val WN_SOC_11 = 11

    const val WN_SOC_20 = 20

    const val WN_SOC_21 = 21

    const val WN_SOC_30 = 30

    const val WN_SOC_31 = 31

    const val WN_SOC_40 = 40

    const val WN_SOC_41 = 41

    const val WN_SOC_50 = 50

    const val WN_SOC_51 = 51

    const val WN_SOC_60 = 60

    const val WN_SOC_61 = 61

    const val WN_SOC_70 = 70

    const val WN_SOC_71 = 71

    const val WN_SOC_80 = 80

    const val WN_SOC_81 = 81

    const val WN_SOC_90 = 90

    const val WN_DEFAULT_EF_SHOW = "GalraDor Mesh"

    const val WN_DEFAULT_EF_TAG = "EF_MESH"

    const val WN_DEFAULT_DIS_ENABLE = 0

    const val WN_DEFAULT_ENABLE = 1

    const val WN_DEFAULT_BSSID_LENGTH = 6

    const val WN_DEFAULT_MIN_SOC = 3f

    const val WN_DEFAULT_BAT_LOW = 10f

    const val WN_DELAY_RECONNECT_TIME = 2000L

    const val WN_CONNECT_TIME = 3000L

    const val WN_DEFAULT_UPDATE_TIME = 1L

    const val WN_DEFAULT_UPDATE_SETTING_TIME = 5L

    const val WN_DEFAULT_GROUP_ID = -1

    const val WN_WATT_TYPE_GRID = 1

    const val WN_WATT_TYPE_PLUG = 2

    const val WN_WATT_TYPE_TO_BATTERY = 3

    const val WN_WATT_TYPE_FROM_BATTERY = 4

    const val WN_WATT_TYPE_SINGLE_PLUG = 5

    const val WN_WATT_TYPE_PLUG_USE_TIME = 6

    const val WN_SOCKET_SPAN_SIZE = 1

    const val WN_DEVICE_SPAN_SIZE = 2

    const val PRICE_LEAVE_LOWER_LIMIT = 4

    const val PRICE_LEAVE_UP_LIMIT = 5

    const val PRICE_LIMIT_SIZE = 1

    const val WN_DEFAULT_PING_LENGTH = 7

    const val WN_DEFAULT_NUM = 1

    const val WN_DEFAULT_INDEX_0 = 0

    const val WN_DEFAULT_INDEX_1 = 1

    const val WN_DEFAULT_INDEX_2 = 2

    const val WN_DEFAULT_INDEX_3 = 3

    const val WN_DEFAULT_INDEX_4 = 4

    const val WN_DEFAULT_INDEX_5 = 5

    const val WN_DEFAULT_INDEX_6 = 6

    /**
     * This value, like WN_DEFAULT_UPDATE_TIME and WN_DEFAULT_UPDATE_SETTING_TIME, is a small Long
     * between 1 and 5. That is a thousandfold below values such as WN_RETRY_TIME = 3000L, so check
     * which unit a caller assumes before moving a value between the two groups.
     */
    const val MQTT_GET_TIME = 3L

    const val MQTT_MAX_NUM = 5

    const val MQTT_MAX_SYS_NUM = 3

    const val UPDATE_DATA_TAG = 1

    const val UPDATE_DATA_TIME = 400L

    const val DEFAULT_STOP_SCAN_TAG = 100

    const val DEFAULT_STOP_SCAN_TIME = 10 * 1000L

    const val DEFAULT_TIMEOUT = 3000L

    const val DEFAULT_TRY_COUNT = 2

    /**
     * Ends with an underscore, so appending an identifier yields a key such as
     * "group_location_info_7".
     */
    const val GROUP_LOCATION_INFO = "group_location_info_"

    const val DEFAULT_DATA_ONE_UP_VERSION = "1.1.0.0"

    const val DEFAULT_DATA_ONE_DOWN_VERSION = "1.0.3.999"

    const val MAX_POWER_PSDR_VERSION = "1.0.1.205"

    const val MAX_POWER_ONE_UP_VERSION = "1.1.0.0"

    const val MAX_POWER_TWO_VERSION = "1.1.4.38"

    const val MAX_POWER_ONE_DOWN_VERSION = "1.0.4.38"

    const val DEFAULT_DATA_TWO_VERSION = "1.1.3.999"

    const val DEFAULT_PSDR_FEED_VERSION = "1.0.0.156"

    const val DEFAULT_WIFI_FEED_ONE_UP_VERSION = "1.1.0.0"

    const val DEFAULT_WIFI_FEED_ONE_DOWN_VERSION = "1.0.3.38"

    const val DEFAULT_WIFI_FEED_TWO_VERSION = "1.1.3.38"

    const val DEFAULT_EMS_SWITCH_VERSION = "2.0.3.54"

    const val DEFAULT_OVER_PROTECTION_VERSION = "1.0.0.91"

    const val DEFAULT_LAB_VERSION = "2.0.3.39"

    /**
     * Most keys come in pairs: a value key, plus the same text with _pct or _growth_ratio
     * appended. BAT_CHARGE, BAT_DISCHARGE, PLUG_ENERGY and PLUG_TIME have no partner.
     */
    object EnergyDataKey {
        const val TOTAL = "total_generation"
        const val TOTAL_RATIO = "total_generation_growth_ratio"

        const val HOME_TOTAL = "system_for_families"
        const val HOME_TOTAL_RATIO = "system_for_families_growth_ratio"

        const val HOME_NEEDS = "family_needs"
        const val HOME_NEEDS_RATIO = "family_needs_growth_ratio"

        const val HOME_TO_LOAD = "to_loads"
        const val HOME_TO_LOAD_PCT = "to_loads_pct"
        const val HOME_TO_PLUG = "to_smart_plug"
        const val HOME_TO_PLUG_PCT = "to_smart_plug_pct"

        const val BAT_CHARGE = "total_charging"
        const val BAT_DISCHARGE = "total_discharging"

        const val INPUT_FROM_SOLAR = "from_solar"
        const val INPUT_FROM_SOLAR_PCT = "from_solar_pct"
        const val INPUT_FROM_BAT = "from_battery"
        const val INPUT_FROM_BAT_PCT = "from_battery_pct"

        const val OUTPUT_TOTAL = "total_powered"
        const val OUTPUT_TOTAL_RATIO = "total_powered_growth_ratio"
        const val OUTPUT_SAVINGS = "savings"
        const val OUTPUT_SAVINGS_RATIO = "savings_growth_ratio"

        const val TO_HOME = "to_home"
        const val TO_HOME_PCT = "to_home_pct"

        const val TO_GRID = "to_grid"
        const val TO_GRID_PCT = "to_grid_pct"

        const val TO_BAT = "to_battery"
        const val TO_BAT_PCT = "to_battery_pct"

        /**
         * These strings differ from DEFAULT_SOCKET_TODAY ("today_consumption") and
         * DEFAULT_SOCKET_TIME ("today_use_time") in the outer object, so the two sets of keys
         * cannot be used for each other.
         */
        const val PLUG_ENERGY = "device_consumption"
        const val PLUG_TIME = "device_use_time"
    }
}
