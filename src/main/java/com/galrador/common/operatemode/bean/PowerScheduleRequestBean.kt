package com.galrador.common.operatemode.bean

/**
 * Body of the power schedule (time-of-use) requests, sent as JSON: the device, and either its
 * product type, time zone and the current time (operate-mode endpoints) or its time zone and
 * strategy mode (tou strategy endpoints). Unset fields are left out of the JSON.
 */
data class PowerScheduleRequestBean(
    val sn: String,
    val productType: Int? = null,
    val timezone: Int,
    val timestamp: Long? = null,
    val strategyMode: Int? = null
) {
    constructor(sn: String, productType: Int, timezone: Int, timestamp: Long) :
            this(sn, productType, timezone, timestamp, null)

    constructor(sn: String, timezone: Int, strategyMode: Int) :
            this(sn, null, timezone, null, strategyMode)
}
