/*
 * Fills one tiered-price date range into a list row. The range's consumption tiers go to a nested
 * stage adapter in a two-column grid. Expiry, judged by EleUtils, dims the title and icon and is
 * also passed to that adapter. The header shows only on the first row, and the show-type label
 * only when the range has non-empty text.
 */
package com.galrador.electric.adapter

import android.content.res.ColorStateList
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.databinding.EleItemRuleTieredBinding
import com.galrador.electric.utils.EleUtils

class TieredViewHolder(val binding: EleItemRuleTieredBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused by every bind, so each bind replaces its data instead of
     * building a new adapter.
     */
    private val stageAdapter = EleStagePriceListAdapter()

    init {
        binding.apply {
            rvPrice.adapter = stageAdapter
            rvPrice.layoutManager = GridLayoutManager(root.context, 2)
        }
    }

    fun bind(range: DateRange?, position: Int) {
        // A null range updates nothing, so a recycled holder keeps whatever the previous bind left
        // in its views.
        range?.run {
            val isExpired = EleUtils.isExpired(range)
            stageAdapter.setData(range.consumptionRangeList, isExpired)
            when (isExpired) {
                true -> {
                    binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.widget_color_57ffffff))
                    binding.ivIcon.imageTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(R.color.color_disable))
                }
                false -> {
                    binding.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF_92))
                    binding.ivIcon.imageTintList = null
                }
            }
            binding.layoutHeader.visibility = if (position == 0) View.VISIBLE else View.GONE
            binding.tvDate.text = EleUtils.getDateRangeText(range)

            if (!this.showType.isNullOrEmpty()) {
                binding.tvShowType.visibility = View.VISIBLE
                binding.tvShowType.text = this.showType
            } else {
                binding.tvShowType.visibility = View.GONE
            }
        }
    }
}
