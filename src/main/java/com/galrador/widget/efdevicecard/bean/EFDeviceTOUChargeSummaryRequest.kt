package com.galrador.widget.efdevicecard.bean

/** Body of the time-of-use charge summary request: the device, its time zone and the date range. */
data class EFDeviceTOUChargeSummaryRequest(
    val sn: String,
    val timezone: Int,
    val timeRange: RequestTime
)
