/*
 * Formats axis values by size. Values of 1000 or more are converted through the optional unit and
 * shown with up to two half-up decimals, while smaller ones are rounded to whole numbers. The
 * label comes from the unit object, or is empty without one.
 */
package com.galrador.common.view.dashboard.histogram

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.roundToInt
import chart.AxisFormatter
import chart.HistogramUnit

/**
 * @description: 根据当前值的大小进行操作,如果大于等于1000,则进行转化,如果小于1000 进行四舍五入操作
 */
object LargeValueFormatter : AxisFormatter{
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?,
    ): String {
       // The threshold is tested on the raw value, before any transferValue conversion.
       return if (value >= 1000) {
            val transferredValue = histogramUnit?.transferValue(value) ?: value
            val decimalFormat = DecimalFormat("0.##").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            decimalFormat.format(BigDecimal(transferredValue.toString()))
        } else {
            // Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
            value.roundToInt().toString()
        }
    }

    override fun formatUnit(
        value: Double,
        ordinateUnit: String,
        histogramUnit: HistogramUnit?,
    ): String {
        return histogramUnit?.getValueUnit(value) ?: ""
    }
}
