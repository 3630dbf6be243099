package com.galrador.common.operatemode.bean

/**
 * The device's power schedule (time-of-use strategy) as the cloud returns it.
 */
data class PowerScheduleResponseBean(
    val sn: String? = null,
    val timezone: Int? = null,
    val strategyMode: Int? = null
)
