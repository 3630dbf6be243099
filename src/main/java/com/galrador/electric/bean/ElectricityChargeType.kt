package com.galrador.electric.bean

/**
 * Electricity charge type stored in [DateRange.electricityChargeType].
 */
enum class ElectricityChargeType(val value: Int) {
    Fixed(1),
    TIME_OF_USE(2),
    TIERED(3)
}
