/*
 * Lets the user pick the water tank volume of one PowerGlow sub-device and sends it to the device
 * through the view model. The choice is 300, 400, 500 or a typed value. The sub-device sn comes
 * from the launch intent, and initListeners preselects the stored volume from
 * HeatingRodParamHelper's report. The radio group and the text watcher re-run validation, which
 * switches the title bar check icon between enabled and disabled. Tapping the check validates
 * again, shows loading and calls updateWaterTank; settingsResultLiveData then clears loading,
 * toasts the outcome and closes the page when the code is 0.
 */
package com.galrador.commonwidget.ui.activity.ft308

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.extraWithDefault
import app.util.XlogLogger
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.helper.HeatingRodParamHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityPowerGlowParamSettingBinding
import com.galrador.commonwidget.ui.viewmodel.PowerGlowSettingsViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import toast.ToastHelper

/**
 * 水箱大小设置界面
 */
class PowerGlowParamSettingActivity : BaseDeviceSetActivity<ActivityPowerGlowParamSettingBinding, PowerGlowSettingsViewModel>() {
    /**
     * The "subDeviceSn" extra written here is the key curPowerGlowSn reads, so the two names must
     * stay in step.
     */
    companion object Launcher {
        fun start(context: Context, deviceListItemBean: DeviceListItemBean?, subDeviceSn: String) {
            val intent = Intent(context, PowerGlowParamSettingActivity::class.java)
            intent.putExtra("deviceListItemBean", deviceListItemBean)
            intent.putExtra("subDeviceSn", subDeviceSn)
            context.startActivity(intent)
        }
    }

    /**
     * 当前被选中的 PowerGlow 的 sn
     */
    private var curPowerGlowSn: String by extraWithDefault("subDeviceSn", "")

    /**
     * One map is reused for every tracking event and cleared first, so keys from an earlier event
     * never carry into the next.
     */
    private val trackParams: MutableMap<String, Any> = HashMap()

    /**
     * 校验参数 => 下发 水箱大小配置 参数
     */
    private fun checkAndSaveSettings() {
        // On failure the toast is shown and the icon refreshed, so the icon matches the current
        // state after the rejected tap.
        if (!isParamsValid()) {
            showToast(R.string.jt303_toast_invalid_number)
            updateSaveButton()
            return
        }

        // These checks repeat isParamsValid's and guard the command directly, returning silently
        // because the toast path above already covers them.
        val sn = curPowerGlowSn
        if (sn.isEmpty()) {
            XlogLogger.debugTagged(TAG, "checkAndSaveSettings: sn == $sn")
            return
        }

        val waterTank = getCurSelectedWaterTank()
        if (waterTank == null || waterTank == 0) {
            return
        }

        // The save event is tracked before sending, so it is logged whether or not the device
        // later accepts the value.
        trackSettingEvent("save")

        // 发送命令
        viewModel.postLoading()
        // The reply arrives asynchronously on settingsResultLiveData and is handled in
        // initObserver.
        viewModel.updateWaterTank(itemBean?.toBleDeviceItemBean(), sn, waterTank)
    }

    private fun trackBackAndExit() {
        trackSettingEvent("back")
        finish()
    }

    /**
     * The sn defaults to the parent device's sn, not the sub-device's. product_type is its first
     * four characters, so "ABCD1234" gives "ABCD"; an empty or shorter sn adds no product_type.
     */
    private fun trackSettingEvent(buttonName: String, sn: String? = itemBean?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            trackParams["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_power_glow_setting", trackParams)
    }

    /**
     * The "other" option parses the trimmed text, so " 250 " gives 250 while "" or "abc" gives
     * null; no checked button also gives null.
     */
    private fun getCurSelectedWaterTank(): Int? {
        val result = when {
            binding.rbWater300.isChecked -> {
                300
            }
            binding.rbWater400.isChecked -> {
                400
            }
            binding.rbWater500.isChecked -> {
                500
            }
            binding.rbWaterOther.isChecked -> {
                binding.etWaterTank.text.toString().trim().toIntOrNull()
            }
            else -> null
        }
        XlogLogger.debugTagged(TAG, "getCurSelectedWaterTank: result = $result")
        return result
    }

    override fun createBinding(): ActivityPowerGlowParamSettingBinding = ActivityPowerGlowParamSettingBinding.inflate(layoutInflater)

