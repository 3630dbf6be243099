/*
 * Turns an axis value into text by converting it with the optional unit's transferValue, falling
 * back to the raw value, then passing it through two NumberUtils helpers.
 */
package com.galrador.common.view.dashboard.histogram

import app.util.NumberUtils
import chart.AxisFormatter
import chart.HistogramUnit

/**
 * @description: 格式过滤器 ： 保留两位小数，并补全小数后两位
 */
object DecimalTwoStringFormatter : AxisFormatter{
    override fun formatValue(
        value: Double,
        ordinateUnitStep: Int,
        histogramUnit: HistogramUnit?,
    ): String {
        return NumberUtils.padToTwoDecimals(
            NumberUtils.formatDoubleTwoDecimals(histogramUnit?.transferValue(value) ?: value)
        )
    }

    override fun formatUnit(
        value: Double,
        ordinateUnit: String,
        histogramUnit: HistogramUnit?,
    ): String {
        // Without a unit object the label is empty; the ordinateUnit string is not used here.
        return histogramUnit?.getValueUnit(value) ?: ""

    }
}
