/*
 * Keeps its own copy of the slots and the expired flag. setData replaces both and redraws every
 * row, and each bind reads both. Rows inflate the same ele_item_stage_price layout as
 * EleStagePriceListAdapter, so the two adapters share the tvRange and tvPrice ids.
 */
package com.galrador.electric.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.galrador.electric.R
import com.galrador.electric.bean.Time
import com.galrador.electric.utils.EleUtils

/**
 * The time slots of a time-of-use rule: each slot's hours and its price in the current unit,
 * greyed once the range has expired.
 */
class ElePriceListAdapter : RecyclerView.Adapter<ElePriceListAdapter.PriceHolder>() {

    /**
     * Adding to or removing from the caller's list after setData leaves these rows unchanged until
     * setData is called again.
     */
    private val times = mutableListOf<Time>()
    private var isExpired = false

    fun setData(list: List<Time>?, expired: Boolean) {
        times.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let { times.addAll(it) }
        isExpired = expired
        notifyDataSetChanged()
    }

    class PriceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvRange: TextView = view.findViewById(R.id.tvRange)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PriceHolder(LayoutInflater.from(parent.context).inflate(R.layout.ele_item_stage_price, parent, false))

    override fun getItemCount() = times.size

    override fun onBindViewHolder(holder: PriceHolder, position: Int) {
        val time = times[position]
        // Start and end are shown as stored, joined by a dash, so 06:00 and 09:30 give
        // "06:00-09:30".
        holder.tvRange.text = "${time.startTime}-${time.endTime}"
        holder.tvPrice.text = "${EleUtils.formatPrice(time.price)} ${EleUtils.getUnit()}"
        holder.tvPrice.setTextColor(
            ColorUtils.getColor(if (isExpired) R.color.widget_color_57ffffff else R.color.color_FFFFFF_92)
        )
    }
}
