package com.galrador.widget.efdevicecard.ui.tou.activity

import com.blankj.utilcode.util.StringUtils
import com.galrador.efdevicecard.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * An energy in Wh as the time-of-use screens show it: whole Wh below 1000, else kWh with up to two
 * decimals (1500 gives "1.5"), as the device cards' own formatters do. [toEnergyUnit] gives the
 * matching unit.
 */
internal fun Int.toEnergyValue(): String {
    if (this < 1000) return this.toString()
    val format = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    format.applyPattern("0.##")
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(BigDecimal(this).divide(BigDecimal(1000)))
}

internal fun Int.toEnergyUnit(): String =
    if (this < 1000) StringUtils.getString(R.string.unit_wh) else StringUtils.getString(R.string.unit_kwh_2)
