/*
 * Renders a log list that mixes day headers (view type -99) and entries (view type -100), with the
 * multi-item adapter choosing the layout for each item. Headers label their day relative to the
 * start of today. Entries draw connector lines based on whether the neighbouring items in the
 * adapter's data list are headers.
 */
package com.galrador.s1installer.adapter

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.s1installer.R
import com.galrador.s1installer.bean.LogContentDataBean
import app.util.DateUtils3 as DateFormatUtils
import app.util.TimeUtils
import java.util.Date

class DcLogAdapter(
    list: MutableList<LogContentDataBean>?
) : BaseMultiItemQuickAdapter<LogContentDataBean, BaseViewHolder>(list) {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    val dayMil = 24 * 60 * 60 * 1000L
    init {
        addItemType(-99, R.layout.item_log_header)
        addItemType(-100, R.layout.item_log_content)
    }

    override fun convert(holder: BaseViewHolder, item: LogContentDataBean) {
        when(holder.itemViewType) {
            -99 -> {
                bindHeader(holder, item)
            }

            -100 -> {
                bindContent(holder, item)
            }
        }
    }

    private fun bindHeader(holder: BaseViewHolder, bean: LogContentDataBean) {
        val todayTimeStamp = TimeUtils.getTodayStartTime()
        val itemTimeStamp = bean.logBean.timestamp
        holder.setText(
            R.id.tvTime, when {
                // This range is closed, so a timestamp exactly one day after today's start still
                // reads as today; the yesterday range is half-open and ends just before today's
                // start.
                itemTimeStamp in todayTimeStamp..(todayTimeStamp + dayMil) -> {
                    StringUtils.getString(R.string.device_dc_dashboard_time_today)
                }

                itemTimeStamp in (todayTimeStamp - dayMil)..<todayTimeStamp -> {
                    StringUtils.getString(R.string.time_yesday)
                }

                else -> {
                    // Older or later timestamps fall back to DateFormatUtils with style argument
                    // 2.
                    DateFormatUtils.formatDate(Date(itemTimeStamp), 2)
                }
            }
        )
    }

    private fun bindContent(holder: BaseViewHolder, bean: LogContentDataBean) {
        val adapterPosition = holder.absoluteAdapterPosition

        // Position 0 has no predecessor, so its top line keeps the layout default; otherwise the
        // top line is hidden when the previous item is a header.
        if (adapterPosition > 0) {
            val isPreItemIsHeader = this.data[adapterPosition - 1].isHeader
            holder.setGone(R.id.vLineTop, isPreItemIsHeader)
        }

        //最后一项的时候设置没有分隔线
        if (adapterPosition >= this.data.lastIndex) {
            holder.setGone(R.id.vLineBottom, true)
            holder.setGone(R.id.vLine, true)
        } else {
            // A following header means this entry closes its day, so vLine is shown and
            // vLineBottom hidden; otherwise it is the reverse.
            holder.setVisible(R.id.vLine, this.data[adapterPosition + 1].isHeader)
            holder.setGone(R.id.vLineBottom, this.data[adapterPosition + 1].isHeader)
        }

        bean.logBean.run {
            // The timestamp is in milliseconds, so dividing by 1000 gives seconds (for example,
            // 1,500 ms becomes 1). The title falls back to the raw code when dictMap or its code
            // is null.
            holder.setText(R.id.tvTime, TimeUtils.formatTime((timestamp / 1000).toInt()))
            holder.setText(R.id.tvTitle, dictMap?.code ?: code)
        }
    }
}
