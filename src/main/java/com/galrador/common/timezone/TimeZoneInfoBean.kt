package com.galrador.common.timezone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The time zone a device reports, handed to the time zone page ("timezone" extra): the device's
 * serial and BLE address, its offset and zone id, whether it follows the phone's zone, whether it
 * is a shared device, and the zone's names and offsets as the page shows them.
 */
@Parcelize
data class TimeZoneInfoBean @JvmOverloads constructor(
    val sn: String?,
    val bleAddress: String?,
    val offset: Int,
    val timezoneId: String?,
    val timezoneSetAuto: Boolean,
    val isShareDevice: Boolean,
    val displayName: String? = null,
    val abbreviation: String? = null,
    val dstOffset: Int = 0,
    val rawOffset: Int = 0
) : Parcelable
