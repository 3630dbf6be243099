/*
 * Base fragment for electricity bill setting screens: it builds a view binding and view model,
 * loads the bill from the host activity's intent extras, and ties the toolbar's right icon to
 * validating and saving. onCreateView runs setup in a fixed order: first binding and model, then
 * data load, toolbar, listeners and observers. The model's dataStatus drives loading, finishing
 * and error dialogs, and stateMutableLiveData shows or hides one shared loading dialog. An
 * EventBus subscription, held from onCreate to onDestroy, reloads or finishes when a bill-saved
 * event arrives, and back presses are intercepted while canSave reports true.
 */
package com.galrador.electric.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.util.BackgroundRunner
import app.util.GenericTypeUtils
import app.util.XlogLogger
import com.galrador.base.utils.State
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.dialog.MessageDialog
import com.galrador.electric.R
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.utils.ElectricDialogHelper
import com.galrador.electric.utils.ErrorHandler
import com.galrador.electric.view.data.DateBean
import com.galrador.electric.viewModel.DataStatus
import com.galrador.electric.viewModel.EleBaseSettingViewModel
import com.galrador.toolbar.EcoToolbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.ElectricBillSavedEvent

abstract class BaseSettingFragment<DB : ViewBinding, VM : EleBaseSettingViewModel> : Fragment(), OnBackPressedHandler {
    val TAG = BaseSettingFragment::class.java.simpleName
    /**
     * Created on the first showLoading and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    private var mLoadingDialog: Dialog? = null
    val mErrorHandler: ErrorHandler by lazy { ErrorHandler() }
    val mDialogHandler: ElectricDialogHelper by lazy { ElectricDialogHelper() }
    private var nextFailDialog: MessageDialog? = null
    private var enterTimeMills = 0L
    private var leaveTimeMills = 0L
    /**
     * Assigned in onAttach; showLoading inflates and builds the dialog with it, so it must not run
     * before attach.
     */
    protected lateinit var mContext: Context
    protected abstract fun getLayoutId(): Int
    protected lateinit var mViewDataBinding: DB
    protected lateinit var mViewModel: VM
    abstract fun getToolbar(): EcoToolbar

    abstract fun getTitleId(): Int


    /**
     * 子类提供 ViewBinding 实例
     */
    protected abstract fun createViewBinding(): DB


    /**
     * The model is stored under this fragment, so repeated calls on the same fragment instance
     * return the same model.
     */
    open fun createViewModel(): VM {
        val application = requireActivity().application
        // the view model class is the second type argument of this fragment
        return ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[GenericTypeUtils.getGenericClass(this, 1) as Class<VM>]
    }

    /**
     * The model must exist before loadData and the observers run, because both read mViewModel.
     */
    private fun initBindingAndModel() {
        mViewModel = createViewModel()
        mViewDataBinding = createViewBinding()
    }

    /**
     * Missing extras fall back to defaults: an empty sn and spaceId, indexOfEdit 0, type 1, both
     * flags false. isLocalOnly is true on the first load and false when onDataChanged reloads.
     */
    fun loadData(isLocalOnly: Boolean = true) {
        val sn: String = activity?.intent?.getStringExtra("sn") ?: ""
        val spaceId: String = activity?.intent?.getStringExtra("spaceId") ?: ""
        val indexOfEdit: Int = activity?.intent?.getIntExtra("indexOfEdit", 0) ?: 0
        val isDetail: Boolean = activity?.intent?.getBooleanExtra("isDetail", false) ?: false
        val isPreview: Boolean = activity?.intent?.getBooleanExtra("isPreview", false) ?: false
        val type: Int = activity?.intent?.getIntExtra("type", 1) ?: 1
        // The safe cast gives null instead of throwing when the extra is absent or is not a
        // DateBean.
        val dateRange = activity?.intent?.extras?.getSerializable("dateRange") as? DateBean
        mViewModel.initData(
            sn,
            spaceId,
            indexOfEdit,
            isDetail,
            type,
            dateRange,
            isPreview,
            isLocalOnly
        )
    }

    /**
     * Starts with the enabled save icon; the rightIconAvailable observer then swaps it to match
     * the current state.
     */
    open fun setupToolbar() {
        getToolbar().apply {
            showBackIcon()
            setOnLeftIconClickListener {
                activity?.onBackPressed()
            }
            setRightIcon(R.drawable.ele_icon_save_enable)
        }
    }

    open fun initToolbarListener() {
        getToolbar().setOnRightIconClickListener {
            // Only an explicit true saves; a null value (nothing posted yet) or false ignores the
            // tap.
            if (mViewModel.rightIconAvailable.value == true) {
                saveData()
            }
        }
    }

