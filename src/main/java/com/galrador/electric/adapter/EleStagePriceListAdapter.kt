/*
 * setData swaps in a copy of the tiers and the expired flag, then redraws all rows. Each bind
 * builds the range label from the tier's start and end plus the unit string from resources, then
 * formats the price through EleUtils. It inflates the same row layout as ElePriceListAdapter.
 */
package com.galrador.electric.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.ConsumptionRange
import com.galrador.electric.utils.EleUtils

/**
 * The tiers of a tiered price: each tier's consumption range ("0 - 200 kWh", an open end as
 * "200+ kWh") and its price in the current unit, greyed once the range has expired.
 */
class EleStagePriceListAdapter : RecyclerView.Adapter<EleStagePriceListAdapter.StageHolder>() {

    private val stages = mutableListOf<ConsumptionRange>()
    private var isExpired = false

    fun setData(list: List<ConsumptionRange>?, expired: Boolean) {
        stages.clear()
        // A null list clears the rows.
        list?.let { stages.addAll(it) }
        isExpired = expired
        notifyDataSetChanged()
    }

    class StageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvRange: TextView = view.findViewById(R.id.tvRange)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StageHolder(LayoutInflater.from(parent.context).inflate(R.layout.ele_item_stage_price, parent, false))

    override fun getItemCount() = stages.size

    override fun onBindViewHolder(holder: StageHolder, position: Int) {
        val stage = stages[position]
        val kwh = StringUtils.getString(R.string.unit_kwh_2)
        val end = stage.endElectricityConsumption
        // A null end and an empty end both count as open-ended. Start 500 with no end gives "500+"
        // and the unit, while start 200 with end 500 gives "200 - 500" and the unit.
        holder.tvRange.text = if (end.isNullOrEmpty()) {
            "${stage.startElectricityConsumption}+ $kwh"
        } else {
            "${stage.startElectricityConsumption} - $end $kwh"
        }
        holder.tvPrice.text = "${EleUtils.formatPrice(stage.price)} ${EleUtils.getUnit()}"
        // Only the price turns grey on expiry; the range text keeps the layout's own colour.
        holder.tvPrice.setTextColor(
            ColorUtils.getColor(if (isExpired) R.color.widget_color_57ffffff else R.color.color_FFFFFF_92)
        )
    }
}
