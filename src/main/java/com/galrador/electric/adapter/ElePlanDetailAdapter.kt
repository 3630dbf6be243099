/*
 * Renders a plan's electricity pricing as a list with several row types. buildDetailList flattens
 * each setting of an ElePlanDetailInfo into EleDetailData rows and hands them to setList. convert
 * then sends each row to one bind method per pricing style, based on its view type. Each bind
 * method casts item.data to the shape buildDetailList stored for it: a MonthTimeRange for
 * time-of-use, a Pair of charge type and price string for fixed or dynamic, and a List for tiered.
 * Bind methods rebuild their views each time because holders are recycled.
 */
package com.galrador.electric.adapter

import android.view.LayoutInflater
import android.view.View

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrador.dpToPxInt
import com.galrador.expandClickAreaSides
import com.galrador.electric.R
import com.galrador.electric.bean.EleDetailData
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.databinding.EleItemPlanInfoDynamicDetailBinding
import com.galrador.electric.databinding.EleItemPlanInfoFixedDetailBinding
import com.galrador.electric.databinding.EleItemPlanInfoTieredDetailBinding
import com.galrador.electric.databinding.EleItemPlanInfoTimeOfUseDetailBinding
import com.galrador.electric.databinding.EleItemPlanInfoWeekBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.view.data.DateBean

class ElePlanDetailAdapter : BaseMultiItemQuickAdapter<EleDetailData, BaseViewHolder>(null) {

    /**
     * The same four view type numbers are matched again in convert, so both places must change
     * together.
     */
    init {
        // 多类型注册
        addItemType(4, R.layout.ele_item_plan_info_fixed_detail)           // 固定
        addItemType(5, R.layout.ele_item_plan_info_time_of_use_detail)     // 分时
        addItemType(6, R.layout.ele_item_plan_info_tiered_detail)          // 阶梯
        addItemType(7, R.layout.ele_item_plan_info_dynamic_detail)         // 动态
    }

    override fun convert(holder: BaseViewHolder, item: EleDetailData) {
        when (holder.itemViewType) {
            4 -> bindFixedDetail(holder, item)             // 固定详情
            5 -> bindTimeOfUseDetail(holder, item)         // 分时详情
            6 -> bindTieredDetail(holder, item)            // 阶梯详情
            7 -> bindDynamicDetail(holder, item)           // 动态
        }
    }

    /**
     * 绑定动态电价详情
     */
    private fun bindDynamicDetail(holder: BaseViewHolder, item: EleDetailData) {
        val data = item.data as Pair<Int, String?>
        val binding = EleItemPlanInfoDynamicDetailBinding.bind(holder.itemView)

        // 日期
        binding.tvDate.text = EleUtils.formatDate(EleUtils.currentDate())

        // 说明文字
        binding.tvDesc.text = StringUtils.getString(R.string.ele_rate_plan_confirm_des, item.utilityName)

        // 平均价
        binding.tvAvgLabel.setText(R.string.electricity_set_europe_end_confirm_avg2)
        // The price shows as the formatted rate with the currency symbol per kWh only when
        // data.second is non-blank and the row's dataBean is not expired. Null, blank or expired
        // all fall back to "- -".
        binding.tvPrice.text = data.second?.takeIf { it.isNotBlank() && !item.dataBean.isExpired }?.let {
            "${EleUtils.formatPrice(it)} ${item.symbol}/${StringUtils.getString(R.string.unit_kwh_2)}"
        } ?: "- -"
    }

    /**
     * 绑定固定电价详情
     */
    private fun bindFixedDetail(holder: BaseViewHolder, item: EleDetailData) {
        val data = item.data as Pair<Int, String>
        val binding = EleItemPlanInfoFixedDetailBinding.bind(holder.itemView)
        // data.second is the price string stored by buildDetailList; the first element, the charge
        // type, is not displayed.
        binding.tvRate.text = EleUtils.formatPrice(data.second)
        binding.tvUnit.text = "${item.symbol}/${StringUtils.getString(R.string.unit_kwh_2)}"
    }

    /**
     * 绑定阶梯电价详情
     */
    private fun bindTieredDetail(holder: BaseViewHolder, item: EleDetailData) {
        val data = item.data
        // Only a List payload is bound; any other payload leaves the tier view untouched.
        if (data is List<*>) {
            val binding = EleItemPlanInfoTieredDetailBinding.bind(holder.itemView)
            binding.tierList.setData(data, item.symbol)
        }
    }

    /**
     * 绑定分时电价详情
     */
    private fun bindTimeOfUseDetail(holder: BaseViewHolder, item: EleDetailData) {
        val data = item.data as MonthTimeRange
        val binding = EleItemPlanInfoTimeOfUseDetailBinding.bind(holder.itemView)
        // The period number is layoutPosition + 1, so the row at position 2 reads as period 3.
        // buildDetailList adds a setting's time-of-use rows before its price and tier rows.
        binding.tvPeriodTitle.text =
            StringUtils.getString(R.string.electricity_set_time_period_month_generate, holder.layoutPosition + 1)
        binding.tvMonthRange.text = EleUtils.formatMonthRange(data.startMonth, data.endMonth)

        // 添加时间段列表
        binding.llWeekList.removeAllViews()
        data.timeRange?.forEach { daySlots ->
            val weekBinding = EleItemPlanInfoWeekBinding.inflate(LayoutInflater.from(context))
            weekBinding.tvWeekNames.text = daySlots.weekNames
            daySlots.timeList?.let { timeList ->
                weekBinding.timeList.setData(timeList, item.symbol)
            }
            binding.llWeekList.addView(weekBinding.root)
        }
        // Enlarges the toggle's touch region by the given dp amounts, converted to pixels.
        binding.tvControl.expandClickAreaSides(10.dpToPxInt, 200.dpToPxInt, 10.dpToPxInt, 10.dpToPxInt)
        binding.tvControl.setOnClickListener {
            // Each tap flips the week list between VISIBLE and GONE; the state lives only in the
            // view.
            binding.llWeekList.visibility = if(binding.llWeekList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }


    /**
     * 构建详情列表数据
     */
    fun buildDetailList(planData: ElePlanDetailInfo?, dataBean: DateBean? = null) {
        // Each setting can contribute up to three kinds of rows, in this order: one per month time
        // range, then one price row if price is set, then one tier row if a range list is set.
        val details = mutableListOf<EleDetailData>()
        // Only the price row uses the caller's dataBean, falling back to the plan's own, and only
        // it carries utilityName, which bindDynamicDetail reads.
        planData?.electricitySetting?.forEach { setting ->
            // 分时电价详情
            setting.monthTimeRanges?.forEach { monthTime ->
                details.add(EleDetailData(monthTime, planData.symbol, planData.convertToDateBean()))
            }

            // 固定电价详情
            setting.price?.let { price ->
                details.add(EleDetailData(
                    Pair(setting.electricityChargeType, price),
                    planData.symbol,
                    dataBean ?: planData.convertToDateBean(),
                    planData.utilityName
                ))
            }

            // 阶梯电价详情
            setting.consumptionRangeList?.let { tierList ->
                details.add(EleDetailData(tierList, planData.symbol, planData.convertToDateBean()))
            }
        }
        // setList replaces the whole data set, so a null planData or a null settings list clears
        // the adapter.
        setList(details)
    }
}
