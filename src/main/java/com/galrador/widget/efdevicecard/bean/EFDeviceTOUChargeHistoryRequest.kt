package com.galrador.widget.efdevicecard.bean

/** Body of the time-of-use charge history request: the device, its time zone and the date range. */
data class EFDeviceTOUChargeHistoryRequest(
    val sn: String,
    val timezone: Int,
    val timeRange: RequestTime
)
