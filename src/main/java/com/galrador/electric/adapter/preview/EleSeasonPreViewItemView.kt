/*
 * Fills one season of a preview rule into a row, with its time ranges listed vertically by a
 * nested week adapter. Only the row at position 0 shows the rule title, colored by isTimeOut.
 * Every row gets a 1-based month label: position 2 passes 3 to the string resource. Each row also
 * shows its month span, formatted against currentYear.
 */
package com.galrador.electric.adapter.preview

import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.databinding.EleItemReviewRuleTieredBinding
import com.galrador.electric.utils.EleUtils

class EleSeasonPreViewItemView(val binding: EleItemReviewRuleTieredBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val weekAdapter = ElePreviewWeekListAdapter()

    init {
        binding.apply {
            rvWeek.adapter = weekAdapter
            rvWeek.layoutManager = LinearLayoutManager(itemView.context)
        }
    }

    fun bind(
        data: MonthTimeRange,
        position: Int,
        isTimeOut: Boolean,
        titleStr: String,
        currentYear: Int
    ) {
        val startInt = data.startMonth
        val endInt = data.endMonth

        if (position == 0) {
            binding.tvTitle.visibility = View.VISIBLE
            @ColorRes
            val titleColor = if (isTimeOut) R.color.color_FFFFFF_60 else R.color.widget_color_ccffffff
            binding.tvTitle.setTextColor(ColorUtils.getColor(titleColor))
            binding.tvTitle.text = titleStr
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        // The expiry flag also goes to the layout's data-binding variable, so styling driven by
        // the layout follows the same flag.
        binding.setIsExpire(isTimeOut)
        binding.tvMonth.text = StringUtils.getString(R.string.electricity_set_time_period_month_generate, position + 1)
        binding.tvMonthRange.text = EleUtils.formatMonthRange(currentYear, startInt, endInt)

        // When timeRange is null the week adapter is not updated and keeps rows from an earlier
        // bind.
        data.timeRange?.run {
            weekAdapter.setData(this, isTimeOut)
        }
    }
}
