/*
 * Formats histogram axis labels by dividing the value by the ordinate step, and returns the
 * caller's ordinate unit unchanged.
 */
package com.galrador.widget.efdashboard.histogram.factory

import chart.AxisFormatter
import chart.HistogramUnit
import app.util.NumberUtils

object IntegerAxisFormatter : AxisFormatter {
    override fun formatValue(value: Double, ordinateUnitStep: Int, histogramUnit: HistogramUnit?): String {
        val normalized = if (ordinateUnitStep == 0) {
            value
        } else {
            value / ordinateUnitStep
        }
        // Anything below 0.01, including zero and negatives, is shown as 0.01. For example, value
        // 2500 with step 1000 gives 2.5 before formatting.
        val adjusted = if (normalized.compareTo(0.01) < 0) 0.01 else normalized
        return NumberUtils.formatDoubleSmart(NumberUtils.roundTwoDecimals(adjusted))
    }

    override fun formatUnit(value: Double, ordinateUnit: String, histogramUnit: HistogramUnit?): String {
        return ordinateUnit
    }
}
