package com.galrador.s1installer.activity.devices.dc

import android.view.View
import app.dc.DcUpgradeHelper
import app.dc.DeviceStatusStore
import ble.ResultCallback
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.databinding.ActivityDcTestBinding
import com.galrador.s1installer.proto.dc303.Dc303Sys
import com.galrador.s1installer.utils.DcCommandSender

/**
 * The DC system's optional test (the "debug" item of the DC settings and the setup guide's test
 * step): the test (debug) mode of the EMS, read with DcCommandSender.getDebugState and switched
 * with the check box (setDebugControl), beside the battery's state of charge and power, and a
 * warning while the battery packs are not ready (DcUpgradeHelper).
 */
class DcTestActivity : BaseConnectActivity<ActivityDcTestBinding, BaseConnectViewModel>() {

    override fun createBinding(): ActivityDcTestBinding = ActivityDcTestBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setTitle(R.string.pro_dc_initialization_optional_test)
        binding.toolbar.setOnBackClickListener { finish() }
        binding.cbTest.setOnClickListener { setTestMode(binding.cbTest.isChecked) }
        showBattery()
    }

    override fun requestData(requestType: Int) {
        DcCommandSender.getDebugState(object : ResultCallback<Dc303Sys.DebugStateSyncAck> {
            override fun onSuccess(result: Dc303Sys.DebugStateSyncAck?) {
                runOnUiThread { binding.cbTest.isChecked = result?.debugCtrlState == 1 }
            }
        })
    }

    override fun onConnectRefresh() {
        showBattery()
    }

    private fun setTestMode(on: Boolean) {
        binding.cbTest.isEnabled = false
        DcCommandSender.setDebugControl(on, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                runOnUiThread {
                    binding.cbTest.isEnabled = true
                    binding.cbTest.isChecked = result == true
                }
            }

            override fun onError(code: Int, msg: String?) {
                runOnUiThread {
                    binding.cbTest.isEnabled = true
                    binding.cbTest.isChecked = !on
                    showDeviceNotConnected()
                }
            }
        })
    }

    /** The battery's state of charge and power as last reported, and the not-ready warning. */
    private fun showBattery() {
        val energy = DeviceStatusStore.getEnergyStreamItem()
        binding.tvSoc.text = "${energy.bpSoc.coerceAtMost(100)}%"
        binding.tvBpPower.text = DeviceStatusStore.formatPower(energy.bpPwr, kotlin.math.abs(energy.bpPwr) >= 1000)
        val ready = DcUpgradeHelper.isBpReady() && !DcUpgradeHelper.isAllBpModulesErrored()
        binding.llWarning.visibility = if (ready) View.GONE else View.VISIBLE
    }
}
