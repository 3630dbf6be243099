/*
 * Renders axis values as text with up to two decimals, rounded half up and without trailing zeros;
 * the unit label is the ordinateUnit passed in.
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
object PlainDecimalFormatter : AxisFormatter{
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?,
    ): String {
        val decimalFormat = DecimalFormat("0.##").apply {
            roundingMode = RoundingMode.HALF_UP
        }
        // The decimal string of the double is rounded rather than its binary value: 1.005 gives
        // 1.01, and 3.0 gives 3.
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
