package com.galrador.workorder.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.base.BaseLifeActivity
import com.galrador.usermoudle.R
import com.galrador.usermoudle.databinding.ActivityWorkOrderDetailBinding
import com.galrador.workorder.fragments.CreateConsultFragment
import com.galrador.workorder.fragments.CreateFaultFragment
import com.galrador.workorder.fragments.CreateSubsidyFragment
import com.galrador.workorder.fragments.DetailConsultFragment
import com.galrador.workorder.fragments.DetailFaultFragment
import com.galrador.workorder.fragments.DetailSubsidyFragment
import com.galrador.workorder.popup.CreateWorkOrderPopup
import com.galrador.workorder.viewmodel.WorkOrderDetailViewModel
import app.util.SafeClickListener

/**
 * One work order ("/UserModule/WorkOrderDetailActivity", extras caseType and caseId): the page of
 * its kind (fault, consultation or subsidy), filled with the order this screen's
 * WorkOrderDetailViewModel loads by its caseId. Without a caseId it shows the form that creates an
 * order of that kind (fault, consultation or subsidy).
 */
@Route(path = "/UserModule/WorkOrderDetailActivity")
class WorkOrderDetailActivity : BaseLifeActivity<ActivityWorkOrderDetailBinding, WorkOrderDetailViewModel>() {

    override fun createBinding(): ActivityWorkOrderDetailBinding {
        return ActivityWorkOrderDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val caseType = intent.getIntExtra("caseType", CreateWorkOrderPopup.CASE_TYPE_FAULT)
        binding.tvWorkOrderTitle.setText(
            when (caseType) {
                CreateWorkOrderPopup.CASE_TYPE_CONSULT -> R.string.work_order_type_consult
                CreateWorkOrderPopup.CASE_TYPE_SUBSIDY -> R.string.work_order_type_subsidy
                else -> R.string.work_order_type_fault
            }
        )
        binding.backButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            // Opened without a caseId (the create choices, ARouterJumpHelper.toWorkOrderDetail(caseType)),
            // the screen shows the form that files a new order of that kind.
            val creating = intent.getStringExtra("caseId") == null
            val page = when (caseType) {
                CreateWorkOrderPopup.CASE_TYPE_CONSULT -> if (creating) CreateConsultFragment() else DetailConsultFragment()
                CreateWorkOrderPopup.CASE_TYPE_SUBSIDY -> if (creating) CreateSubsidyFragment() else DetailSubsidyFragment()
                else -> if (creating) CreateFaultFragment() else DetailFaultFragment()
            }
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, page).commit()
            intent.getStringExtra("caseId")?.let { viewModel.requestDetail(it) }
        }
    }
}
