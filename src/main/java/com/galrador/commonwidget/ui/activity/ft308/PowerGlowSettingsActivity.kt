/*
 * Shows a bound sub-device, identified by the "subDeviceSn" extra, under its parent device item:
 * its SN, water tank volume, whether its settings row is enabled, and a count of error codes. It
 * also lets the user open the error-code list or the parameter page, or unbind the sub-device.
 * initView sets up the toolbar, debounced clicks, the JT303DataHelper listener and the view-model
 * observers. initListeners then fills in the SN and the starting state. Listener callbacks for
 * address 212 refresh the tank and error views, and onDestroy removes the listener and ends page
 * tracking. Unbinding goes through canUnbindDirectly, then a confirmation dialog, then
 * viewModel.unbindDevice, whose acknowledgement closes the screen on success.
 */
package com.galrador.commonwidget.ui.activity.ft308

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.HeatingRodParamHelper
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityPowerGlowSettingsBinding
import com.galrador.commonwidget.ui.viewmodel.PowerGlowSettingsViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import app.util.extraWithDefault
import app.util.XlogLogger
import app.device.DeviceNameHelper
import app.config.ApNetworkChecker
import toast.ToastHelper

@Route(path = "/CommonWidget/PowerGlowSettingsActivity")
class PowerGlowSettingsActivity :
    BaseDeviceSetActivity<ActivityPowerGlowSettingsBinding, PowerGlowSettingsViewModel>(),
    View.OnClickListener {

    /**
     * Falls back to an empty string when the extra is missing, and an empty SN makes
     * canUnbindDirectly return false.
     */
    private var curPowerGlowSn by extraWithDefault("subDeviceSn", "")

    /**
     * A single instance is kept so the object added in setupListeners is the same one removed in
     * onDestroy.
     */
    private val jtDataChangeListener = JtDataChangeListener()

    companion object {
        private const val PageTagKey = "jt303_power_glow_setting"
    }

    /**
     * Shared event-parameter map that trackButtonClick clears before each use, so keys from an
     * earlier event are not sent again.
     */
    private val map = HashMap<String, Any>()

    override fun createBinding() = ActivityPowerGlowSettingsBinding.inflate(layoutInflater)

    override fun initListeners() {
        super.initListeners()

        // The SN label and tank status are filled only when a parent item bean exists, but the
        // error-code banner below is refreshed either way.
        getItemBean()?.let {
            binding.tvBindSn.text = curPowerGlowSn
            updateWaterTankStatus()
        }

        updateErrorCode()
    }

    private fun setupEmpty() {
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart(PageTagKey, null)
        ImmersionBar.with(this).init()
        binding.toolbar.initDefault().setTitle(getString(com.galrador.commonwidget.R.string.devicename_ft308)).setOnBackClickListener {
            finish()
        }
        setupListeners()
        setupEmpty()
        observeViewModel()
    }

    /**
     * Returns true only when the parent device is connected and the SN is non-empty. If the bound
     * record's commuteType is 1, a BLE connection is required; otherwise network availability
     * decides. For example, with the parent connected, the SN set and commuteType 2, the result is
     * ApNetworkChecker.isRealAvailable().
     */
    private fun canUnbindDirectly(): Boolean {
        val connectManager = MultiConnectManager
        if (connectManager.isConnected(getItemBean()?.toBleDeviceItemBean())) {
            if (curPowerGlowSn.isNotEmpty()) {
                val bindDevice = HeatingRodParamHelper.getBindDevice(212, curPowerGlowSn)
                XlogLogger.d(TAG, "onClick: bindDevice = $bindDevice")
                if (bindDevice?.commuteType == 1) {
                    return connectManager.isBleConnected(getItemBean()?.toBleDeviceItemBean())
                }
                return ApNetworkChecker.isRealAvailable()
            }
        }
        return false
    }

    /**
     * product_type is the first four characters of the SN, e.g. "ABCD1234" gives "ABCD". A null
     * SN, an empty one or one shorter than four characters omits the key. The SN defaults to the
     * parent item's.
     */
    private fun trackButtonClick(buttonName: String, sn: String? = getItemBean()?.sn) {
        map.clear()
        map["button_name"] = buttonName
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent(PageTagKey, map)
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The llWarning id is matched because the view registered for debouncing is
            // includeErrorCode.llWarning.
            com.galrador.commonwidget.R.id.llWarning, com.galrador.commonwidget.R.id.includeErrorCode -> {
                openErrorCodePage()
            }

            com.galrador.commonwidget.R.id.llWaterTankSet -> {
                PowerGlowParamSettingActivity.start(this, getItemBean(), curPowerGlowSn)
            }

            com.galrador.commonwidget.R.id.tvUnbind -> {
                if (canUnbindDirectly()) {
                    // 显示解绑确认对话框
                    showUnbindDialog()
                } else {
                    // The message is formatted with the parent device's name and this device's
                    // name.
                    showWarningDialog(StringUtils.getString(R.string.dc_ev_charger_unbind_popup_iot_not_note, DeviceNameHelper.getDeviceNameHtml(getItemBean()?.productType ?: 0, 0).toString(), getString(R.string.devicename_ft308)))
                }
            }
        }
    }

    private fun openErrorCodePage() {
        getItemBean()?.let {
            ARouterJumpHelper.toErrorCodeList(it.toSystemDeviceBean(), 212)
        }
    }

    private fun showWarningDialog(msg: String) {
        MessageDialog.Builder(this)
            .setMessage(msg)
            .setIconRes(R.drawable.icon_system_fill_warn)
            .setCanceledOnTouchOutside(false)
            .setRightButton(R.string.button_ok) {
                dismissWarningDialog(it)
            }.build().show()
    }

    fun dismissWarningDialog(dialog: MessageDialog) {
        dialog.dismiss()
    }


    /**
     * The confirm button starts the unbind without dismissing the dialog; only the cancel button
     * dismisses it here.
     */
    private fun showUnbindDialog() {

        MessageDialog.Builder(this)
            .setTitle(R.string.device_setting_unbind_title)
            .setMessage(R.string.device_setting_unbind_jt303_note)
            .setRightButton(R.string.device_setting_unbind_title) {
                onUnbindConfirmed(it)
            }
            .setLeftButton(R.string.button_cancel) {
                dismissUnbindDialog(it)
            }
            .build()
            .apply {
                show()
            }
    }

    fun onUnbindConfirmed(dialog: MessageDialog) {
        trackButtonClick("unlink")
        // The loading state set here is cleared by postIdle in the devBindAckLiveData observer.
        viewModel.postLoading()
        viewModel.unbindDevice(getItemBean()?.toBleDeviceItemBean(), curPowerGlowSn)
    }

    private fun dismissUnbindDialog(dialog: MessageDialog) {
        // 关闭弹窗
        dialog.dismiss()
    }

    private fun setupListeners() {
        // Single debouncing keeps quick repeated taps from, for example, sending two unbind
        // requests.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(binding.llWaterTankSet, binding.tvUnbind, binding.includeErrorCode.llWarning),
            this
        )
        // The inner-class listener holds a reference to this activity, so it must be removed in
        // onDestroy.
        JT303DataHelper.addDataChangeListener(jtDataChangeListener)
    }


    private fun observeViewModel() {
        // A result of 0 shows success and closes the screen, while null or any other value shows a
        // failure toast and keeps it open.
        viewModel.devBindAckLiveData.observe(this) {
            viewModel.postIdle()
            if (it?.result == 0) {
                ToastHelper.showSuccess(this, getString(com.galrador.commonwidget.R.string.jt303_toast_unlink_successful))
                finish()
            } else {
                ToastHelper.showError(this, getString(com.galrador.commonwidget.R.string.jt303_toast_unlink_failed))
            }
        }

        viewModel.settingsResultLiveData.observe(this) {
            viewModel.postIdle()
            // Null counts as failure just like any non-zero code; only 0 shows success and
            // finishes.
            if( it == null ||  it != 0){
                ToastHelper.showError(
                    this,
                    getString(com.galrador.commonwidget.R.string.toast_settings_failed)
                )
            }else{
                ToastHelper.showSuccess(
                    this,
                    getString(com.galrador.commonwidget.R.string.toast_settings_succeeded)
                )
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Page-end tracking parameters are built from the parent item's SN.
        EFEventTrackManager.getInstance().trackPageEnd(PageTagKey, ResetTrackingParams.getMapBySn(getItemBean()?.sn))
        JT303DataHelper.removeDataChangeListener(jtDataChangeListener)
    }

    /**
     * A non-empty list shows the banner with the count in parentheses, e.g. three codes give
     * "(3)". An empty list hides the banner and clears the text.
     */
    fun updateErrorCode() {
        val errorCodeList = viewModel.getErrorCodeList()
        XlogLogger.d(TAG, "updateErrorCode: errorCodeList.size = ${errorCodeList.size}")
        if (errorCodeList.size >= 1) {
            binding.includeErrorCode.llWarning.visibility = View.VISIBLE
            binding.includeErrorCode.tvWarning.text = "(${errorCodeList.size})"
        } else {
            binding.includeErrorCode.llWarning.visibility = View.GONE
            binding.includeErrorCode.tvWarning.text = ""
        }
    }

    /**
     * 更新水桶状态显示
     */
    fun updateWaterTankStatus() {
        val bindSn =  curPowerGlowSn
        // When no report exists for the SN, the views keep their current state.
        val bindDevice = HeatingRodParamHelper.getChargingParamReport(bindSn)
        if (bindDevice != null) {

            // The device counts as online when either bit 0x01 or bit 0x02 is set, e.g. onlineBits
            // 2 is online and 4 is offline. An offline device dims the row to 40% and disables it.
            val isOnline = (bindDevice.onlineBits and 0x01) == 0x01 || (bindDevice.onlineBits and 0x02) == 0x02
            if (isOnline) {
                binding.llWaterTankSet.alpha = 1f
                binding.llWaterTankSet.isEnabled = true
            } else {
                binding.llWaterTankSet.alpha = 0.4f
                binding.llWaterTankSet.isEnabled = false
            }
            // The volume is shown with an "L" suffix, e.g. 50 becomes "50L".
            binding.tvWaterTank.text = "${bindDevice.waterTankVolume}L"
        }
    }

    /**
     * Calls for any address other than 212 are ignored.
     */
    private inner class JtDataChangeListener : JT303DataHelper.DataChangeListener {
        override fun onDataChange(addr: Int) {
            if (addr == 212) {
                updateWaterTankStatus()
            }
        }

        override fun onErrorCodeChange(addr: Int) {
            if (addr == 212) {
                XlogLogger.d(TAG, "onErrorCodeChange: onEvent: ---- 收到错误码更新 ---- errorCodeAddr = $addr")
                updateErrorCode()
            }
        }
    }


}
