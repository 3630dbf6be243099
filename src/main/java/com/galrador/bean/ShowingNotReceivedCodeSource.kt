/*
 * Source-only IntDef that limits annotated Int values to the three scene codes 1 to 3. Lint checks
 * them, and the annotation adds nothing at run time.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 未收到验证码按钮的展示时机来源
 * 1.按一定条件展示按钮
 * 2.始终展示
 * 3.其他情况显示
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ShowingNotReceivedCodeSource.SCENE_CONDITION,
    ShowingNotReceivedCodeSource.SCENE_ALWAYS,
    ShowingNotReceivedCodeSource.SCENE_OTHER,
)
annotation class ShowingNotReceivedCodeSource {
    companion object {
        const val SCENE_CONDITION = 1
        const val SCENE_ALWAYS = 2
        const val SCENE_OTHER = 3
    }
}
