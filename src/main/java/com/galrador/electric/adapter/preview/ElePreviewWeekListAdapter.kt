/*
 * setData copies one season's week rules and the time-out flag, then redraws. Each bind writes the
 * days line and one text line per time slot, both in the same colour. Rows are read-only, and
 * nothing is written back to the rules.
 */
package com.galrador.electric.adapter.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.galrador.electric.R
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.utils.EleUtils

/**
 * The week rules of one season in the preview: the days each rule repeats on, then its time
 * slots with their prices ("08:00-12:00  0.3 $/kWh"), greyed once the range has expired.
 */
class ElePreviewWeekListAdapter : RecyclerView.Adapter<ElePreviewWeekListAdapter.WeekHolder>() {

    private val weeks = mutableListOf<TimeRange>()
    private var isTimeOut = false

    fun setData(list: List<TimeRange>, timeOut: Boolean) {
        weeks.clear()
        weeks.addAll(list)
        isTimeOut = timeOut
        notifyDataSetChanged()
    }

    class WeekHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvWeeks: TextView = view.findViewById(R.id.tvWeeks)
        val tvTimes: TextView = view.findViewById(R.id.tvTimes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WeekHolder(LayoutInflater.from(parent.context).inflate(R.layout.ele_item_preview_week_row, parent, false))

    override fun getItemCount() = weeks.size

    override fun onBindViewHolder(holder: WeekHolder, position: Int) {
        val week = weeks[position]
        // A ready-made weekNames takes precedence; otherwise EleUtils formats the repeatWeeks.
        holder.tvWeeks.text = week.weekNames ?: EleUtils.formatRepeatWeeks(week.repeatWeeks)
        // A null timeList gives empty text. Slots are joined by newlines, so a rule with two slots
        // takes two lines in one TextView.
        holder.tvTimes.text = week.timeList.orEmpty().joinToString("\n") {
            "${it.startTime}-${it.endTime}  ${EleUtils.formatPrice(it.price)} ${EleUtils.getUnit()}"
        }
        // Both texts share one colour, chosen by the time-out flag.
        val color = if (isTimeOut) R.color.color_FFFFFF_60 else R.color.widget_color_ccffffff
        holder.tvWeeks.setTextColor(ColorUtils.getColor(color))
        holder.tvTimes.setTextColor(ColorUtils.getColor(color))
    }
}
