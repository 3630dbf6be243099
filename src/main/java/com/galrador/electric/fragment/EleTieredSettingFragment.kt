/*
 * Edits the tiered stage prices for one date range of an electric bill. Each emission of the view
 * model's bill data reattaches a shared header, and in some modes a delete footer, to the adapter.
 * It then rebinds the stage list for the current range. The toolbar's right icon drives saving,
 * and a saved-bill event closes the host activity. onResume and onStop bracket the page with start
 * and end tracking events.
 */
package com.galrador.electric.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.XlogLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.R
import com.galrador.electric.adapter.EleEditStagePriceListAdapter
import com.galrador.electric.bean.DateRange
import com.galrador.electric.databinding.EleFragmentAdvancedSettingBinding
import com.galrador.electric.databinding.EleItemStageHeaderBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.viewModel.EleSettingAdvancedViewModel
import com.galrador.toolbar.EcoToolbar
import event.ElectricBillSavedEvent

class EleTieredSettingFragment :
    BaseSettingFragment<EleFragmentAdvancedSettingBinding, EleSettingAdvancedViewModel>() {
    override fun getLayoutId(): Int = R.layout.ele_fragment_advanced_setting

    var mAdapter: EleEditStagePriceListAdapter = EleEditStagePriceListAdapter()

    override fun getTitleId(): Int = 0

    override fun getToolbar(): EcoToolbar = mViewDataBinding.titleBar

    override fun setupToolbar() {
        super.setupToolbar()
        getToolbar().setTitle(getString(R.string.electricity_type_add_stage))
        mViewDataBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
            // Keeps up to ten off-screen rows as cached views before they go to the recycled pool.
            setItemViewCacheSize(10)
        }
    }

    override fun onDataChanged(data: ElectricBillSavedEvent) {
        XlogLogger.debugTagged(TAG, "data changed ")
        // Saving ends this screen by finishing the whole host activity, not just popping the
        // fragment.
        activity?.finish()
    }

    override fun initObservers() {
        super.initObservers()

        // 创建删除按钮
        val deleteView =
            LayoutInflater.from(context).inflate(R.layout.ele_item_delete, mViewDataBinding.recyclerView, false)
        deleteView.setOnClickListener { onDeleteItemClick(it) }

        // 账单数据
        val dataFlow = mViewModel.electricBill

        // 头部视图只创建一次
        var headView =
            DataBindingUtil.inflate<EleItemStageHeaderBinding>(
                LayoutInflater.from(context),
                R.layout.ele_item_stage_header,
                mViewDataBinding.recyclerView,
                false
            )
        // The delete view and header binding are inflated once, before observing. Every emission
        // reattaches the same instances instead of inflating new ones.
        dataFlow.observe(this@EleTieredSettingFragment) {
            if (it.dateRangeList == null) {
                return@observe
            }
            // currentIndex must be a valid index into dateRangeList. For example, with two ranges
            // and index 2 the emission is logged and ignored.
            if (it.dateRangeList!!.size <= mViewModel.currentIndex) {
                XlogLogger.errorTagged(TAG, "data is invalid")
                return@observe
            }
            mAdapter.apply {

                headView.stageHeader.bindViewModel(mViewModel)

                //显示删除按钮
                if (mViewModel.isDetail && !mViewModel.isPreview) {
                    // The footer is added only for an existing, editable bill, meaning detail mode
                    // and not preview.
                    setFooterView(deleteView)
                }

                setHeaderView(headView.root)

                mViewModel.updateRightIconAvailable()
                // If there is no current edit data, the stage list is not rebound for this
                // emission.
                mViewModel.getCurrentEditData()?.let { onDateRangeChanged(it) }

            }
        }
    }

    /**
     * 点击保存
     */
    private fun onSaveClick(view: View) {
        if (mViewModel.rightIconAvailable.value != true) {
            return
        }
        // When the keyboard is open, the first tap only closes it, and a second tap is needed to
        // save.
        if (hideKeyboard()) {
            return
        }
        // Save data is prepared before saveData submits it.
        mViewModel.prepareSaveData()
        //提交数据
        saveData()

    }

    override fun handleBackPressed(): Boolean {
        EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fix_back")
        return super.handleBackPressed()
    }

    /**
     * 删除阶梯日期
     */
    private fun onDeleteItemClick(view: View) {
        // The range is deleted only from the dialog's confirm callback.
        mDialogHandler.showDeleteConfirm(view.context) {
            mViewModel.deleteCurrentRange()
        }
    }

    /**
     * 切换日期
     */
    private fun onDateRangeChanged(dateRange: DateRange) {

        with(mViewDataBinding) {
            val isNeedAddNewRange = EleUtils.needAddNewRange(dateRange)
            // && binds tighter than ||, so this reads as (needs new range and detail) or preview.
            // The icon is only hidden here and never shown again.
            if (isNeedAddNewRange && mViewModel.isDetail || mViewModel.isPreview) {
                getToolbar().setRightIconVisible(false)
            }

            // The third argument is true when the range needs a new range or the screen is a
            // preview.
            mAdapter.bindStageList(mViewModel.getStagePriceList(), mViewModel, isNeedAddNewRange || mViewModel.isPreview)
        }
    }

    override fun createViewBinding(): EleFragmentAdvancedSettingBinding {
        return EleFragmentAdvancedSettingBinding.inflate(layoutInflater)
    }

    override fun initToolbarListener() {
        super.initToolbarListener()
        getToolbar().setOnRightIconClickListener {
            onSaveClick(it)
        }
    }

    /**
     * Returns true only when it actually closed a visible soft keyboard.
     */
    fun hideKeyboard(): Boolean {
        val activity = activity
        if (activity != null && KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity)
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("ele_electricity_rate", null)
    }

    override fun onStop() {
        super.onStop()
        val data =
            mapOf("result" to (if (mViewModel.getType() == 1) "ele_manual_ladder" else "ele_feed_ladder"))
        EFEventTrackManager.getInstance().trackPageEnd("ele_electricity_rate", data)
    }

    companion object {
        const val TAG = "EleFixedSettingFragment"
    }
}
