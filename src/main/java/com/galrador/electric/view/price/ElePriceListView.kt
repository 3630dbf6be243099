package com.galrador.electric.view.price

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.ConsumptionRange
import com.galrador.electric.bean.Time
import com.galrador.electric.utils.EleUtils

/**
 * The prices of a plan detail, one line each: time slots ("08:00-12:00   0.3 $/kWh") or
 * consumption tiers ("0-200 kWh   0.3 $/kWh"), in the plan's currency symbol.
 */
class ElePriceListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<*>, symbol: String?) {
        removeAllViews()
        val unit = "${symbol ?: ""}/${StringUtils.getString(R.string.unit_kwh_2)}"
        list.forEach { entry ->
            val line = when (entry) {
                is Time -> "${entry.startTime}-${entry.endTime}   ${EleUtils.formatPrice(entry.price)} $unit"
                is ConsumptionRange -> {
                    val end = entry.endElectricityConsumption
                    val range = if (end.isNullOrEmpty()) "${entry.startElectricityConsumption}+" else "${entry.startElectricityConsumption}-$end"
                    "$range ${StringUtils.getString(R.string.unit_kwh_2)}   ${EleUtils.formatPrice(entry.price)} $unit"
                }
                else -> null
            } ?: return@forEach
            addView(TextView(context).apply {
                text = line
                setTextColor(0xCCFFFFFF.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setPadding(0, 6, 0, 6)
            })
        }
    }
}
