/*
 * Limits an Int annotated with it to the three encryption constants below, and the annotation is
 * retained at runtime.
 */
package com.galrador.corebiz.bluetooth.bean

import androidx.annotation.IntDef

@IntDef(EncryptType.NONE, EncryptType.PAYLOAD, EncryptType.NEW)
@Retention(AnnotationRetention.RUNTIME)
annotation class EncryptType {
    companion object {
        // 无加密
        const val NONE = 0

        // 负载加密
        const val PAYLOAD = 1

        // 新加密方式
        const val NEW = 7
    }
}
