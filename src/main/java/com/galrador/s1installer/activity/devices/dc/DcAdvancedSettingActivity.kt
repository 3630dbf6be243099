package com.galrador.s1installer.activity.devices.dc

import android.view.View
import ble.ResultCallback
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.databinding.ActivityDcAdvancedSettingsBinding
import com.galrador.s1installer.utils.DcCommandSender

/**
 * The DC system's advanced settings (the "advanced" item of the DC settings): when the battery
 * starts charging, detected by the EMS (auto) or from a set power (manual, W), and the power (W)
 * at which it starts discharging. Read from the EMS once the system is reachable
 * (DcCommandSender.getDcEmsConfig, advanced config) and written back with Save.
 */
class DcAdvancedSettingActivity : BaseConnectActivity<ActivityDcAdvancedSettingsBinding, BaseConnectViewModel>() {

    private var autoCharge = true

    override fun createBinding(): ActivityDcAdvancedSettingsBinding =
        ActivityDcAdvancedSettingsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setOnBackClickListener { finish() }
        binding.seekbarCharge.max = MAX_POWER
        binding.seekbarDischarge.max = MAX_POWER
        binding.llChargeAuto.setOnClickListener { showMode(true) }
        binding.llChargeManual.setOnClickListener { showMode(false) }
        binding.btnSave.setOnClickListener { save() }
        showMode(true)
    }

    override fun requestData(requestType: Int) {
        DcCommandSender.getDcEmsConfig(object : ResultCallback<DcEMSSettingBean> {
            override fun onSuccess(result: DcEMSSettingBean?) {
                result ?: return
                runOnUiThread {
                    showMode(result.autoDetectStartChargePowerEn ?: true)
                    binding.seekbarCharge.progress = (result.manualSetStartChargePower ?: 0f).toInt()
                    binding.seekbarDischarge.progress = (result.startDischargePower ?: 0f).toInt()
                }
            }
        }, DcCommandSender.EMS_CONFIG_ADVANCED_CONFIG)
    }

    private fun showMode(auto: Boolean) {
        autoCharge = auto
        binding.ivAutoMode.isSelected = auto
        binding.ivManualMode.isSelected = !auto
        binding.seekbarCharge.visibility = if (auto) View.GONE else View.VISIBLE
    }

    private fun save() {
        val config = DcEMSSettingBean().apply {
            autoDetectStartChargePowerEn = autoCharge
            manualSetStartChargePower = binding.seekbarCharge.progress.toFloat()
            startDischargePower = binding.seekbarDischarge.progress.toFloat()
        }
        binding.btnSave.isEnabled = false
        DcCommandSender.setDcEmsConfig(config, DcCommandSender.EMS_CONFIG_ADVANCED_CONFIG, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                runOnUiThread { finish() }
            }

            override fun onError(code: Int, msg: String?) {
                runOnUiThread {
                    binding.btnSave.isEnabled = true
                    showDeviceNotConnected()
                }
            }
        })
    }

    companion object {
        /** The seek bars' top power (W); guessed, no file gives it. */
        const val MAX_POWER = 10000
    }
}
