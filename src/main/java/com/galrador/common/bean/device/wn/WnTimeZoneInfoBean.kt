/*
 * Parcelable data class for a device's time-zone state. @JvmOverloads lets Java callers omit any
 * trailing defaulted arguments of the constructor.
 */
package com.galrador.common.bean.device.wn

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WnTimeZoneInfoBean @JvmOverloads constructor(
    var sn: String? = null,
    var bleAddress: String? = null,
    var timeZone: Int = 0,
    var timezoneId: String? = null,
    var timezoneSetAuto: Boolean = false,
    var productType: Int = 0,
    var model: Int = 0,
    var drawableId: Int = 0
) : Parcelable