    private fun initWaterTankListeners() {
        // Only "other" shows the input row, and every selection change re-evaluates the save icon.
        binding.rgWaterTank.setOnCheckedChangeListener { _, checkedId ->
            XlogLogger.debugTagged(TAG, "initListener: checkedId = $checkedId")
            when (checkedId) {
                R.id.rbWater300, R.id.rbWater400, R.id.rbWater500 -> {
                    binding.llWaterOther.visibility = View.GONE
                }
                R.id.rbWaterOther -> {
                    binding.llWaterOther.visibility = View.VISIBLE
                }
            }

            updateSaveButton()
        }

        binding.etWaterTank.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Re-validates after each edit so the icon follows the typed value.
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }

        })
    }

    private fun initObserver() {
        // A null or non-zero code counts as failure and keeps the page open for another try; only
        // 0 shows success and closes it.
        viewModel.settingsResultLiveData.observe(this) { code ->
            viewModel.postIdle()
            if (code == null || code != 0) {
                ToastHelper.showFailure(this, getString(R.string.toast_settings_failed))
            } else {
                val config = getCurSelectedWaterTank()
                ToastHelper.showSuccess(this, getString(R.string.toast_settings_succeeded))
                finish()
            }
        }
    }

    /**
     * Valid means a non-empty sub-device sn and a non-null, non-zero volume; for example an empty
     * field or "0" fails while "350" passes.
     */
    private fun isParamsValid(): Boolean {
        val sn = curPowerGlowSn
        XlogLogger.debugTagged(TAG, "isParamsValid: curSelectedSn = $sn")
        if (sn.isEmpty()) {
            return false
        }

        val waterTank = getCurSelectedWaterTank()
        XlogLogger.debugTagged(TAG, "isParamsValid: waterTank = $waterTank")
        if (waterTank == null || waterTank == 0) {
            return false
        }

        return true
    }

    override fun initListeners() {
        super.initListeners()

        // 根据 sn 拿到对应 PowerGlow 的参数
        val heatingRodData = itemBean.let {
            // The stored report for curPowerGlowSn, if one exists, sets the initial selection
            // through updateWaterTankView.
            HeatingRodParamHelper.getChargingParamReport(curPowerGlowSn)
        }
        heatingRodData?.let {
            updateWaterTankView(it.waterTankVolume)
        }
    }

    private fun updateWaterTankView(waterTankVolume: Int) {
        // Only volumes from 1 to 9999 are shown. For example, 350 checks rbWaterOther and writes
        // "350" into the field, while 0 or 10000 leaves the view unselected and only logs.
        if (waterTankVolume > 0 && waterTankVolume < 10000) {
            when (waterTankVolume) {
                300 -> binding.rbWater300.isChecked = true
                400 -> binding.rbWater400.isChecked = true
                500 -> binding.rbWater500.isChecked = true
                else -> {
                    binding.rbWaterOther.isChecked = true
                    binding.etWaterTank.setText(waterTankVolume.toString())
                }
            }
        } else {
            XlogLogger.debugTagged(TAG, "updateWaterTankView: 超出正常限制范围 waterTankVolume = $waterTankVolume")
        }
    }

    override fun initView() {
        // Opens the tracking page session that onDestroy closes.
        EFEventTrackManager.getInstance().trackPageStart("jt303_power_glow_setting", null)

        ImmersionBar.with(this)
            .init()

        // The right icon starts disabled until a selection passes validation.
        binding.titleBar.initDefault()
            .setTitle(getString(R.string.ft308_tank_capacity_title))
            .setOnBackClickListener({ trackBackAndExit() })
            .setRightIcon(R.drawable.ic_title_check_disable)
            .setOnRightIconClickListener({
                XlogLogger.debugTagged(TAG, "OnRightTextClickListener")
                checkAndSaveSettings()
            })

        initWaterTankListeners()
        initObserver()
    }

    /**
     * The system back key goes through the same tracking path as the title bar back button.
     */
    override fun onBackPressed() {
        trackBackAndExit()
    }

    /**
     * 根据 isParamsValid 的结果. 更新保存按钮的状态. 是否可用
     */
    private fun updateSaveButton() {
        // Only the icon changes; the click handler still calls checkAndSaveSettings, which
        // validates again on its own.
        if (isParamsValid()) {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }

    private fun showExitConfirmDialog() {
        // Quit dismisses the dialog and finishes the page; cancel only dismisses it.
        MessageDialog.Builder(this)
            .setMessage(R.string.switch_circuit_detail_return_confirm)
            .setRightButton(R.string.button_quit) { dialog ->
                dialog.dismiss()
                this@PowerGlowParamSettingActivity.finish()
            }
            .setLeftButton(R.string.button_cancel) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page session opened by trackPageStart in initView.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_power_glow_setting", ResetTrackingParams.buildParams(itemBean?.sn))
    }
}
