/*
 * Tags Int connection-state fields as OFF or ON; SOURCE retention drops the tag after compiling,
 * so nothing checks the values at runtime.
 */
package com.galrador.common.bean.common.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ConnectStateEnum {

    companion object {
        /**
         * 未联网
         */
        const val OFF = 0

        /**
         * 已联网
         */
        const val ON = 1
    }
}
