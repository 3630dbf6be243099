package com.galrador.common.constants

/**
 * 订阅组的常量
 */
object SubscriptionGroupConst {

    /**
     * 能源管理服务的订阅
     */
    const val GROUP_ENERGY_MANAGE_SERVICE = "21404057"

    /**
     * 4G蓝牙刀服务
     */
    const val GROUP_BLADE_4G_SERVICE = "21471825"
}
