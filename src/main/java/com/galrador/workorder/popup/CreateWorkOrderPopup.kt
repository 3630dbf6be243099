package com.galrador.workorder.popup

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.galrador.usermoudle.R
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom sheet of the work-order list: choose the kind of work order to create. A choice opens the
 * work-order screen for that case type (the consult form sends case_type 1, the subsidy form
 * questionType 3) and closes the sheet.
 */
class CreateWorkOrderPopup(context: Context) : BasePopupWindow(context) {
    companion object {
        const val CASE_TYPE_FAULT = 0
        const val CASE_TYPE_CONSULT = 1
        const val CASE_TYPE_SUBSIDY = 3
    }

    init {
        setContentView(R.layout.popup_create_work_order)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        contentView.findViewById<View>(R.id.tvCreateFault).setOnClickListener { create(CASE_TYPE_FAULT) }
        contentView.findViewById<View>(R.id.tvCreateConsult).setOnClickListener { create(CASE_TYPE_CONSULT) }
        contentView.findViewById<View>(R.id.tvCreateSubsidy).setOnClickListener { create(CASE_TYPE_SUBSIDY) }
        contentView.findViewById<View>(R.id.tvCreateCancel).setOnClickListener { dismiss() }
    }

    private fun create(caseType: Int) {
        ARouter.getInstance().build("/UserModule/WorkOrderDetailActivity").withInt("caseType", caseType).navigation()
        dismiss()
    }
}
