package com.galrador.s1installer.bean

/** Where a system is installed, as the cloud stores it. */
data class LocationBean(
    val sn: String,
    val address: String?,
    val city: String?,
    val country: String?,
    val countryId: String?,
    val latitude: String?,
    val longitude: String?,
    val province: String?,
    val region: String?,
    val timezone: String?
)
