package com.galrador.common.map.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place picked on the map or looked up from coordinates, handed back as "current_select_place":
 * its country, province and city (names and codes), district, street, the address below the city
 * (subAddress, empty when none), postal code, the map's place id and name, and its coordinates. Parts the lookup did
 * not give are null.
 */
@Parcelize
data class SelectPlaceBean(
    val countryCode: String?,
    val countryName: String?,
    val province: String?,
    val provinceCode: String?,
    val city: String?,
    val cityCode: String?,
    val district: String?,
    val street: String?,
    val subAddress: String,
    val postalCode: String?,
    val placeId: String?,
    val placeName: String?,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    /** Country, province and city, those present and each once, joined by separator (", " by default). */
    fun getMainAddress(separator: String = ", "): String =
        listOf(countryName, province, city).filter { !it.isNullOrEmpty() }.distinct().joinToString(separator)
}
