/*
 * Source-only IntDef that lets lint restrict annotated Int values to the four setting codes 1 to
 * 4. Values outside that set are flagged at build time, while run-time code sees plain Ints.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 静默升级类型
 * 1.自动升级
 * 2.调度时间
 * 3.升级完成提示
 * 4.设备单独开关
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    SilenceUpgradeConfigType.UPDATE_AUTO_SWITCH,
    SilenceUpgradeConfigType.SCHEDULING_TIME,
    SilenceUpgradeConfigType.UPGRADE_COMPLETION_NOTICE,
    SilenceUpgradeConfigType.DEVICE_ITEM_SWITCH
)
annotation class SilenceUpgradeConfigType {
    companion object {
        const val UPDATE_AUTO_SWITCH = 1
        const val SCHEDULING_TIME = 2
        const val UPGRADE_COMPLETION_NOTICE = 3
        const val DEVICE_ITEM_SWITCH = 4
    }
}
