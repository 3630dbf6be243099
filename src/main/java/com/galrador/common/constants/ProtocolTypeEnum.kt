/*
 * Protocol type codes 1 to 4, plus an IntDef annotation that lets lint flag Int values outside
 * this set. SOURCE retention means the annotation is dropped after compilation.
 */
package com.galrador.common.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 协议类型
 */
@IntDef(value = [ProtocolTypeEnum.CLOUD, ProtocolTypeEnum.MATTER, ProtocolTypeEnum.BLUETOOTH, ProtocolTypeEnum.WIFI])
@Retention(AnnotationRetention.SOURCE)
annotation class ProtocolTypeEnum {
    companion object {
        const val CLOUD = 1
        const val MATTER = 2
        const val BLUETOOTH = 3
        const val WIFI = 4

    }
}
