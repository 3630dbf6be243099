/*
 * Defines an IntDef annotation that lets lint check that a marked Int holds one of six status
 * codes, 0 to 5. SOURCE retention means no runtime check.
 */
package com.galrador.common.constants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 订阅状态注解类
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    SubscriptionStatus.UN_SUBSCRIBED,
    SubscriptionStatus.SUBSCRIBED,
    SubscriptionStatus.EXPIRED,
    SubscriptionStatus.CANCEL,
    SubscriptionStatus.GRACE_PERIOD,
    SubscriptionStatus.RETENTION_PERIOD
)
annotation class SubscriptionStatus {
    /**
     * A new status needs both a constant here and an entry in the IntDef list.
     */
    companion object {
        /** 未订阅 */
        const val UN_SUBSCRIBED = 0
        
        /** 已订阅 */
        const val SUBSCRIBED = 1
        
        /** 已过期 */
        const val EXPIRED = 2
        
        /** 已取消 */
        const val CANCEL = 3

        /** 宽限期 */
        const val GRACE_PERIOD = 4

        /** 保留期 */
        const val RETENTION_PERIOD = 5
    }
}
