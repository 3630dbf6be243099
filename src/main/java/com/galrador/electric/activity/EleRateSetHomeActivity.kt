package com.galrador.electric.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.adapter.EleTextRowAdapter
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.databinding.EleActivityRateSetHomeBinding
import com.galrador.electric.popup.EleTypePopupMenu
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.utils.ExportRouterHelper
import com.galrador.electric.viewModel.EleRateListViewModel

/**
 * A device's rate plans (ExportRouterHelper.openRateSetHome: the "argumentBean" and
 * "needDashboard"), as EleRateListViewModel lists them: plans in force first, then the future and
 * expired sections, and the add row (alone when the device has no plan yet), which opens the menu
 * of a utility's plan or a custom one. With needDashboard the first row opens today's price.
 */
class EleRateSetHomeActivity : EleBaseActivity<EleActivityRateSetHomeBinding, EleRateListViewModel>() {

    private var plans: List<ElePlanDetailInfo> = emptyList()
    private val needDashboard by lazy { intent.getBooleanExtra("needDashboard", false) }
    private val adapter = EleTextRowAdapter { onRowClick(it) }

    override fun inflateBinding() = EleActivityRateSetHomeBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_rate_set_home_title)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        mViewModel.rateListRsp.observe(this) { response ->
            // The view model adds the add row only to a non-empty list: a device with no plan gets it alone.
            plans = response?.data.orEmpty().ifEmpty { listOf(ElePlanDetailInfo(itemTypeUi = 101)) }
            showRows()
        }
        showRows()
    }

    override fun loadInitialData() {
        val bean = eleDataBean
        mViewModel.refreshRates(bean?.sn, bean?.spaceId, bean?.type)
        // the regions with utility plans, which the add menu's utility entry needs
        mViewModel.loadPlans(bean?.sn)
    }

    private fun showRows() {
        val rows = mutableListOf<Pair<String?, String?>>()
        if (needDashboard) rows.add(StringUtils.getString(R.string.ele_price_main_title) to null)
        plans.forEach { plan ->
            rows.add(
                when (plan.itemTypeUi) {
                    100 -> plan.planName to null
                    101 -> StringUtils.getString(R.string.ele_add_rate_plan) to null
                    else -> (plan.planName ?: plan.utilityName) to
                        if (plan.electricityTimeType == ElectricityTimeType.Periodic.value) {
                            "${EleUtils.formatDate(plan.startDate)} - ${EleUtils.formatDate(plan.endDate)}"
                        } else null
                }
            )
        }
        adapter.setRows(rows)
    }

    private fun onRowClick(position: Int) {
        val bean = eleDataBean
        val index = if (needDashboard) position - 1 else position
        if (index < 0) {
            ExportRouterHelper.openPriceMain(bean?.sn, bean?.type ?: 1)
            return
        }
        val plan = plans.getOrNull(index) ?: return
        when (plan.itemTypeUi) {
            100 -> {}
            101 -> EleTypePopupMenu(this, bean).showPopupWindow()
            else -> ExportRouterHelper.openRuleDetail(bean?.sn, bean?.spaceId, bean?.type ?: 1)
        }
    }
}
