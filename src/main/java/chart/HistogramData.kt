/*
 * Feeds bar-chart data and layout to a chart view, with most answers switched on type. GRADIENT
 * gives one axis label and one value label per entry and no selection. Other types give fixed hour
 * ticks and select the bar at index. Callers set data, type, unit and index before the chart reads
 * them. formatValue uses getYAxisValues to find the top tick.
 */
package chart

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricChargeType
import app.util.DensityUtils as DensityUtil
import app.util.NumberUtils
import kotlin.math.abs

class HistogramData : ChartDataSource {
    /**
     * Selected bar, reported only when type is not GRADIENT.
     */
    var index = 0
    var data: List<ChartEntry> = mutableListOf()
    var type: ElectricChargeType = ElectricChargeType.DYNAMIC
    /**
     * Put in front of value labels, formatted values and the top y-axis tick.
     */
    var unit: String = ""

    override fun getValueLabel(position: Int) : String{
        return when (type) {
            ElectricChargeType.GRADIENT -> {
                // A null entry value gives an empty label rather than the unit alone.
                data[position].value?.let { unit+it }?: ""
            }
            else -> ""
        }

    }

    override fun getHighlights(): List<Int>? {
        return null
    }

    override fun getGridLines(): List<Int>? {
        return null
    }

    override fun getAxisLabel(position: Int) : String{
        return when (type) {
            ElectricChargeType.GRADIENT -> data[position].label
            else -> {
                // position indexes the five ticks, so it must be 0..4; for example, 2 gives "12".
                String.format("%02d", getAxisPositions()[position])
            }
        }
    }

    override fun getEntry(position: Int): ChartEntry {
        return data[position]
    }

    override fun formatValue(yValue: Float, position: Int): String {
        if (data.isEmpty()){
            return ""
        }
        // the topmost axis value also carries the unit
        val value = if (position != getYAxisValues().size - 1) NumberUtils.formatDoubleSmart(yValue.toDouble()) else
            " "+unit+NumberUtils.formatDoubleSmart(yValue.toDouble())
        return value
    }
    override fun getSelection(): Pair<Int, Boolean> {
        return when (type) {
            ElectricChargeType.GRADIENT -> {
                Pair(0, false)
            }
            else -> {
                Pair(index, true)
            }
        }
    }
    override fun getEmptyText(): String {
        return StringUtils.getString(R.string.device_dc_dashboard_no_data)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getAxisPositions(): List<Int> {
        return when (type) {
            ElectricChargeType.GRADIENT -> {
                (0 until data.size).toList()
            }
            else -> {
                // Fixed hour ticks, independent of how many entries there are.
                listOf(0, 6, 12, 18, 24)
            }
        }
    }

    override fun getYAxisValues(): List<Float> {
        if (data.isEmpty()){
            // An empty series still gets a 0–2 axis so the grid can draw.
            return listOf(0f,1f,2f)
        }
        val maxEntry = data.maxByOrNull { it.value ?: Float.MIN_VALUE }
        // The 10% headroom keeps the tallest bar below the top tick; a max of 20 gives a top of
        // 22.
        val topValue = (maxEntry?.value ?: 0f) * 1.1f

        val minEntry = data.minByOrNull { it?.value ?: Float.MAX_VALUE }
        val bottomValue = (minEntry?.value?: 0f) * 1.1f

        val values = mutableListOf<Float>()
        when {
            // With values 10 and 20 the bottom is 11, so the ticks are [0, 11, 22].
            bottomValue >= 0f -> {
                values.add(0f)
                values.add(topValue/2)
                values.add(topValue)
            }
            topValue <= 0f -> {
                values.add(bottomValue)
                values.add(bottomValue/2)
                values.add(0f)
            }
            else -> {
                // values on both sides of zero: use an axis symmetric around zero
                val maxOf = maxOf(abs(bottomValue),abs(topValue))
                // With values -5 and 20, the bottom is -5.5 and the top is 22, which gives ticks
                // [-22, -11, 0, 11, 22].
                values.add(-maxOf)
                values.add(-maxOf/2)
                values.add(0f)
                values.add(maxOf/2)
                values.add(maxOf)
            }
        }
        return values
    }

    override fun getDisplayCount(): Int {
        if (data.isEmpty()) {
            // Empty data still lays out 24 slots, matching the hour ticks.
            return 24
        }else{
            return getCount()
        }
    }

    override fun getFormattedValue(position: Int): String? {
        // -1 means nothing is selected.
        if (position == -1) return null
        // Going through BigDecimal drops trailing zeros, so 2.50 becomes "2.5" and 3.0 becomes
        // "3".
        val value = data[position].value?.toString()?.toBigDecimal()?.stripTrailingZeros()?.toPlainString()
        return value?.let { unit+it }
    }

    override fun getHorizontalMargins(context: Context): Pair<Float, Float> {
        val leftAxis = DensityUtil.dp2pxFloat(context, 25f)
        val rightPadding = DensityUtil.dp2pxFloat(context, 20f)
        // GRADIENT drops the 20dp right padding and keeps only the 25dp left axis.
        return if (type == ElectricChargeType.GRADIENT) {
            Pair(leftAxis, 0f)
        } else {
            Pair(leftAxis, rightPadding)
        }
    }

    override fun getVerticalMargins(context: Context): Pair<Float, Float> {
        val bottomAxis = DensityUtil.dp2pxFloat(context, 18f)
        val rightAxis = DensityUtil.dp2pxFloat(context, 38f)
        // Top margin comes first, bottom second.
        return Pair(rightAxis, bottomAxis)
        
    }

}
