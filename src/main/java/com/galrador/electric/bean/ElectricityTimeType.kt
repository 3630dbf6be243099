package com.galrador.electric.bean

/**
 * Validity of a rate plan, stored in [DateRange.electricityTimeType]: permanent (the default 1) or
 * for a period.
 */
enum class ElectricityTimeType(val value: Int) {
    Permanent(1),
    Periodic(2)
}
