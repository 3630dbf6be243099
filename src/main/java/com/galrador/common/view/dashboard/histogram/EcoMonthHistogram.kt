/*
 * Lays out a 31-slot month histogram around weeks. The index of the first Sunday item is found
 * once at construction and shifts the weekly grid positions. Labels are the day numbers of up to
 * five Sunday items. When that index is not 0, position 0 gets an extra empty label and a dotted
 * line.
 */
package com.galrador.common.view.dashboard.histogram

import android.text.TextUtils
import app.util.DateUtils2
import app.util.StringHelper
import com.blankj.utilcode.util.SizeUtils
import com.galrador.bean.HistogramItemBean
import com.galrador.view.histogram.LineType
import chart.LineStyle

/**
 * 月电量明细
 */
class EcoMonthHistogram(histogramItemList: List<HistogramItemBean>) : EcoHistogramType(histogramItemList) {
    //固定一个月最多展示31个
    private val MONTH_HISTOGRAM_NUM = 31

    private val DEFAULT_XLINE_POSITION = listOf(0, 7, 14, 21, 28)

    // x轴坐标的数量
    private val ABSCISSA_MAX_COUNT = 5

    // 第一个星期天的索引
    private var firstSunDayIndex = findFirstSunDayIndex(histogramItemList)

    override fun getDataCount(): Int {
        return MONTH_HISTOGRAM_NUM
    }

    private fun getDefaultDayLabels(): List<String> = listOf("1", "8", "15", "22", "29")

    override fun getLabelIndices(): List<Int> {
        // 当前第一个星期天非在第一个, 则使用第一个星期天偏移位置的索引
        // 隐藏第一个点， 会有先细线
        if (firstSunDayIndex != 0) {
            val first = DEFAULT_XLINE_POSITION.map {
                it + firstSunDayIndex
            }.toMutableList()
            first.add(0, 0)

            if (first.last() >= MONTH_HISTOGRAM_NUM) {
                first.removeLast()
            }
            return first
        }
        return DEFAULT_XLINE_POSITION
    }

    override fun getDottedLines(): List<Pair<Int, LineStyle>> {
        // 第一个不是星期天时, 在索引0处绘制一根虚线
        if (firstSunDayIndex != 0) {
            return listOf(
                Pair(0, LineStyle(LineType.DOTTED, lineSpace = SizeUtils.dp2px(25f)))
            )
        }
        return super.getDottedLines()
    }

    override fun getLabelMargin(): Int {
        return SizeUtils.dp2px(6f)
    }

    override fun getXLabels(): List<String> {
        val first = mutableListOf<String>()
        var count = 0
        // Items are scanned in list order, and only the first five Sundays become labels, each via
        // formatDateLabel.
        for (index in histogramItemList.indices) {
            val date = histogramItemList[index].xValue
            // 1表示星期天
            if (!TextUtils.isEmpty(date) && DateUtils2.getDayOfWeek(date) == 1 && count < ABSCISSA_MAX_COUNT) {
                first.add(formatDateLabel(date!!))
                count++
            }
        }
        // With no Sunday, the fixed labels match the default positions 0, 7, 14, 21, 28; otherwise
        // the prepended empty label lines up with the extra index 0.
        if (first.isEmpty()) return getDefaultDayLabels().toMutableList()
        else if (firstSunDayIndex != 0) {
            // 隐藏第一个点， 会有先细线
            first.add(0, "")
        }
        return first
    }

    /**
     * The day is the third dash-separated part, and an integer part loses leading zeros, so "05"
     * becomes "5". A missing dash or fewer than three parts gives an empty string.
     */
    fun formatDateLabel(date: String): String {
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        // 2022-12-12 转化为12
        if (date.contains("-")) {
            val split = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            if (split.size > 2) {
                val day = split[2]
                if (!TextUtils.isEmpty(day)) {
                    return if (StringHelper.isInteger(day)) {
                        day.toInt().toString()
                    } else day
                }
            }
        }
        return ""
    }


    /**
     * 寻找第一个星期天索引
     */

    private fun findFirstSunDayIndex(histogramItemList: List<HistogramItemBean>): Int {
        for (index in histogramItemList.indices) {
            // 1代表的是星期天
            val xValue = histogramItemList[index].xValue
            if (!TextUtils.isEmpty(xValue) && DateUtils2.getDayOfWeek(xValue) == 1) {
                return index
            }
        }
        return 0
    }
}
