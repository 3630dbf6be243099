/*
 * Formats histogram axis labels to two decimals, first converting the value through the histogram
 * unit when one is given, and takes the unit label from that unit, with no unit text when it is
 * absent.
 */
package com.galrador.widget.efdashboard.histogram.factory

import chart.AxisFormatter
import chart.HistogramUnit
import app.util.NumberUtils

object DecimalAxisFormatter : AxisFormatter {
    override fun formatValue(value: Double, ordinateUnitStep: Int, histogramUnit: HistogramUnit?): String {
        val v = histogramUnit?.transferValue(value) ?: value
        return NumberUtils.formatDoubleTwoDecimals(NumberUtils.roundTwoDecimals(v))
    }

    override fun formatUnit(value: Double, ordinateUnit: String, histogramUnit: HistogramUnit?): String {
        return histogramUnit?.getValueUnit(value) ?: ""
    }
}
