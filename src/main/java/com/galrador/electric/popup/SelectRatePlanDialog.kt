package com.galrador.electric.popup

import android.content.Context
import android.os.Bundle
import com.galrador.electric.R
import com.galrador.electric.bean.PlanInfo
import com.galrador.electric.viewModel.EleSelectInfoViewModel

/**
 * Picks a rate plan (schedule) of a utility; the current one is marked. The plans are the view
 * model's for that utility, loaded here when it has none yet.
 */
class SelectRatePlanDialog(
    context: Context,
    private val scheduleID: String?,
    private val utilityID: String?,
    private val viewModel: EleSelectInfoViewModel?
) : SelectListDialog<PlanInfo>(context) {

    private var listener: ((PlanInfo) -> Unit)? = null

    fun setOnPlanSelected(listener: (PlanInfo) -> Unit) {
        this.listener = listener
    }

    override fun titleRes() = R.string.ele_select_rate_plan

    override fun label(item: PlanInfo): String? = item.scheduleName

    override fun isSelected(item: PlanInfo) = item.scheduleID != null && item.scheduleID == scheduleID

    override fun onPicked(item: PlanInfo) {
        listener?.invoke(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resp = viewModel?.getPlanListRespByUtility(utilityID) ?: return
        resp.observe(this) { setItems(it?.data) }
        if (resp.value == null) {
            viewModel.loadPlanList(utilityID)
        }
    }
}
