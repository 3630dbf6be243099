/*
 * Fills one time-of-use date range into a list row using only the first month range and that
 * entry's first time range. That first time range's time list feeds both the time bar and a nested
 * two-column price grid. Expiry from EleUtils picks dimmed or normal colors for the title,
 * subtitle and icon, and is passed to the bar and the price adapter. The subtitle joins the
 * formatted month span with the repeat weekdays.
 */
package com.galrador.electric.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.databinding.EleItemRuleTimeOfUseBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleRuleDetailViewModel

class TimeOfUseViewHolder(val binding: EleItemRuleTimeOfUseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val priceAdapter = ElePriceListAdapter()

    init {
        binding.rvPrice.adapter = priceAdapter
        binding.rvPrice.layoutManager = GridLayoutManager(binding.root.context, 2)
    }

    fun bind(range: DateRange?, position: Int, model: EleRuleDetailViewModel?) {
        range?.run item@{

            // This plain return ends bind before any view is touched, so a recycled row shows its
            // earlier content when there are no month ranges.
            if (monthTimeRanges.isNullOrEmpty()) return

            monthTimeRanges?.get(0)?.run {
                // The labeled returns leave the outer run block, which is the whole body of bind.
                // A missing or null first time range therefore also leaves the row unchanged.
                if (timeRange.isNullOrEmpty()) return@item
                if (timeRange?.get(0) == null) return@item
                val isExpired = EleUtils.isExpired(range)
                when (isExpired) {
                    true -> {
                        binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.widget_color_57ffffff))
                        binding.tvSubTitle.setTextColor(ColorUtils.getColor(R.color.widget_color_57ffffff))
                        binding.ivIcon.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_disable))
                    }
                    else -> {
                        binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF_92))
                        binding.tvSubTitle.setTextColor(ColorUtils.getColor(R.color.color_ffffff_40))
                        binding.ivIcon.imageTintList = null
                    }
                }
                // The result is the month span and the weekdays joined by " | ". If the model is
                // null, year 0 is passed to formatMonthRange.
                val titleStr = "${
                    EleUtils.formatMonthRange(
                        model?.getCurrentYear() ?: 0,
                        this.startMonth,
                        this.endMonth
                    )
                } | ${
                    EleUtils.formatRepeatWeeks(this.timeRange?.get(0)?.repeatWeeks)
                }"
                binding.tvSubTitle.text = titleStr


                binding.timeBar.setMIsExpired(isExpired)
                // A null time list skips setTimeList, so the bar keeps its previous list, while
                // priceAdapter.setData below still receives null.
                this.timeRange?.get(0)?.timeList?.let {
                    binding.timeBar.setTimeList(it)
                }

                binding.tvDate.text = EleUtils.getDateRangeText(range)
                priceAdapter.setData(this.timeRange?.get(0)?.timeList, isExpired)

                binding.layoutHeader.visibility = if (position == 0) View.VISIBLE else View.GONE
                if (!range.showType.isNullOrEmpty()) {
                    binding.tvShowType.visibility = View.VISIBLE
                    binding.tvShowType.text = range.showType
                } else  {
                    binding.tvShowType.visibility = View.GONE
                }
            }
        }
    }
}
