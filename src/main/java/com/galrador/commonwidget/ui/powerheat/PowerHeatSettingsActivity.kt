/*
 * Settings screen for one power-heat unit: it shows the unit's serial, switches the unit on or off
 * over BLE, shows a badge with the error count, opens the configuration, network, error-list and
 * unbind flows, and reports taps and page time to tracking. initListeners works out the serial and
 * stores it in the view model, and the power, unbind and navigation paths read it from there. A
 * listener registered with JT303DataHelper keeps the power button label and the warning badge
 * current until onDestroy removes it. The power button's label stands for the device state, and
 * switchMainSwitch reads that label to decide which command to send. Each command brackets its
 * work with viewModel.postLoading and postIdle, and the unbind result comes back through a
 * LiveData observer.
 */
package com.galrador.commonwidget.ui.powerheat

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.proto.JtS1Heatpump
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.PowerHeatSettingsActivityBinding
import com.galrador.commonwidget.ui.viewmodel.PowerHeatViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import app.ble.callback.BleCommand
import app.command.CommandSender
import app.util.XlogLogger
import heatpump.PowerHeatCommandHelper
import app.ble.packet.Packet
import toast.ToastHelper as ToastUtil
import unnamed.JtS1Sys
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/CommonWidget/PowerHeatSettingsActivity")
class PowerHeatSettingsActivity :
    BaseDeviceSetActivity<PowerHeatSettingsActivityBinding, PowerHeatViewModel>(),
    View.OnClickListener {

    /**
     * sendTestParam adds 3 to this on every call, so it goes 8, 11, 14.
     */
    var testValue = 8

    private val jtDataChangeListener = object : JT303DataHelper.DataChangeListener {
        override fun onPowerHeatUiParamChange() {
            // Reads the helper's cached report instead of taking one as a parameter, so the label
            // always follows the latest state held there.
            val hpUiReport = JT303DataHelper.getHpUiReport()
            updateMainSwitchText(hpUiReport)
            XlogLogger.debugTagged(TAG, "onPowerHeatUiParamChange: hpUiReport = $hpUiReport")
        }

        override fun onErrorCodeChange(errorCodeType: Int) {
            XlogLogger.debugTagged(
                TAG,
                "initObserver: onEvent: ---- 收到错误码更新 ---- errorCodeType = $errorCodeType"
            )
            // Only error-code type 211 changes the badge; other types are only logged. Three
            // errors show "(3)", and an empty list hides the badge and clears its text.
            if (errorCodeType == 211) {
                val errorCodeList = viewModel.getErrorCodeList()
                if (errorCodeList.size >= 1) {
                    binding.includeErrorCode.llWarning.visibility = View.VISIBLE
                    binding.includeErrorCode.tvWarning.text = "(${errorCodeList.size})"
                } else {
                    binding.includeErrorCode.llWarning.visibility = View.GONE
                    binding.includeErrorCode.tvWarning.text = ""
                }
            }
        }

    }
    /**
     * One map is reused for every tracking event, so it is cleared first to keep keys from an
     * earlier event out of the next one.
     */
    private val map = HashMap<String, Any>()

    private fun trackSetting(buttonName: String, sn: String? = itemBean?.sn) {
        map.clear()
        map["button_name"] = buttonName
        // product_type is added only when the serial has at least four characters, so "ABCD1234"
        // gives "ABCD". A null, empty or three-character serial leaves the key out.
        if (!(sn.isNullOrEmpty() || sn.length < 4)) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance()
            .trackEvent("jt303_power_heat_set", map)
    }

    override fun createBinding(): PowerHeatSettingsActivityBinding {
        return PowerHeatSettingsActivityBinding.inflate(layoutInflater)
    }


    private fun setupViews() {
        with(binding) {
            // Rapid repeated taps on these views are dropped, and each remaining tap is sent to
            // onClick.
            ClickUtils.applySingleDebouncing(
                arrayOf<View>(
                    llSettingsConfig,
                    llNetConnection,
                    llUpgrade,
                    tvUnlink,
                    tvMainSwitch,
                    includeErrorCode.llWarning
                ), this@PowerHeatSettingsActivity
            )
        }
        // onDestroy removes this listener, so the helper stops calling into this screen once it is
        // gone.
        JT303DataHelper.addDataChangeListener(jtDataChangeListener)
        // 进入页面直接请求错误码
        JT303DataHelper.requestErrorCode(211)
    }

    private fun observeUnlink() {
        // The observer uses the activity's lifecycle. Loading is cleared for every result. A
        // result of 0 shows success and closes the screen; a null or non-zero result shows the
        // failure toast and the screen stays open.
        viewModel.getUnbindResult().observe(this) {
            viewModel.postIdle()
            if (it != null && it.result == 0) {
                ToastUtil.showSuccess(
                    this,
                    getString(R.string.jt303_toast_unlink_successful)
                )
                finish()
            } else {
                ToastUtil.showError(this, getString(R.string.jt303_toast_unlink_failed))
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view returns early, so no branch runs.
        val viewId = v?.id ?: return
        when (viewId) {
            R.id.llSettingsConfig -> {
                ARouterJumpHelper.toPowerHeatAddSettings(itemBean, viewModel.getPowerHeatSn(), true)
            }
            R.id.llNetConnection -> {
                itemBean?.let { item ->
                    ARouterJumpHelper.toPowerHeatAdd(item)
                    // The network-reconfigure flag is set only when itemBean exists, right after
                    // the navigation starts.
                    JT303DataHelper.setReconfigNetwork(true)
                }
            }
            R.id.tvMainSwitch -> {
                switchMainSwitch()
            }
            R.id.tvUnlink -> {
                showUnbindDialog()
            }
            // Both ids open the same error list screen.
            R.id.llWarning, R.id.includeErrorCode -> {
                openErrorDetail()
            }

        }
    }

    private fun openErrorDetail() {
        itemBean?.let { item ->
            ARouterJumpHelper.toErrorCodeList(
                item.toSystemDeviceBean(),
                211
            )
        }
    }

    private fun showSettingsFailed(failedCode: Int) {
        // Ends the loading state and shows one generic failure toast for every failure path.
        viewModel.postIdle()
        ToastUtil.showError(
            this,
            getString(R.string.toast_settings_failed)
        )
    }

    /**
     * 开关机逻辑
     */
    fun switchMainSwitch() {
        // With no itemBean the whole toggle is skipped, and no loading is shown.
        itemBean?.let { item ->
            val isOff = binding.tvMainSwitch.text.toString() == getString(R.string.jt303_stopped_running_btn)
            viewModel.postLoading()
            val bleDeviceItemBean = item.toBleDeviceItemBean()
            CommandSender.sendCommand(
                bleDeviceItemBean, PowerHeatCommandHelper.setSystemPower(
                    viewModel.getPowerHeatSn(),
                    !isOff
                ),
                object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, data: Packet?) {
                        XlogLogger.debugTagged(TAG, "switchMainSwitch onResult: code = $code packet = $data")
                        if (data != null) {
                            // The reply payload is parsed as an HPParamSetAck, where result 0
                            // means the device accepted the setting.
                            val parseHpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(data.payload)
                            XlogLogger.debugTagged(TAG, "switchMainSwitch onResult: hpParamSetAck = $parseHpParamSetAck")

                            if (parseHpParamSetAck.result == 0) {
                                // The coroutine belongs to lifecycleScope, so if the activity is
                                // destroyed during the wait, the success toast and the postIdle
                                // call never run.
                                lifecycleScope.launch {
                                    // 等5秒去掉菊花
                                    delay(5000L)
                                    viewModel.postIdle()
                                    ToastUtil.showSuccess(
                                        this@PowerHeatSettingsActivity,
                                        getString(R.string.toast_settings_succeeded)
                                    )
                                }
                            } else {
                                showSettingsFailed(parseHpParamSetAck.result)
                            }
                        } else {
                            // With no packet, the transport code goes to the failure path.
                            showSettingsFailed(code)
                        }
                    }
                }
            )
        }
    }

    /**
     * 测试发送参数给设备
     */
    fun sendTestParam() {
        testValue += 3
        val packet = PowerHeatCommandHelper.getOutWaterTemp("HF21WM1A23012170")

        itemBean?.toBleDeviceItemBean()?.let {
            XlogLogger.debugTagged(TAG, "onClick: mItemBean = $itemBean")
            CommandSender.sendCommand(it, packet, object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, data: Packet?) {
                    // Unlike switchMainSwitch, this clears loading as soon as any result arrives,
                    // with no delay.
                    viewModel.postIdle()
                    XlogLogger.debugTagged(
                        TAG,
                        "onResult: code = $code packet = $data"
                    )
                    if (data != null) {
                        val parseHpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(data.payload)
                        XlogLogger.debugTagged(
                            TAG,
                            "onResult: hpParamSetAck = $parseHpParamSetAck"
                        )

                        if (parseHpParamSetAck.result == 0) {
                            ToastUtil.showSuccess(
                                this@PowerHeatSettingsActivity,
                                getString(R.string.toast_settings_succeeded)
                            )
                        } else {
                            showSettingsFailed(parseHpParamSetAck.result)
                        }
                    } else {
                        showSettingsFailed(code)
                    }
                }
            })
        }
    }

    private fun showUnbindDialog() {
        // The right button confirms the unbind and the left one only closes the dialog.
        MessageDialog.Builder(this).apply {
            setTitle(R.string.device_setting_unbind_title)
            setMessage(R.string.device_setting_unbind_jt303_note)
            // 确定
            setRightButton(R.string.device_setting_unbind_title) {
                onUnbindConfirmed(it)
            }
            // 取消
            setLeftButton(R.string.button_cancel) {
                dismissDialog((it))
            }
        }.build().show()
    }

    private fun onUnbindConfirmed(dialog: MessageDialog?) {
        // The dialog closes before tracking and the unbind request. trackSetting takes its serial
        // from itemBean by default.
        dialog?.dismiss()
        trackSetting("unlink")
        unbindDevice(viewModel.getPowerHeatSn())
    }

    private fun dismissDialog(dialog: MessageDialog) {
        dialog.dismiss()
    }

    fun unbindDevice(powerHeatSn: String) {
        viewModel.postLoading()
        // bindFlg false turns this message into an unbind request for the given serial.
        val unbindBuilder = JtS1Sys.EmsEcologyDevBind.newBuilder()
            .setProductDetail(13)
            .setDevSn(powerHeatSn)
            .setBindFlg(false)
            .setCommuteType(0)
        val unbindParam = unbindBuilder.build()
        // This is null when itemBean is null and is passed to sendDevBind unchanged. The outcome
        // comes back through the getUnbindResult observer set up in observeUnlink.
        val bleDeviceItem = itemBean?.toBleDeviceItemBean()
        viewModel.sendDevBind(
            bleDeviceItem,
            unbindParam
        )
    }

    fun updateMainSwitchText(hpUiReport: JtS1Heatpump.HPUIReport) {
        // The label always offers the opposite of the current state, and switchMainSwitch depends
        // on that.
        if (viewModel.isRunning(hpUiReport)) {
            // 开机状态
            binding.tvMainSwitch.text = getString(R.string.jt303_stopped_running_btn)
        } else {
            // 关机状态
            binding.tvMainSwitch.text = getString(R.string.jt303_turn_on)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The serial is taken from the intent extra first, then from the module info's moduleSn,
        // then from the cached report's hpSn. A moduleSn that is an empty string rather than null
        // is still used, and the report is not checked.
        val powerHeatSnStr = intent.getStringExtra("powerHeatSn")
        viewModel.setPowerHeatSn(powerHeatSnStr.orEmpty())
        if (viewModel.getPowerHeatSn().isEmpty()) {
            val jt303Info = JT303DataHelper.getModuleInfo()
            var powerHeatSn = jt303Info?.moduleSn
            if (powerHeatSn == null) {
                powerHeatSn = JT303DataHelper.getHpUiReport().hpSn
            }
            viewModel.setPowerHeatSn(powerHeatSn.orEmpty())
        }

        // Shows the resolved serial, which may be empty.
        binding.tvSn.text = viewModel.getPowerHeatSn().toString()

        // Sets the first label from the cached report, before any change callback arrives.
        val hpUiReport = JT303DataHelper.getHpUiReport()
        XlogLogger.debugTagged(TAG, "initListener: hpUiReport = $hpUiReport")
        updateMainSwitchText(hpUiReport)
    }

    override fun initView() {
        // This page-start event pairs with trackPageEnd under the same name in onDestroy.
        EFEventTrackManager.getInstance()
            .trackPageStart("jt303_power_heat_set", null)
        ImmersionBar.with(this).init()

        with(binding) {
            with(toolbar.initDefault()) {
                setTitle(R.string.jt303_powerheat_settings)
                setOnBackClickListener { onBackClicked(it) }
            }
        }

        setupViews()
        observeUnlink()
    }

    private fun onBackClicked(it: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance()
            .trackPageEnd("jt303_power_heat_set", ResetTrackingParams.create(itemBean?.sn))
        // After this no more report or error callbacks reach the binding.
        JT303DataHelper.removeDataChangeListener(jtDataChangeListener)
    }

}
