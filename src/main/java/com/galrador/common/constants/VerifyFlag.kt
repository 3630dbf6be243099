package com.galrador.common.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**验证
 * 标识账号是否验证成功
 * 0：未验证；1：账号验证中；2：账号验证成功；3：账号验证失败
 */

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    VerifyFlag.NOT_VERIFIED,
    VerifyFlag.CHECKING,
    VerifyFlag.SUCCESSFUL,
    VerifyFlag.FAILED
)
/**
 * Source-only IntDef that limits an Int to four verification states, 0 to 3, in the order given in
 * the header comment. Lint checks it; nothing checks it at runtime.
 */
annotation class VerifyFlag {
    companion object {

        const val NOT_VERIFIED = 0

        const val CHECKING = 1

        const val SUCCESSFUL = 2

        const val FAILED = 3

    }
}
