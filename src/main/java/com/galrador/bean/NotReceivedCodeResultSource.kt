/*
 * Restricts annotated Int values to the two scene codes in its companion, through a source-only
 * lint annotation.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 未收到验证码结果页的来源
 * 1.允许跳过
 * 2.禁止跳过
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    NotReceivedCodeResultSource.SCENE_ALLOW_SKIP,
    NotReceivedCodeResultSource.SCENE_PROHIBIT_SKIP,
)
annotation class NotReceivedCodeResultSource {
    companion object {
        const val SCENE_ALLOW_SKIP = 1
        const val SCENE_PROHIBIT_SKIP = 2
    }
}
