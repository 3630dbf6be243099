package com.galrador.electric.adapter.timeOfUse

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.databinding.EleItemWeekEditBinding
import com.galrador.electric.viewModel.EleSettingSeasonViewModel

/**
 * The week rules of one season in the time-of-use editor, edited in place in the season's own
 * list: the first row adds a rule for the days still free, the others delete their own.
 */
class EleWeekListAdapter : RecyclerView.Adapter<WeekViewHolder>() {

    private var weeks: MutableList<TimeRange> = mutableListOf()
    private var viewModel: EleSettingSeasonViewModel? = null
    private var seasonList: RecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(viewModel: EleSettingSeasonViewModel?, season: MonthTimeRange, seasonList: RecyclerView?) {
        this.viewModel = viewModel
        this.seasonList = seasonList
        weeks = season.timeRange ?: mutableListOf<TimeRange>().also { season.timeRange = it }
        notifyDataSetChanged()
    }

    /** Rules were added, removed or lost days: redraw them, and let the season list re-measure. */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        notifyDataSetChanged()
        seasonList?.post { seasonList?.requestLayout() }
        viewModel?.onWeekChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder =
        WeekViewHolder(EleItemWeekEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = weeks.size

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        holder.bind(weeks[position], position, viewModel)
        holder.initClickListener(weeks, position, viewModel, this)
    }
}
