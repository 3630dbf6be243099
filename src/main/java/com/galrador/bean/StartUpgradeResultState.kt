/*
 * Source-only IntDef limiting annotated Int values to three result codes: 0 is ERROR, 1 is FAILED
 * and 2 is SUCCESS.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 点击立即升级接口的结果状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    StartUpgradeResultState.ERROR,
    StartUpgradeResultState.FAILED,
    StartUpgradeResultState.SUCCESS
)
annotation class StartUpgradeResultState {
    companion object {
        const val ERROR = 0
        const val FAILED = 1
        const val SUCCESS = 2
    }
}
