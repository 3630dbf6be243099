/*
 * Lets the user record whether a third-party PCS is connected to the device, and shows its current
 * connection status. Status comes from the helper when it already reports a connection, in which
 * case 1 is posted straight to the view model's status LiveData. Otherwise the view model queries
 * the device. Picking a radio option enables the toolbar check icon, and tapping that icon sends
 * the choice through the view model. A save result of 0 closes the screen; any other result shows
 * an error toast.
 */
package com.galrador.commonwidget.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityThirdPcsSettingsBinding
import com.galrador.commonwidget.ui.viewmodel.ThirdPcsSettingsViewModel
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import toast.ToastHelper as ToastUtils

@Route(path = "/CommonWidget/ThirdPcsSettingsActivity")
class ThirdPcsSettingsActivity : BaseDeviceSetActivity<ActivityThirdPcsSettingsBinding, ThirdPcsSettingsViewModel>() {
    override fun createBinding() = ActivityThirdPcsSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        // Opens the page-view event that onDestroy closes under the same event name.
        EFEventTrackManager.getInstance().trackPageStart("jt303_pv_meter_setting", null)
        ImmersionBar.with(this).init()

        mBinding.toolbar.initDefault()
            .setTitle(R.string.jt303_3rd_pv_inverter_settings)
            .setOnBackClickListener {
                finish()
            }
            .setRightIcon(R.drawable.ic_title_check_disable)
            .setOnRightIconClickListener {
                XlogLogger.debugTagged(TAG, "OnRightTextClickListener")
                checkAndSaveSettings()
            }

        initConnectOptionListeners()
        initObserver()
    }

    private fun initConnectOptionListeners() {
        mBinding.rgHasConnectPcs.setOnCheckedChangeListener { group, checkedId ->
            XlogLogger.debugTagged(TAG, "initListener: group = $group checkedId = $checkedId")
        }
        // Either choice enables the check icon, so a save is only offered once the user has picked
        // an answer.
        mBinding.rbPcsConnectNo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                updateTitleCheckIcon(true)
            }
        }
        mBinding.rbPcsConnectYes.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                updateTitleCheckIcon(true)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()

        // When itemBean is null, no status is posted or queried.
        itemBean?.let {
            // 获取是否接入第三方的设备值
            if (JT303DataHelper.isThirdPcsConnected()) {
                // Posting 1 feeds the same observer as a queried result, so the cached connection
                // and a device answer render identically.
                viewModel.getThirdPcsStatus().postValue(1)
            } else {
                viewModel.queryThirdPcsStatus(it.toBleDeviceItemBean())
            }
        }
    }

    private fun checkAndSaveSettings() {
        // Collapses the two radio buttons into three states: true for yes, false for no, and null
        // before any choice is made.
        val hasThirdPcs = when {
            mBinding.rbPcsConnectYes.isChecked -> true
            mBinding.rbPcsConnectNo.isChecked -> false
            else -> null
        }
        if (hasThirdPcs == null) {
            XlogLogger.debugTagged(TAG, "checkAndSaveSettings: 没有选择已接入或未接入")
            return
        }
        XlogLogger.debugTagged(TAG, "checkAndSaveSettings: setHaveThirdPcs = $hasThirdPcs")

        // Loading is shown before the request, and both observers in initObserver call postIdle to
        // clear it.
        viewModel.postLoading()
        viewModel.setHaveThirdPcs(itemBean?.toBleDeviceItemBean(), hasThirdPcs)
    }

    private fun initObserver() {
        // Only 1 counts as connected; 0 or any other code shows the not-connected text in red.
        viewModel.getThirdPcsStatus().observe(this) {
            viewModel.postIdle()

            mBinding.llLoading.visibility = View.GONE
            mBinding.tvPvMeterConnectStatus.visibility = View.VISIBLE
            if (it == 1) {
                mBinding.progressBar.visibility = View.GONE
                mBinding.tvPvMeterConnectStatus.text = getString(R.string.jt303_internet_setup_connected)
                mBinding.tvPvMeterConnectStatus.setTextColor(getColor(R.color.color_00D15C))
            } else {
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.tvPvMeterConnectStatus.text = getString(R.string.jt303_internet_setup_not_connected)
                mBinding.tvPvMeterConnectStatus.setTextColor(getColor(R.color.color_ff3d00))
            }
        }

        // A result of 0 means success. Any other code keeps the screen open so the user can retry.
        viewModel.getSaveResult().observe(this) {
            viewModel.postIdle()

            if (it == 0) {
                ToastUtils.showSuccess(this, getString(R.string.toast_settings_succeeded))
                finish()
            } else {
                ToastUtils.showError(this, getString(R.string.toast_settings_failed))
            }
        }
    }

    private fun updateTitleCheckIcon(isEnable: Boolean) {
        if (isEnable) {
            mBinding.toolbar.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            mBinding.toolbar.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }

    /**
     * Shared by every tracking call and cleared each time, so keys from an earlier event never
     * carry over.
     */
    private val trackParams = HashMap<String, Any>()

    /**
     * product_type is the first four characters of the serial, so "ABCD1234" gives "ABCD". It is
     * left out when the serial is null or shorter than four characters.
     */
    private fun trackMeterSettingPv(buttonName: String, sn: String? = itemBean?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        sn?.also {
            if (it.isNotEmpty() && it.length >= 4) {
                trackParams["product_type"] = it.substring(0, 4)
            }
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_pv_meter_setting", trackParams)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the page-view event started in initView, adding common parameters built from the
        // serial.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_pv_meter_setting", ResetTrackingParams.getCommParams(itemBean?.sn))
    }

}
