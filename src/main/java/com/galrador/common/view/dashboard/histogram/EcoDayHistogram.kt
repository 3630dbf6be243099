/*
 * Describes a one-day histogram with 24 slots and labels at slots 0, 6, 12 and 18. Labels come
 * from the items' x values, or from fixed hour strings when the base labels are empty.
 */
package com.galrador.common.view.dashboard.histogram

import android.text.TextUtils
import com.blankj.utilcode.util.SizeUtils
import com.galrador.bean.HistogramItemBean

class EcoDayHistogram(histogramItemList: List<HistogramItemBean>) : EcoHistogramType(histogramItemList) {

    //固定一天最多展示24个Item
    private val DAY_ENERGY_HISTOGRAM_NUM = 24

    override fun getDataCount(): Int {
        return DAY_ENERGY_HISTOGRAM_NUM
    }

    // 明细数据一般是带时分
    override fun getLabelIndices(): List<Int> = listOf(0, 6, 12, 18)

    override fun getLabelMargin(): Int {
        return SizeUtils.dp2px(6f)
    }

    override fun getXLabels(): List<String> {
        if (super.getXLabels().isEmpty()) {
            return getDefaultXLabels()
        }
        // Out-of-range indices and blank x values are skipped, so a list of 10 items gives labels
        // for slots 0 and 6 at most.
        return getLabelIndices().filter {
            it < histogramItemList.size
        }.mapNotNull {
            histogramItemList[it].getxValue().takeIf { value -> !TextUtils.isEmpty(value) }
        }
    }

    private fun getDefaultXLabels(): List<String> = listOf("00:00", "06:00", "12:00", "18:00")

}
