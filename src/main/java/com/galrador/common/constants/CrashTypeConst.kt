package com.galrador.common.constants

/**
 * 上报crash类型
 */
object CrashTypeConst {
    //用户id
    const val CRASH_USER_ID = "user_id"
    //设备sn
    const val CRASH_DEVICE_SN = "device_sn"
    //用户账号
    const val CRASH_USER_ACCOUNT = "user_account"
    //是否发生错误异常
    const val CRASH_HAS_ERROR = "is_error"
    //crash所在页面
    const val CRASH_PAGE = "page"
    /**
     * These are values for the page entry. The Chinese text itself is recorded, so editing it
     * changes what reports show.
     */
    const val CRASH_PAGE_INIT = "初始页" //初始页
    const val CRASH_PAGE_ROCK = "遥控页" //遥控页
    const val CRASH_PAGE_SETTING = "设置页" //设置页
    const val CRASH_PAGE_BUILD_MAP = "建图页" //建图页
    const val CRASH_PAGE_TASK = "工作页" //工作页
    const val CRASH_PAGE_UPGRADE = "升级页" //升级页
    //设备状态
    const val CRASH_DEVICE_STATE = "device_state"
}
