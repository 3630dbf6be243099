package com.galrador.efmap.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The device's time zone handed to the time zone page ("timezone" extra): its serial and BLE
 * address, the offset in hours × 100, the zone id, whether it follows the phone's zone and
 * whether it is a shared device.
 */
@Parcelize
data class EFMapTimeZoneInfoBean(
    val sn: String? = null,
    val mac: String? = null,
    val timeZone: Int = 0,
    val timeZoneId: String? = null,
    val timeZoneAuto: Boolean = false,
    val isShareDevice: Boolean = false,
) : Parcelable
