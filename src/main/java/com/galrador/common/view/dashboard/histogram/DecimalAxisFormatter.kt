/*
 * Formats histogram axis values as decimals by dividing each value by the ordinate step, raising
 * anything below 0.01 to 0.01, and formatting it through NumberUtils; the unit label is the
 * ordinate unit unchanged.
 */
package com.galrador.common.view.dashboard.histogram

import app.util.NumberUtils
import chart.AxisFormatter
import chart.HistogramUnit

object DecimalAxisFormatter : AxisFormatter {
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?
    ): String {
        // Smallest value shown, so zero and negative results print as 0.01.
        val minValue = 0.01

        // A step of zero skips the division, which would otherwise give Infinity or NaN; for
        // example, 250 with step 100 gives 2.5.
        val baseValue = if (ordinateUnitStep != 0) {
            value / ordinateUnitStep
        } else {
            value
        }

        val finalValue = if (baseValue < minValue) {
            minValue
        } else {
            baseValue
        }

        val resultValue = NumberUtils.formatDoubleTwoDecimals(finalValue)
        return NumberUtils.stripZeroDecimal(resultValue)
    }

    /**
     * The histogram unit is ignored here.
     */
    override fun formatUnit(
        value: Double,
        ordinateUnit: String,
        histogramUnit: HistogramUnit?
    ): String = ordinateUnit
}
