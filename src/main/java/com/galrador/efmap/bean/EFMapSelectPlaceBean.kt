package com.galrador.efmap.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place picked on the map: its coordinates and the address found for them (null until the
 * address lookup answers).
 */
@Parcelize
data class EFMapSelectPlaceBean(
    val latitude: Double,
    val longitude: Double,
    val address: String? = null,
) : Parcelable
