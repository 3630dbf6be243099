/*
 * Shows one season row with its month range and a week list that can be shown or hidden. The
 * shown-or-hidden state is kept in MonthTimeRange.isExpand rather than in the holder, so a
 * recycled holder gets the right state again on each bind. Tapping the arrow flips that flag and
 * updates the arrow and the list in place.
 */
package com.galrador.electric.adapter.timeOfUse

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.electric.R
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.databinding.EleItemSeasonInfoBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleSettingSeasonViewModel

class EleSeasonInfoItemView constructor(val binding: EleItemSeasonInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created once per holder and reused each time the holder is bound to new data.
     */
    private val weekAdapter by lazy { EleWeekListAdapter() }

    fun bind(
        data: MonthTimeRange,
        position: Int,
        viewModel: EleSettingSeasonViewModel?,
        isLastItem: Boolean,
        recyclerView: RecyclerView?
    ) {
        binding.run {
            // The label is one-based, so position 0 shows season 1.
            tvSeason.text =
                StringUtils.getString(R.string.electricity_set_time_period_month_generate, position + 1)
            // With no view model, month format type 0 is used.
            tvMonthRange.text = EleUtils.getMonthRangeText(viewModel?.getMonthFormatType() ?: 0,
                data.startMonth, data.endMonth
            )

            //week
            rvWeek.layoutManager = LinearLayoutManager(binding.root.context)
            rvWeek.adapter = weekAdapter
            // This value is replaced right after by the isExpand branch below.
            rvWeek.visibility = View.VISIBLE

            weekAdapter.setData(viewModel, data, recyclerView)


            if (!data.isExpand) {
                tvControl.setImageResource(R.drawable.ele_icon_arrow_down)
                rvWeek.visibility = View.GONE
            } else {
                tvControl.setImageResource(R.drawable.ele_icon_arrow_up)
                rvWeek.visibility =  View.VISIBLE
            }

            // Only this extent depends on the screen width, less 60dp; the others are 10dp.
            val paddingR: Int = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(60)
            DensityUtil.expandTouchArea(
                tvControl, DensityUtil.dp2px(10),
                paddingR, DensityUtil.dp2px(10), DensityUtil.dp2px(10)
            )

            // The listener is set again on every bind, so it always flips the data item currently
            // bound. It updates the views directly without notifying the adapter.
            tvControl.setOnClickListener {
                data.isExpand = !data.isExpand
                tvControl.setImageResource(if (data.isExpand) R.drawable.ele_icon_arrow_up else R.drawable.ele_icon_arrow_down)
                rvWeek.visibility =  if (data.isExpand) View.VISIBLE else View.GONE
            }

            // INVISIBLE rather than GONE keeps the divider's space, so the last row stays the same
            // height as the others.
            vDivider.visibility =  if (isLastItem) View.INVISIBLE else View.VISIBLE

        }
    }
}
