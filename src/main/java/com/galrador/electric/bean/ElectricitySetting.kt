package com.galrador.electric.bean

/**
 * One price setting of a rate plan: its charge type (ElectricityChargeType value) with, as that
 * type needs, time-of-use month ranges, a fixed price, or consumption tiers.
 */
data class ElectricitySetting(
    val electricityChargeType: Int? = null,
    val monthTimeRanges: List<MonthTimeRange>? = null,
    val price: String? = null,
    val consumptionRangeList: List<ConsumptionRange>? = null
)
