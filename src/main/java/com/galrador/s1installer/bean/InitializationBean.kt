package com.galrador.s1installer.bean

/**
 * The initial settings of a system sent to the cloud: electricity cost and feed-in price (as
 * typed and as a number), their currency, and how far the set-up has come (setupComplete).
 */
data class InitializationBean(
    val electricityCostText: String? = null,
    val electricityCost: String? = null,
    val feedInPriceText: String? = null,
    val feedInPrice: String? = null,
    val monetaryUnit: String? = null,
    val sn: String,
    val timezone: String? = null,
    val setupComplete: Int = 0,
    val systemName: String? = null,
    val remark: String? = null
)
