/*
 * Binds one row of a RecyclerView list of week-day ranges, where each row has a day picker, a
 * time-range view and an add/delete label. Row 0's label appends a new range built from the days
 * no other range uses, and every other row's label removes its own range. Picking days in one row
 * takes those days out of every other row's range. The adapter is asked to redraw the whole list
 * only when the list or another row changed; otherwise only the view model is told.
 */
package com.galrador.electric.adapter.timeOfUse

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseApplication
import app.util.XlogLogger
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.Time
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.databinding.EleItemWeekEditBinding
import com.galrador.electric.utils.WeekConstants
import com.galrador.electric.view.WeekViewPickerView
import com.galrador.electric.viewModel.EleSettingSeasonViewModel
import toast.ToastHelper

class WeekViewHolder(
    val binding: EleItemWeekEditBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: TimeRange,
        position: Int,
        model: EleSettingSeasonViewModel?
    ) {
        data.repeatWeeks?.let { binding.weekPickerView.setSelectedDays(it) }

        // Only the first row adds ranges, so its label and color differ from every other row's
        // delete label.
        if (position == 0) {
            binding.tvAddDelete.setText(R.string.electricity_set_time_period_week_add)
            binding.tvAddDelete.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.widget_color_ff578cff
                )
            )
        } else {
            binding.tvAddDelete.setText(R.string.electricity_set_time_period_week_delete)
            binding.tvAddDelete.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.widget_color_ffff3d00
                )
            )
        }

        // 🔴 需要通知
        if (data.needNotify == true) {
            binding.weekPickerView.setBackgroundResource(R.drawable.ele_rectangle_39393d_12dp);

            // After one second the flag is cleared and the normal border is restored, so the
            // highlight shows only once.
            binding.weekPickerView.postDelayed({
                clearNotifyState(data, this)
            }, 1000)
        }

        binding.timeRangeView.setData(data, model)
    }

    // Builds a full-day range covering the week days not used by any existing range
    private fun createRemainingRange(
        dataList: List<TimeRange>
    ): TimeRange {

        // Starts from all week days and drops every day any range already uses, so if the existing
        // ranges cover five days, the new range gets the other two. The list can end up empty when
        // every day is taken.
        val remaining = WeekConstants.allWeekDays().toMutableList()
        dataList.forEach { range ->
            range.repeatWeeks?.let { days ->
                remaining.removeAll(days)
            }
        }

        val times = mutableListOf(
            Time("00:00", "24:00", "")
        )

        return TimeRange(remaining, times, StringUtils.getString(R.string.bc_strategy_edit_everyday), true)
    }

    companion object {
        fun onAddDeleteClick(
            position: Int,
            dataList: MutableList<TimeRange>,
            holder: WeekViewHolder,
            adapter: EleWeekListAdapter,
            currentData: TimeRange?,
            v: View?
        ) {
            if (position == 0) {
                // At most seven ranges are allowed; past that a toast is shown and nothing is
                // added.
                if (dataList.size >= 7) {
                    ToastHelper.show(
                        BaseApplication.getAppContext(),
                        R.string.electricity_set_time_period_week_add_no
                    )
                    return
                }

                val newRange =
                    holder.createRemainingRange(dataList)
                dataList.add(newRange)

                adapter.refreshData()
            } else {
                // Removes the range that was captured when the listener was set up, matched by
                // list equality rather than by position.
                currentData?.let { dataList.remove(it) }
                adapter.refreshData()
            }
        }

        private fun clearNotifyState(
            data: TimeRange,
            holder: WeekViewHolder
        ) {
            data.needNotify = false
            holder.binding.weekPickerView.setBackgroundResource(R.drawable.bg_border_1d1d1f_12)
        }
    }

    fun initClickListener(
        dataList: MutableList<TimeRange>,
        position: Int,
        model: EleSettingSeasonViewModel?,
        adapter: EleWeekListAdapter
    ) {
        // Null when the position is past the end of the list, so both the picker and the delete
        // action then do nothing to this row's range.
        val currentData = if (dataList.size > position) dataList.get(position) else null

        binding.weekPickerView.setClickListener(
            PickerClickListener(currentData, dataList, adapter, model, position)
        )

        binding.tvAddDelete.setOnClickListener { v: View ->
            onAddDeleteClick(position, dataList, this, adapter, currentData, v)
        }
    }

    class PickerClickListener(
        private val range: TimeRange?,
        private val dataList: List<TimeRange>,
        private val adapter: EleWeekListAdapter,
        private val model: EleSettingSeasonViewModel?,
        private val position: Int
    ) : WeekViewPickerView.DaysSelectedListener {

        override fun onDaysSelected(selectDay: List<Int>) {
            XlogLogger.debugTagged("EleWeekListAdapter", "onSelectChanged: electDay: $selectDay, currentData: ${range?.repeatWeeks}")
            var exists = false
            // Each selected day is removed from every range except this row's, and `exists` stays
            // true once any removal succeeds. For example, if row 1 picks days [1, 3] and row 0
            // holds [1, 2], row 0 is left with [2] and `exists` becomes true.
            for (select in selectDay) {
                var idx = 0
                for (data in dataList) {
                    if (idx != position) {
                        exists = if (data.repeatWeeks?.remove(select) == true || exists) true else false
                    }
                    idx++
                }
            }

            // Stores a copy, so the row's range does not share the list passed in by the picker.
            range?.repeatWeeks = ArrayList(selectDay)

            // A full refresh is needed only when another row lost days; otherwise notifying the
            // model is enough.
            if(exists) {
                adapter.refreshData()
            } else {
                model?.onWeekChanged()
            }
        }
    }
}
