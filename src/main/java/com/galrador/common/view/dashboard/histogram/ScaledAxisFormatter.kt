/*
 * Formats histogram axis values by scale. Values of 1000 or more are converted through the
 * histogram unit and printed with up to two decimals. Smaller values are rounded to whole numbers.
 */
package com.galrador.common.view.dashboard.histogram

import chart.AxisFormatter
import chart.HistogramUnit
import kotlin.math.roundToInt
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object ScaledAxisFormatter : AxisFormatter {
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?
    ): String {
        // The ordinate step is ignored in both branches.
        if (value >= 1000) {
            val transValue = histogramUnit?.transferValue(value) ?: value
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.HALF_UP
            // Building the BigDecimal from the text form rounds the decimal digits as printed, so
            // 1234.565 with no unit gives 1234.57.
            return df.format(BigDecimal(transValue.toString()))
        }
        // Halves round up, so 2.5 gives 3.
        return value.roundToInt().toString()
    }

    /**
     * With no histogram unit, no unit label is shown.
     */
    override fun formatUnit(
        value: Double,
        ordinateUnit: String,
        histogramUnit: HistogramUnit?
    ): String = histogramUnit?.getValueUnit(value) ?: ""
}
