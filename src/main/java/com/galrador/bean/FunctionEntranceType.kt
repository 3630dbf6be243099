/*
 * Declares a source-retained string annotation that lets lint restrict String parameters or fields
 * to six fixed entrance identifiers, such as "dashboard" or "silence-upgrade". The annotation
 * itself is not kept in compiled code.
 */
package com.galrador.bean

import androidx.annotation.StringDef

/**
 *
 *定义功能入口类型： 包含
 *
 * 仪表盘：dashboard
 *
 * 智能语音：smart-voice
 *
 * 我的订阅：my-subscription
 *
 * 能耗报告：energy-report
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    FunctionEntranceType.SMART_VOICE,
    FunctionEntranceType.MY_SUBSCRIPTION,
    FunctionEntranceType.ENERGY_REPORT,
    FunctionEntranceType.DASHBOARD,
    FunctionEntranceType.SILENCE_UPGRADE,
    FunctionEntranceType.THIRD_PARTY_VOICE_DEVICE
)
/**
 * All six companion constants appear in the StringDef list above, so each one passes the lint
 * check.
 */
annotation class FunctionEntranceType {
    companion object {
        //仪表盘
        const val DASHBOARD = "dashboard"

        //智能语音
        const val SMART_VOICE = "smart-voice"

        //第三方语音助手
        const val THIRD_PARTY_VOICE_DEVICE = "third-party-voice-device-entry"

        //我的订阅
        const val MY_SUBSCRIPTION = "my-subscription"

        //能耗报告
        const val ENERGY_REPORT = "energy-report"

        //静默升级
        const val SILENCE_UPGRADE = "silence-upgrade"
    }
}
