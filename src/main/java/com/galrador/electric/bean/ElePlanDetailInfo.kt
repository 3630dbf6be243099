package com.galrador.electric.bean

import com.galrador.electric.view.data.DateBean

/**
 * A rate plan as the cloud lists it: where it applies (country, state, utility), its validity
 * (electricityTimeType with start and end date) and its price settings. Rows the list adds itself
 * (section titles, the add button) carry only [planName] and their [itemTypeUi].
 */
data class ElePlanDetailInfo(
    val id: String? = null,
    val planName: String? = null,
    val state: String? = null,
    val utilityName: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val electricityType: Int? = null,
    val sn: String? = null,
    val symbol: String? = null,
    val electricityTimeType: Int = ElectricityTimeType.Permanent.value,
    val startDate: String? = null,
    val endDate: String? = null,
    val settings: List<ElectricitySetting>? = null,
    val itemTypeUi: Int? = null,
    val zoneId: String? = null
) {
    /** The plan's price settings (the cloud's "settings"). */
    val electricitySetting: List<ElectricitySetting>?
        get() = settings

    /** The plan's validity as the date editors show it. */
    fun convertToDateBean(): DateBean = DateBean(electricityTimeType, startDate ?: "", endDate ?: "")
}
