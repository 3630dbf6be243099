/*
 * String event codes kept as constants in a companion; the annotation has SOURCE retention, so it
 * marks values only in source and is dropped after compilation.
 */
package com.galrador.common.bean.pro

@Retention(AnnotationRetention.SOURCE)
annotation class AppEventCode {

    companion object {
        const val JT303_USER_AUTH = "JT303_USER_AUTH" //303新用户授权

        const val JT303_SYSTEM_BIND = "JT303_SYSTEM_BIND" //303系统绑定请求(接受&拒绝)

        const val JT303_HOME_SETTING = "JT303_HOME_SETTING" //303家庭信息设置

        const val JT303_SYSTEM_ADD = "JT303_SYSTEM_ADD" //303添加系统
        const val JT303_SYSTEM_SETTING = "JT303_SYSTEM_SETTING" //303系统设置

        const val JT303_SYSTEM_DEBUG = "JT303_SYSTEM_DEBUG" //303系统调试
    }

}
