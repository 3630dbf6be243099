/*
 * Shows a full-screen, bottom-anchored dialog where the user edits the state, utility and rate
 * plan held in an EleDataBean, then saves the choice. Each of the three text rows opens its own
 * picker. A pick writes into the bean, clears the choices that depend on it, asks the view model
 * for the next list and redraws the rows. Saving asks the view model for plan details, and on a
 * successful reply it passes the same bean to saveAction and closes. The bean passed in is changed
 * in place, so the edits remain on it even if the dialog is closed without saving.
 */
package com.galrador.electric.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.isInvisible
import com.galrador.base.http.BaseResponse
import com.galrador.electric.R
import com.galrador.electric.bean.EleDataBean
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.PlanInfo
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.databinding.EleDialogSelectCompanyBinding
import com.galrador.electric.utils.ElectricDialogHelper
import com.galrador.electric.viewModel.EleSelectInfoViewModel
import app.util.SafeClickListener
import app.util.XlogLogger

class SelectRateInfoDialog(
    context: Context,
    private val eleDataBean: EleDataBean?,
    private val viewModel: EleSelectInfoViewModel?,
) :
    BaseLifeDialog(context) {

    companion object {
        const val TAG = "SelectRateInfoDialog"
    }

    private lateinit var mBinding: EleDialogSelectCompanyBinding
    /**
     * Called with the edited bean only after a successful plan-detail reply. If it is left null, a
     * successful save still dismisses the dialog.
     */
    var saveAction: ((EleDataBean?) -> Unit)? = null
    private val dialogHelper by lazy {
        ElectricDialogHelper()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = EleDialogSelectCompanyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        window?.apply {
            // Filling the screen with a transparent window background leaves the layout's own
            // views to form the visible sheet.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        setupButtons()
        refreshViews()
    }

    override fun onStart() {
        super.onStart()
        window?.setWindowAnimations(R.style.BottomDialogAnim)
    }

    private fun setupButtons() {
        mBinding.tvTitle.setText(R.string.button_edit)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.ivRight.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                handleSaveAction()
            }
        })
        mBinding.tvState.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                showSelectRegionDialog()
            }
        })
        mBinding.tvUtility.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                showSelectProviderDialog()
            }
        })
        mBinding.tvSchedule.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                showSelectRatePlanDialog()
            }
        })
    }

    /**
     * Makes sure the plan-detail observer is added on the first save tap only.
     */
    private var saveObserved = false
    /**
     * Set just before each request and cleared by the first reply. If the user taps twice before a
     * reply arrives, two requests are sent but only the first reply is acted on.
     */
    private var savePending = false

    private fun handleSaveAction() {
        // The dialog is the lifecycle owner, so this observer stops when the dialog is destroyed.
        // It is registered once, and a value left from an earlier request is ignored.
        // The loading state is cleared on any response, whether it succeeds or fails.
        if (!saveObserved) {
            saveObserved = true
            viewModel?.thirdPlanDetailResp?.observe(this) {
                if (!savePending) return@observe
                savePending = false
                viewModel.postIdle()
                if (it != null && it.isSuccess) {
                    saveAction?.invoke(eleDataBean)
                    dismiss()
                } else {
                    // On failure the dialog stays open with its selection intact, so the user can
                    // tap save again. The message passed may be null.
                    dialogHelper.showErrorDialog(it?.message, context)
                }
            }
        }
        savePending = true
        viewModel?.postLoading()
        // The bean is sent as it stands, so it must already carry the utility and plan chosen in
        // this dialog.
        viewModel?.loadPlanDetailInfo(eleDataBean)
    }

    private fun refreshViews() {
        mBinding.tvState.text = eleDataBean?.state
        mBinding.tvUtility.text = eleDataBean?.utilityName
        mBinding.tvSchedule.text = eleDataBean?.scheduleName
        // Saving is only offered once a rate plan has been chosen
        mBinding.ivRight.isInvisible = eleDataBean?.scheduleID == null
    }

    private fun showSelectProviderDialog() {
        if (viewModel == null) {
            return
        }
        SelectUtilityDialog(context, eleDataBean, viewModel).apply {
            setCanceledOnTouchOutside(false)
            setOnSupplierSelected { info ->
                XlogLogger.debugTagged(TAG, "select region => ${info.utilityName}, id: ${info.utilityId}")
                // A new utility makes the chosen plan stale, so the plan is cleared. Clearing the
                // plan also hides the save button until a plan is picked again.
                eleDataBean?.utilityID = info.utilityId
                eleDataBean?.utilityName = info.utilityName
                eleDataBean?.electricityType = info.electricityType
                eleDataBean?.scheduleID = null
                eleDataBean?.scheduleName = null
                refreshViews()
                // Plans for the new utility id are requested at once, before the plan picker is
                // opened.
                viewModel.loadPlanList(info.utilityId)
            }
            show()
        }
    }

    private fun showSelectRatePlanDialog() {
        // Unlike the other two pickers, this one opens even when viewModel is null and does not
        // change the outside-touch setting.
        SelectRatePlanDialog(context, eleDataBean?.scheduleID, eleDataBean?.utilityID, viewModel).apply {
            setOnPlanSelected {
                eleDataBean?.scheduleID = it.scheduleID
                eleDataBean?.scheduleName = it.scheduleName
                refreshViews()
            }
            show()
        }
    }

    private fun showSelectRegionDialog() {
        if (viewModel == null) {
            return
        }
        SelectRegionDialog(context, eleDataBean, viewModel).apply {
            setCanceledOnTouchOutside(false)
            setOnStateSelected {
                // Load suppliers for the newly chosen state before the selection is applied
                viewModel.loadSupplierList(eleDataBean?.copy(state = it.state))
                eleDataBean?.state = it.state
                // Both the code and the name are stored, but the row shows only the code. A new
                // state clears the utility and the plan below it.
                eleDataBean?.stateName = it.stateName
                eleDataBean?.utilityID = null
                eleDataBean?.utilityName = null
                eleDataBean?.scheduleID = null
                eleDataBean?.scheduleName = null
                refreshViews()
            }
            show()
        }
    }

}
