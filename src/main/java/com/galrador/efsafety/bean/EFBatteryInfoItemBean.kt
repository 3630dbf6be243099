package com.galrador.efsafety.bean

/**
 * One row of the battery details list: its name, the formatted value and the unit shown beside it.
 */
data class EFBatteryInfoItemBean(
    val itemName: String,
    val itemValue: String,
    val itemUnit: String
)
