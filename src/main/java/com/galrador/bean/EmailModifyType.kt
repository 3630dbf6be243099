/*
 * Limits an annotated Int to the two email-change step constants below, checked by lint; SOURCE
 * retention keeps the annotation out of compiled classes.
 */
package com.galrador.bean

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(value = [EmailModifyType.INPUT_PASSWORD, EmailModifyType.INPUT_EMAIL])
@Retention(AnnotationRetention.SOURCE)
annotation class EmailModifyType {
    companion object{
        const val INPUT_PASSWORD = 1 //输入密码
        const val INPUT_EMAIL = 2 //输入邮箱
    }
}
