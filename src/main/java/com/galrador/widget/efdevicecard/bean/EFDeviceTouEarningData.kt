package com.galrador.widget.efdevicecard.bean

/**
 * What the time-of-use earning card shows: the cost of the energy charged and the earning from the
 * energy discharged (in the tariff's currency [unit]), and both energies in Wh.
 */
data class EFDeviceTouEarningData(
    val chargeCost: Double = 0.0,
    val dischargeCost: Double = 0.0,
    val unit: String? = null,
    val chargeEnergy: Int = 0,
    val dischargeEnergy: Int = 0
)
