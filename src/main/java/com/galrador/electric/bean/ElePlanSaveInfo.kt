package com.galrador.electric.bean

/**
 * A rate plan as it is saved to the cloud (EleApi.savePlan / savePlanInfo): where it applies, its
 * validity and its price settings, the same fields ElePlanDetailInfo reads back.
 */
data class ElePlanSaveInfo(
    val id: String? = null,
    val planName: String? = null,
    val sn: String? = null,
    val spaceId: String? = null,
    val countryCode: String? = null,
    val state: String? = null,
    val utilityId: String? = null,
    val utilityName: String? = null,
    val scheduleId: String? = null,
    val electricityType: Int? = null,
    val electricityTimeType: Int = ElectricityTimeType.Permanent.value,
    val startDate: String? = null,
    val endDate: String? = null,
    val settings: List<ElectricitySetting>? = null
)