    open fun initObservers() {
        initStateObserver()
        mViewModel.dataStatus.observe(viewLifecycleOwner) { status ->
            XlogLogger.debugTagged(TAG, "initObserver: status: $status")
            // Each status that is not handled below returns the model to idle, which hides the
            // loading dialog through the state observer.
            when (status) {

                DataStatus.SAVING -> mViewModel.postLoading()

                DataStatus.SAVED -> {
                    mViewModel.postIdle()
                    activity?.finish()
                }

                DataStatus.SAVE_FAILED -> {
                    // Falls back to the common network message when the model supplies no msg.
                    val message =
                        mViewModel.msg ?: getString(R.string.common_network_anomaly)
                    mDialogHandler.showErrorDialog(message, activity)
                    mViewModel.postIdle()
                }

                DataStatus.EDIT_STEP_1 -> onEditStep1()

                DataStatus.EDIT_STEP_2 -> onEditStep2()

                else -> mViewModel.postIdle()
            }
        }
        mViewModel.rightIconAvailable.observe(viewLifecycleOwner) { color ->
            XlogLogger.debugTagged(TAG, "color  -> $color")
            // The current dataStatus is read only when availability changes. For example, true
            // during EDIT_STEP_1 shows the enabled next icon, and false in any other status shows
            // the disabled save icon.
            if (mViewModel.dataStatus.value == DataStatus.EDIT_STEP_1)
                getToolbar().setRightIconResource(if (color) R.drawable.ele_icon_next_enable else R.drawable.ele_icon_next_disable)
            else
                getToolbar().setRightIconResource(if (color) R.drawable.ele_icon_save_enable else R.drawable.ele_icon_save_disable)
        }
    }

    /**
     * Hook for subclasses; the default does nothing. onEditStep2 is the same.
     */
    open fun onEditStep1() {

    }

    open fun onEditStep2() {

    }


    /**
     * checkBill returns 0 for a valid bill. Any other code, or a null bill, goes to the error
     * dialog instead of saving.
     */
    fun saveData() {
        EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fix_save")
        val bill = mViewModel.electricBill.value
        val errorCode = mErrorHandler.checkBill(bill)
        if (bill != null && errorCode == 0) {
            val date = EleUtils.getPermanentDate()
            // Permanent ranges get the same date as both start and end, because they have no real
            // span.
            bill.dateRangeList?.forEach {
                if (it.electricityTimeType == ElectricityTimeType.Permanent.value) {
                    it.startDate = date
                    it.endDate = date
                }
            }
            // 2 marks an edit of an existing detail, 1 a new bill.
            bill.operationType = if (mViewModel.isDetail) 2 else 1
            mViewModel.saveData(bill)
        } else {
            activity?.let { mErrorHandler.showErrorDialog(it, errorCode) { } }
        }
    }


    /**
     * With EventBus's default thread mode, this runs on the thread that posts the event.
     */
    @Subscribe
    fun eleDataChanged(data: ElectricBillSavedEvent) {
        this.onDataChanged(data)
    }


    open fun onDataChanged(data: ElectricBillSavedEvent) {
        XlogLogger.debugTagged(TAG, "data changed ")
        // A save elsewhere either closes this screen or reloads with isLocalOnly false.
        if (data.shouldFinish()) {
            activity?.finish()
        } else loadData(false)
    }

    open fun initStateObserver() {
        // Only Idle, Loading and Error are acted on; every other state is ignored.
        mViewModel.stateMutableLiveData.observe(viewLifecycleOwner) {
            when (it) {
                State.Idle -> hideLoading()
                State.Loading -> showLoading()
                State.Error -> onStateError()
                else -> {}
            }
        }
    }

    fun onStateError() {

    }

    open fun showLoading() {
        BackgroundRunner.prepare()
        if (mLoadingDialog == null) {
            val dialogView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null)
            mLoadingDialog = Dialog(mContext, R.style.CustomProgressDialog)
            mLoadingDialog?.setCancelable(true)
            mLoadingDialog?.setCanceledOnTouchOutside(false)
            // -1 is MATCH_PARENT in both directions, so the loading view fills the dialog.
            val layoutParams = LinearLayout.LayoutParams(
                -1,
                -1
            )
            mLoadingDialog?.setContentView(dialogView, layoutParams)
        }
        // Showing only when the dialog is not already visible keeps repeated Loading posts from
        // calling show again.
        if (mLoadingDialog == null || !(mLoadingDialog?.isShowing ?: false)) {
            mLoadingDialog?.show()
        }
    }

    private fun hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Returning true consumes the back press and lets the confirm dialog decide whether to finish;
     * false leaves back handling to the caller.
     */
    override fun handleBackPressed(): Boolean {
        if (mViewModel.canSave()) {
            context?.let {
                mDialogHandler.showReturnConfirm(it) { activity?.finish() }
            }
            return true
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the subscription lasts for the fragment's
        // whole lifetime, not just its view's.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Order matters: binding and model, then data, then the toolbar and its listener, and
        // observers last since they need viewLifecycleOwner and the model.
        initBindingAndModel()
        loadData()
        setupToolbar()
        initToolbarListener()
        initObservers()
        XlogLogger.infoTagged(TAG, "onCreateView")
        return mViewDataBinding.root
    }

    override fun onDestroy() {
        // Dismissing before clearing the reference stops a visible dialog from outliving the
        // fragment.
        hideLoading()
        mLoadingDialog = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        XlogLogger.infoTagged(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        XlogLogger.infoTagged(TAG, "onStart")
    }

    companion object
}
