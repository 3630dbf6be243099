package com.galrador.common.constants

/**
 * 订阅来源常量
 */
object SubscriptionSourceConst {
    /** 来自我的订阅列表 */
    const val FROM_MY_SUBSCRIPTION = "subscription"
    
    /** 来自仪表盘 */
    const val FROM_DASHBOARD = "dashboard"
    
    /** 来自蓝牙刀 */
    const val FROM_BLADE = "blade"
    
    /** 来自能源报表 */
    const val FROM_ENERGY_REPORT = "energyReport"

    /** SN */
    const val KEY_SN = "sn"

    /** 第三方commodityGroup的key */
    const val KEY_THIRD_COMMODITY_GROUP = "thirdCommodityGroup"

    /** 订阅来源key */
    const val KEY_SUBSCRIPTION_FROM = "subscriptionFrom"
}
