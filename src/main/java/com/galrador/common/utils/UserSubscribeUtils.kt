package com.galrador.common.utils

import com.galrador.common.bean.user.UserSubscribeStatus

/**
 * <p>
 * 判断用户是否有权益
 */
object UserSubscribeUtils {

    /**
     * 判断用户是否有权益：
     *   1. chargingStrategy 为 0 时直接视为有权益，不再做后续判断；
     *   2. 不为 0 时，status 为 1、3、4 有权益，
     * status 为 0 时仅在 verifyFlag 为 1 时有权益，其余情况没有权益。
     *
     * @param data 用户订阅状态
     * @return true订阅有效，false订阅无效
     *
     */
    fun isSubscriptionValid(data: UserSubscribeStatus): Boolean {
        // A chargingStrategy of 0 grants the entitlement whatever status or verifyFlag hold.
        return if (data.chargingStrategy == 0) {
            true
        } else {
            when (data.status) {
                1 -> true
                3 -> true
                4 -> true

                // Status 0 is valid only when verifyFlag is exactly 1; a null verifyFlag counts as
                // invalid.
                0 ->
                    if (data.verifyFlag != null && data.verifyFlag == 1) true
                    else false

                else -> false
            }
        }
    }
}
