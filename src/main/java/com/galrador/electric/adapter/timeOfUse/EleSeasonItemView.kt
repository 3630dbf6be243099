/*
 * Binds one row of the season month picker. The row shows an action icon, a colour swatch and
 * label that depend on position, and the start and end months formatted by the view model's format
 * type. bind resets the month text to white on each call. applyTextColor is public, so the owner
 * can recolour both month fields after binding.
 */
package com.galrador.electric.adapter.timeOfUse

import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.databinding.EleItemSeasonPickerBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleSettingSeasonViewModel

class EleSeasonItemView constructor(val binding: EleItemSeasonPickerBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(
        data: MonthTimeRange,
        position: Int,
        viewModel: EleSettingSeasonViewModel?,
    ) {
        binding.run {

            // Only the first row gets the add icon; every later row gets the delete icon.
            if (position == 0) {
                ivAction.setImageResource(R.drawable.ele_icon_add_blue)
            } else {
                ivAction.setImageResource(R.drawable.ele_icon_delete_red)
            }
            //season color
            val bg = viewSeasonColor.background as GradientDrawable
            // The cast throws ClassCastException if the swatch background is not a
            // GradientDrawable. The colour depends only on position, so reordering rows changes
            // their colours.
            bg.setColor(EleUtils.getSeasonColor(position))
            //season
            tvSeason.text =
                StringUtils.getString(R.string.electricity_set_time_period_month_generate, position + 1)

            // Resetting to white here stops a colour set earlier through applyTextColor from
            // carrying over to a recycled holder.
            applyTextColor(R.color.white)
            //start month
            tvStartMonth.text = EleUtils.getMonthText(
               viewModel?.getMonthFormatType(),
               data.startMonth, true
            )
            //end month
            tvEndMonth.text = EleUtils.getMonthText(
                viewModel?.getMonthFormatType(),
                data.endMonth,
                false
            )
        }
    }

    /**
     * resId must be a colour resource. Both month texts always get the same colour.
     */
    fun applyTextColor(resId: Int) {
        binding.tvStartMonth.setTextColor(ContextCompat.getColor(binding.root.context, resId))
        binding.tvEndMonth.setTextColor(ContextCompat.getColor(binding.root.context, resId))
    }

}
