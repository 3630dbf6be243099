/*
 * Declares a source-retained lint annotation whose companion constants 1 to 5 label where an email
 * verification flow started. Annotated Int values are checked only at build time.
 */
package com.galrador.bean

import androidx.annotation.IntDef

/**
 * 来源
 * 1：正常注册
 * 2.第三方登录
 * 3.绑定邮箱
 * 4.验证邮箱
 * 5.修改邮箱
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    EmailVerificationFrom.FROM_NORMAL_REGISTER,
    EmailVerificationFrom.FROM_THIRD_LOGIN,
    EmailVerificationFrom.FROM_BIND_EMAIL_BOX,
    EmailVerificationFrom.FROM_VERIFY_EMAIL_BOX,
    EmailVerificationFrom.FROM_MODIFY_EMAIL_BOX
)
/**
 * Lint flags any annotated value outside 1 to 5.
 */
annotation class EmailVerificationFrom {
    companion object {
        const val FROM_NORMAL_REGISTER = 1
        const val FROM_THIRD_LOGIN = 2
        const val FROM_BIND_EMAIL_BOX = 3
        const val FROM_VERIFY_EMAIL_BOX = 4
        const val FROM_MODIFY_EMAIL_BOX = 5
    }
}
