/*
 * Formats axis values to at most two decimals, rounded half up with no trailing zeros, and labels
 * them with the plain ordinate unit.
 */
package com.galrador.common.view.dashboard.histogram

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import chart.AxisFormatter
import chart.HistogramUnit

/**
 * @description: 小数点整形规则 ： 四舍五入，不补全尾部0
 */
object HalfUpDecimalFormatter : AxisFormatter {
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?,
    ): String {
        val decimalFormat = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }
        // Building the BigDecimal from toString() rounds the printed decimal, so 2.675 gives 2.68
        // and 1.50 gives 1.5.
        return decimalFormat.format(BigDecimal(value.toString()))
    }

    override fun formatUnit(
        value: Double,
        ordinateUnit: String,
        histogramUnit: HistogramUnit?,
    ): String {
        return ordinateUnit
    }
}
