/*
 * Final step of choosing a utility plan. loadInitialData fills the plan list that the
 * getPlanListRespByUtility observer shows. Tapping a plan writes its schedule into the bean kept
 * by EleBaseActivity, clears the held detail, disables confirm and requests that plan's detail.
 * The detail observer enables confirm only for a non-null answer. Confirm builds an
 * ElePlanSaveInfo from the bean and the detail, and a successful save returns RESULT_OK.
 */
package com.galrador.electric.activity

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrador.electric.R
import com.galrador.electric.adapter.EleTextRowAdapter
import com.galrador.electric.adapter.ElePlanDetailAdapter
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElePlanSaveInfo
import com.galrador.electric.bean.PlanInfo
import com.galrador.electric.databinding.EleActivitySelectRatePlanBinding
import com.galrador.electric.utils.ElectricDialogHelper
import com.galrador.electric.viewModel.EleSelectInfoViewModel

/**
 * The last step of picking a utility plan (opened from EleSelectInfoActivity with the bean of the
 * chosen state and utility): the utility's rate plans; picking one shows its prices, and confirm
 * saves it as the device's plan.
 */
class EleSelectRatePlanActivity : EleBaseActivity<EleActivitySelectRatePlanBinding, EleSelectInfoViewModel>() {

    /**
     * Same order as the rows, so a click position indexes it directly.
     */
    private var plans: List<PlanInfo> = emptyList()
    /**
     * Null whenever confirm must stay disabled; save() checks it again.
     */
    private var detail: ElePlanDetailInfo? = null
    private val detailAdapter = ElePlanDetailAdapter()
    private val dialogHelper by lazy { ElectricDialogHelper() }
    private val planAdapter = EleTextRowAdapter { position ->
        val plan = plans.getOrNull(position) ?: return@EleTextRowAdapter
        // This changes the bean that getEleDataBean keeps, so loadPlanDetailInfo reads the newly
        // chosen schedule from it.
        eleDataBean?.scheduleID = plan.scheduleID
        eleDataBean?.scheduleName = plan.scheduleName
        // Cleared before the request so that a confirm during loading cannot save the previous
        // plan's detail.
        detail = null
        binding.btnConfirm.isEnabled = false
        mViewModel.postLoading()
        mViewModel.loadPlanDetailInfo(eleDataBean)
    }

    override fun inflateBinding() = EleActivitySelectRatePlanBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.tvTitle.setText(R.string.ele_select_rate_plan)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = planAdapter
        binding.rvDetail.layoutManager = LinearLayoutManager(this)
        binding.rvDetail.adapter = detailAdapter
        binding.btnConfirm.setOnClickListener { save() }
        // When the view model returns null here, the plan list is never observed and stays empty.
        mViewModel.getPlanListRespByUtility(eleDataBean?.utilityId)?.observe(this) { response ->
            plans = response?.data.orEmpty()
            planAdapter.setRows(plans.map { it.scheduleName to null })
        }
        mViewModel.thirdPlanDetailResp.observe(this) { response ->
            mViewModel.postIdle()
            if (response != null && response.isSuccess) {
                detail = response.data
                detailAdapter.buildDetailList(response.data)
                // A successful answer with null data keeps confirm disabled.
                binding.btnConfirm.isEnabled = response.data != null
            } else {
                // On failure the detail stays null, so confirm stays disabled.
                dialogHelper.showErrorDialog(response?.message, this)
            }
        }
        mViewModel.savePlanResp.observe(this) { response ->
            if (response != null && response.isSuccess) {
                // Tells the caller that a plan was saved.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                dialogHelper.showErrorDialog(response?.message, this)
            }
        }
    }

    override fun loadInitialData() {
        mViewModel.loadPlanList(eleDataBean?.utilityId)
    }

    private fun save() {
        // Without a bean or a loaded detail, confirm does nothing.
        val bean = eleDataBean ?: return
        val plan = detail ?: return
        // The name falls back to the chosen schedule's name. Location, utility and schedule come
        // from the bean; time type, dates and settings come from the loaded detail.
        mViewModel.savePlanInfo(
            ElePlanSaveInfo(
                id = plan.id,
                planName = plan.planName ?: bean.scheduleName,
                sn = bean.sn,
                spaceId = bean.spaceId,
                countryCode = bean.countryCode,
                state = bean.state,
                utilityId = bean.utilityId,
                utilityName = bean.utilityName,
                scheduleId = bean.scheduleID,
                electricityType = bean.electricityType,
                electricityTimeType = plan.electricityTimeType,
                startDate = plan.startDate,
                endDate = plan.endDate,
                settings = plan.settings
            )
        )
    }
}
