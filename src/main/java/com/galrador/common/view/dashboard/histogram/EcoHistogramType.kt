package com.galrador.common.view.dashboard.histogram

import chart.LineStyle
import android.text.TextUtils
import com.galrador.bean.HistogramItemBean

/**
 * How an energy histogram of one period (a day's hours, a month's days) is laid out: how many
 * bars, which bars get an x label, the labels and their margin.
 */
abstract class EcoHistogramType(val histogramItemList: List<HistogramItemBean>) {

    /** The number of bars the period has room for. */
    open fun getDataCount(): Int = histogramItemList.size

    /** The bars that get a label under them. */
    open fun getLabelIndices(): List<Int> = histogramItemList.indices.toList()

    /** Guide lines drawn dotted (or in another style), by the bar index they stand at. */
    open fun getDottedLines(): List<Pair<Int, LineStyle>> = emptyList()

    /** Space between the bars and their labels, in pixels. */
    open fun getLabelMargin(): Int = 0

    /** The x values of the bars, empty when the data carry none. */
    open fun getXLabels(): List<String> =
        histogramItemList.mapNotNull { it.getxValue()?.takeIf { value -> !TextUtils.isEmpty(value) } }
}
