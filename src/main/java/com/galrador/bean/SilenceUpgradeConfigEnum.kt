/*
 * Source-only lint annotation limiting annotated Int values to 0 for off and 1 for on.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 静默升级状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(SilenceUpgradeConfigEnum.OFF, SilenceUpgradeConfigEnum.ON)
annotation class SilenceUpgradeConfigEnum {
    companion object {
        const val OFF = 0
        const val ON = 1
    }
}
