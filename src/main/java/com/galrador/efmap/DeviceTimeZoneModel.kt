package com.galrador.efmap

import com.galrador.common.bean.common.location.TimeZoneBean as EFMapTimeZoneBean

/**
 * The time zone state the page edits; two copies (original, current) are compared whole to tell
 * whether anything changed. [timeZone] is hours × 100.
 */
data class DeviceTimeZoneModel(
    var sn: String = "",
    var mac: String = "",
    var timeZone: Int = 0,
    var timeZoneId: String = "",
    var timeZoneAuto: Boolean = false,
    var shareDevice: Boolean = false,
    var timeZoneBean: EFMapTimeZoneBean? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
