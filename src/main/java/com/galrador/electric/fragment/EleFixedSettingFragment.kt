/*
 * Edits the price of one fixed-rate date range, the view model's current entry, and lets the user
 * delete that range. Each bill emission re-binds the date-range view and repaints the price field,
 * rebuilding its decimal filter. Typing writes the price back into the current entry and refreshes
 * the save icon. Ranges for which EleUtils.isRangeValid holds on a detail screen are greyed out
 * with no save icon, and preview mode disables the field. Lifecycle hooks report page start, page
 * end and back presses to tracking and watch the soft keyboard.
 */
package com.galrador.electric.fragment

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.XlogLogger
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.databinding.EleFragmentFixedSettingBinding
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.view.DecimalInputWatcher
import com.galrador.electric.viewModel.EleBaseSettingViewModel
import com.galrador.toolbar.EcoToolbar

class EleFixedSettingFragment : BaseSettingFragment<EleFragmentFixedSettingBinding, EleBaseSettingViewModel>() {

    /**
     * Holds the decimal watcher so applyDateRange can remove the old one before adding a new one;
     * otherwise each bill emission would stack another watcher on edPrice.
     */
    private var mDecimalWatcher: DecimalInputWatcher? = null

    override fun getTitleId(): Int = 0

    override fun getLayoutId(): Int = R.layout.ele_fragment_fixed_setting

    override fun getToolbar(): EcoToolbar = mViewDataBinding.titleBar

    override fun createViewBinding(): EleFragmentFixedSettingBinding =
        EleFragmentFixedSettingBinding.inflate(layoutInflater)

    override fun setupToolbar() {
        super.setupToolbar()
        mViewDataBinding.titleBar.setTitle(getString(R.string.electricity_type_add_constant))
    }

    override fun initToolbarListener() {
        super.initToolbarListener()
        mViewDataBinding.edPrice.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Also fires for the setText in applyDateRange. Commas become dots, so "1,5" is stored
            // as "1.5". With no current entry nothing is stored, but the save icon state is still
            // refreshed.
            override fun afterTextChanged(editable: Editable?) {
                val item = mViewModel.getCurrentEditData()
                item?.let {
                    it.price = mViewDataBinding.edPrice.text.toString().replace(",", ".")
                }
                mViewModel.updateRightIconAvailable()
            }
        })

        // The range is deleted only from the confirm callback of the delete dialog.
        mViewDataBinding.btnDelete.setOnClickListener {
            mDialogHandler.showDeleteConfirm(it.context) {
                mViewModel.deleteCurrentRange()
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.electricBill.observe(this) { it ->
            val list = it.dateRangeList ?: return@observe
            // Guards the index: with two ranges and currentIndex 2, the emission is logged and
            // ignored, and the screen keeps its previous state.
            if (list.size <= (mViewModel.currentIndex)) {
                XlogLogger.errorTagged(TAG, "data is invalid")
                return@observe
            }
            mViewDataBinding.dateRangeView.bindViewModel(mViewModel)
            // Delete shows only when opened as detail and not as preview.
            mViewDataBinding.btnDelete.visibility = if (mViewModel.isDetail && !mViewModel.isPreview) View.VISIBLE else View.GONE;
            applyDateRange(mViewModel.getCurrentEditData())
        }
    }

    private fun applyDateRange(dateRange: DateRange?) {
        val price: String? = dateRange?.price
        mViewDataBinding.tvUnit.text = EleUtils.getUnit()

        // When true, the price icon is tinted as disabled and the save icon hidden; otherwise save
        // shows unless previewing.
        val isExpire = (EleUtils.isRangeValid(dateRange)) && mViewModel.isDetail;
        if (isExpire) {
            mViewDataBinding.ivPriceIcon.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_disable))
            getToolbar().setRightIconVisible(false)
        } else {
            getToolbar().setRightIcon(R.drawable.ele_icon_save_enable)
            getToolbar().setRightIconVisible(!mViewModel.isPreview)
            mViewDataBinding.ivPriceIcon.imageTintList = null
        }

        mViewDataBinding.edPrice.hint = "0"
        mViewDataBinding.edPrice.setText(price)
        // The new watcher is attached after setText, so it never sees the programmatic text, while
        // the old one is removed first.
        mDecimalWatcher?.let { mViewDataBinding.edPrice.removeTextChangedListener(it) }
        val decimalWatcher = DecimalInputWatcher(mViewDataBinding.edPrice)
        mDecimalWatcher = decimalWatcher
        mViewDataBinding.edPrice.addTextChangedListener(decimalWatcher)
        updateEditState(isExpire, mViewModel.isPreview)

        // 输入框获取焦点
        EleUtils.showKeyboard(mViewDataBinding.edPrice)

    }

    private fun updateEditState(isExpire: Boolean, isPreview: Boolean) {
        mViewDataBinding.tvPriceLabel.setTextColor(ColorUtils.getColor(if (isExpire) R.color.widget_color_99FFFFFF else R.color.white))
        // Editable only when neither flag is set; the colours below depend on isExpire alone, so a
        // preview field keeps normal colours while disabled.
        mViewDataBinding.edPrice.isEnabled = !isExpire && !isPreview
        mViewDataBinding.edPrice.setTextColor(
            ColorUtils.getColor(if (isExpire) R.color.color_FFFFFF_34 else R.color.color_ebffffff)
        )
        mViewDataBinding.tvUnit.setTextColor(ColorUtils.getColor(if (isExpire) R.color.widget_color_99FFFFFF else R.color.white))
    }

    /**
     * Drops the soft-input listener registered in onStart.
     */
    override fun onDestroy() {
        activity?.let { activity ->
            KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        activity?.let { activity ->
            // Drop the price field's focus once the soft keyboard is hidden
            KeyboardUtils.registerSoftInputChangedListener(activity) { keyboardHeight ->
                if (keyboardHeight <= 0) {
                    mViewDataBinding.edPrice.clearFocus();
                }
            }
        }
    }

    /**
     * 处理返回按钮点击事件
     */
    override fun handleBackPressed(): Boolean {
        EFEventTrackManager.getInstance().trackEvent("ele_electricity_rate", "ele_use_fix_back")
        return super.handleBackPressed()
    }

    override fun onResume() {
        super.onResume()
        EFEventTrackManager.getInstance().trackPageStart("ele_electricity_rate", null)
    }

    override fun onStop() {
        super.onStop()
        // Type 1 is reported as manual fixed; any other type as feed fixed.
        EFEventTrackManager.getInstance().trackPageEnd("ele_electricity_rate", mapOf("result" to if(mViewModel.getType() == 1) "ele_manual_fixed" else "ele_feed_fixed"))
    }

    companion object {
        const val TAG = "EleFixedSettingFragment"
    }
}
