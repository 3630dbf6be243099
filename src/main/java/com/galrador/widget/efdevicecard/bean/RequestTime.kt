package com.galrador.widget.efdevicecard.bean

/** A date range of a time-of-use statistics request ("yyyy-MM-dd" strings). */
data class RequestTime(
    val beginTime: String,
    val endTime: String
)
