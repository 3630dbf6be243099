/*
 * Lets the user set the zone layout, hot water and air conditioner type of a power heat unit over
 * BLE, either while adding it or later from settings. Current values come from the ext info bytes
 * of JT303DataHelper's hp UI report and are stored in the view model as the "cur" values. The same
 * bytes also set the radio buttons and switch. On save, the checked controls are compared with the
 * stored values and the result is kept as changed flags in the view model. Only changed settings
 * are sent, one command at a time: zones, then probe after a one second delay, then hot water,
 * then air conditioner type. Each next command starts from the previous command's success
 * callback, so a failure stops the chain.
 */
package com.galrador.commonwidget.ui.powerheat

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ble.callback.BleCommand
import app.command.CommandSender
import com.galrador.dialog.MessageDialog as AlertDialog
import app.ble.packet.Packet
import toast.ToastHelper
import app.util.ByteUtils
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.proto.JtS1Heatpump
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.PowerHeatAddSettingsActivityBinding
import com.galrador.commonwidget.ui.viewmodel.PowerHeatViewModel
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import heatpump.PowerHeatCommandHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/CommonWidget/PowerHeatAddSettingsActivity")
class PowerHeatAddSettingsActivity :
    BaseDeviceSetActivity<PowerHeatAddSettingsActivityBinding, PowerHeatViewModel>(),
    View.OnClickListener {

    /**
     * Copies the latest hp UI report into the view model whenever JT303DataHelper signals a
     * change; it is added in initListener and removed in onDestroy, so it only reacts while this
     * activity exists.
     */
    private val jtDataChangeListener: JT303DataHelper.DataChangeListener = object : JT303DataHelper.DataChangeListener {
        override fun onPowerHeatUiParamChange() {
            mViewModel.setHpUiReport(JT303DataHelper.getHpUiReport())
            XlogLogger.debugTagged(TAG, "onPowerHeatUiParamChange: hpUiReport = ${mViewModel.getHpUiReport()}")
        }
    }

    /**
     * Reused map for tracking events; trackAddSettings clears it first so keys from an earlier
     * event are not sent again.
     */
    private val trackParams = mutableMapOf<String, Any>()

    override fun createBinding() = PowerHeatAddSettingsActivityBinding.inflate(layoutInflater)

    override fun initListeners() {
        super.initListeners()
        // A missing "powerHeatSn" extra becomes an empty string, which sends control into the
        // module info fallback below.
        mViewModel.setPowerHeatSn(intent.getStringExtra("powerHeatSn") ?: "")
        // Defaults to false, meaning add mode, which shows the add layout and the add title.
        val isSetting = intent.getBooleanExtra("isSetting", false)
        // If neither the intent nor the module info gives a serial number, it stays empty, and
        // checkAndSaveSettings later returns without sending anything.
        if (mViewModel.getPowerHeatSn().isEmpty()) {
            val info = JT303DataHelper.getModuleInfo()
            mViewModel.setPowerHeatSn(info?.moduleSn ?: "")
        }
        binding.tvSn.text = mViewModel.getPowerHeatSn().toString()
        if (!isSetting) {
            binding.addModeLayout.visibility = View.VISIBLE
            binding.titleBar.setTitle(R.string.jt303_powerheat_add_ph_title)
        } else {
            binding.addModeLayout.visibility = View.GONE
            binding.titleBar.setTitle(R.string.jt303_powerheat_settings_setup)
        }
        // Controls and stored current values are filled from the ext info only when itemBean is
        // present; otherwise the view model keeps whatever current values it already had.
        itemBean?.run {
            updateViewFromExtInfo()
        }
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart(
            "jt303_power_heat_add_set",
            null
        )
        ImmersionBar.with(this).init()
        binding.titleBar.showBackButton().setTitle(R.string.jt303_powerheat_add_ph_title)
            .setOnBackClickListener { onNavigationClick(it) }
        initListener()
        initPlaceholder()
    }

    private fun initPlaceholder() {

    }

    private fun initListener() {
        // Global debouncing drops repeated taps on save within the debounce window, so one tap
        // cannot start two command chains.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.btnSave), this)
        // Registers for changes first and then seeds the view model with the current report, so it
        // holds a report before any change arrives.
        JT303DataHelper.addDataChangeListener(jtDataChangeListener)
        val hpUiReport = JT303DataHelper.getHpUiReport()
        XlogLogger.debugTagged(TAG, "initListener: hpUiReport = $hpUiReport")
        mViewModel.setHpUiReport(hpUiReport)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSave -> checkAndSaveSettings()
        }
    }

    /**
     * System back goes through the same unsaved-changes check as the title bar back button.
     */
    override fun onBackPressed() {
        handleBackAction()
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd(
            "jt303_power_heat_add_set",
            ResetTrackingParams.build(
                itemBean?.sn
            )
        )
        // Must match the addDataChangeListener call in initListener, or the helper keeps calling
        // into a destroyed activity.
        JT303DataHelper.removeDataChangeListener(jtDataChangeListener)
    }

    /**
     * Computes which settings differ from the device, stores those flags in the view model for the
     * command callbacks, and starts the first needed command.
     */
    private fun checkAndSaveSettings() {
        // While the system is running nothing is sent; the dialog offers to stop the system, and
        // the user has to tap save again afterwards.
        if (mViewModel.isSystemRunning()) {
            showSaveConfirmDialog()
        } else {
            val isCurrentSingleZone = mViewModel.getCurIsSingleZone()
            mViewModel.setSingleZoneChanged(isCurrentSingleZone != isSingleZone)
            val isCurrentHotWaterEnable = mViewModel.getCurHotWaterSetting()
            mViewModel.setHotWaterChanged(isCurrentHotWaterEnable != isHotWaterEnabled)
            val curAirConditionerMode = mViewModel.getCurAirConditionerMode()
            // An unknown current mode counts as changed: with a current mode of null the flag is
            // true even if a type is selected, while a current mode of 2 with "cooling only"
            // checked gives false.
            mViewModel.setAirConditionerTypeChanged(!(curAirConditionerMode != null && curAirConditionerMode == airConditionerType))
            val powerHeatSn = mViewModel.getPowerHeatSn()
            XlogLogger.debugTagged(
                TAG,
                "checkAndSaveSettings: isSingleZone = $isSingleZone hotWaterEnable = $isHotWaterEnabled airConditionerType = $airConditionerType"
            )
            val bleDeviceItemBean = itemBean?.toBleDeviceItemBean()
            // Returns before postLoading, so no loading state is left showing when the serial
            // number or device bean is missing.
            if (powerHeatSn.isEmpty() || bleDeviceItemBean == null) {
                XlogLogger.debugTagged(
                    TAG,
                    "checkAndSaveSettings: powerHeatSn = $powerHeatSn bleDeviceItemBean = $bleDeviceItemBean"
                )
                return
            }
            mViewModel.postLoading()
            // Only the first changed setting, in this order, is sent here; the success callbacks
            // send the rest. For example, if only hot water and type changed, hot water goes first
            // and its callback sends the type.
            if (mViewModel.isSingleZoneChanged()) {
                sendZonesSettings(bleDeviceItemBean, powerHeatSn, isSingleZone)
            } else if (mViewModel.isHotWaterChanged()) {
                sendHotWaterSettings(bleDeviceItemBean, powerHeatSn, isHotWaterEnabled)
            } else if (mViewModel.isAirConditionerTypeChanged()) {
                sendAirConditionerType(bleDeviceItemBean, powerHeatSn, airConditionerType)
            } else {
                // Nothing differs from the device, so the screen closes with a success toast and
                // no command is sent.
                XlogLogger.debugTagged(TAG, "checkAndSaveSettings: 没有东西需要修改")
                mViewModel.postIdle()
                ToastHelper.showSuccess(
                    this,
                    getString(R.string.toast_settings_succeeded)
                )
                finish()
            }
        }
    }

    private fun handleBackAction() {
        if (checkParamsHasChange()) {
            showReturnConfirmDialog()
        } else {
            finish()
        }
    }

    /**
     * Uses the same comparison as checkAndSaveSettings but stores no flags; handleBackAction uses
     * it to decide whether to ask before leaving.
     */
    fun checkParamsHasChange(): Boolean {
        XlogLogger.debugTagged(
            TAG,
            "checkParamsHasChange: curIsSingleZone = ${mViewModel.getCurIsSingleZone()}"
        )
        XlogLogger.debugTagged(
            TAG,
            "checkParamsHasChange: curHotWaterSetting = ${mViewModel.getCurHotWaterSetting()}"
        )
        XlogLogger.debugTagged(
            TAG,
            "checkParamsHasChange: curAirConditionerMode = ${mViewModel.getCurAirConditionerMode()}"
        )
        // For example, a current value of single zone with the dual zone radio checked gives true,
        // and so does a null current mode.
        val hasChange = mViewModel.getCurIsSingleZone() != isSingleZone ||
                mViewModel.getCurHotWaterSetting() != isHotWaterEnabled ||
                !(mViewModel.getCurAirConditionerMode() != null && mViewModel.getCurAirConditionerMode() == airConditionerType)
        return hasChange
    }

    /**
     * Always the last step of the save chain, so an ack result of 0 ends the flow and closes the
     * screen.
     */
    fun sendAirConditionerType(
        bleDeviceItemBean: BleDeviceItemBean,
        powerHeatSn: String,
        airConditionerType: Int
    ) {
        CommandSender.sendCommand(
            bleDeviceItemBean,
            PowerHeatCommandHelper.setAriConditionerType(powerHeatSn, airConditionerType),
            object : BleCommand.BleCommandListener {
                // A null packet reports the callback code as the failure; otherwise the payload is
                // parsed as an HPParamSetAck, and only a result of 0 counts as success.
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(
                        TAG,
                        "setAirConditionerType onResult: code = $code packet = $packet"
                    )
                    if (packet != null) {
                        val readBytes = packet.payload
                        val hpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(readBytes)
                        XlogLogger.debugTagged(
                            TAG,
                            "setAirConditionerType onResult: hpParamSetAck = $hpParamSetAck"
                        )
                        when (hpParamSetAck.result) {
                            0 -> {
                                mViewModel.postIdle()
                                ToastHelper.showSuccess(
                                    this@PowerHeatAddSettingsActivity,
                                    getString(R.string.toast_settings_succeeded)
                                )
                                finish()
                            }

                            else -> showSettingFailed(hpParamSetAck.result)
                        }
                    } else {
                        showSettingFailed(code)
                    }
                }
            })
    }


    /**
     * Always the first step when the zone layout changed; on success the probe command follows
     * instead of finishing.
     */
    fun sendZonesSettings(
        bleDeviceItemBean: BleDeviceItemBean,
        powerHeatSn: String,
        isSingleZone: Boolean
    ) {
        CommandSender.sendCommand(
            bleDeviceItemBean,
            PowerHeatCommandHelper.setZones(powerHeatSn, isSingleZone),
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "setZones onResult: code = $code packet = $packet")
                    if (packet != null) {
                        val readBytes = packet.payload
                        val hpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(readBytes)
                        XlogLogger.debugTagged(
                            TAG,
                            "setZones onResult: hpParamSetAck = $hpParamSetAck"
                        )
                        when (hpParamSetAck.result) {
                            0 -> {
                                // Started in lifecycleScope, so the pending probe command is
                                // cancelled if the activity is destroyed during the one second
                                // wait.
                                lifecycleScope.launch {
                                    delay(1000)
                                    XlogLogger.debugTagged(TAG, "onResult: 延迟1秒后再发送探头指令")
                                    sendProbeValue(bleDeviceItemBean, powerHeatSn, isSingleZone)
                                }
                            }

                            else -> showSettingFailed(hpParamSetAck.result)
                        }
                    } else {
                        showSettingFailed(code)
                    }
                }
            })
    }

    /**
     * Sends the inverted zone flag as the probe value: single zone sends false and dual zone sends
     * true. It then goes on to hot water or air conditioner type according to the stored flags.
     */
    fun sendProbeValue(
        bleDeviceItemBean: BleDeviceItemBean,
        powerHeatSn: String,
        isSingleZone: Boolean
    ) {
        CommandSender.sendCommand(
            bleDeviceItemBean,
            PowerHeatCommandHelper.setProbe(powerHeatSn, !isSingleZone),
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "setProbeValue onResult: code = $code packet = $packet")
                    if (packet != null) {
                        val readBytes = packet.payload
                        val hpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(readBytes)
                        XlogLogger.debugTagged(
                            TAG,
                            "setProbeValue onResult: hpParamSetAck = $hpParamSetAck"
                        )
                        when (hpParamSetAck.result) {
                            0 -> {
                                // Reads the flags set in checkAndSaveSettings, so the choice of
                                // next step reflects the state at the moment save was tapped.
                                if (mViewModel.isHotWaterChanged()) {
                                    sendHotWaterSettings(
                                        bleDeviceItemBean,
                                        powerHeatSn,
                                        isHotWaterEnabled
                                    )
                                } else if (mViewModel.isAirConditionerTypeChanged()) {
                                    sendAirConditionerType(
                                        bleDeviceItemBean,
                                        powerHeatSn,
                                        airConditionerType
                                    )
                                } else {
                                    mViewModel.postIdle()
                                    ToastHelper.showSuccess(
                                        this@PowerHeatAddSettingsActivity,
                                        getString(R.string.toast_settings_succeeded)
                                    )
                                    finish()
                                }
                            }

                            else -> showSettingFailed(hpParamSetAck.result)
                        }
                    } else {
                        showSettingFailed(code)
                    }
                }
            })
    }

    /**
     * Follows the zones and probe steps or starts the chain itself; on success it goes on to the
     * air conditioner type only if that flag is set.
     */
    fun sendHotWaterSettings(
        bleDeviceItemBean: BleDeviceItemBean,
        powerHeatSn: String,
        hotWaterEnable: Boolean
    ) {
        XlogLogger.debugTagged(
            TAG,
            "hotWaterSettings: powerHeatSn = $powerHeatSn hotWaterEnable = $hotWaterEnable"
        )
        CommandSender.sendCommand(
            bleDeviceItemBean,
            PowerHeatCommandHelper.setHotWater(powerHeatSn, hotWaterEnable),
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(TAG, "hotWaterSettings onResult: code = $code packet = $packet")
                    if (packet != null) {
                        val readBytes = packet.payload
                        val hpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(readBytes)
                        XlogLogger.debugTagged(
                            TAG,
                            "hotWaterSettings onResult: hpParamSetAck = $hpParamSetAck"
                        )
                        when (hpParamSetAck.result) {
                            0 -> {
                                if (mViewModel.isAirConditionerTypeChanged()) {
                                    sendAirConditionerType(
                                        bleDeviceItemBean,
                                        powerHeatSn,
                                        airConditionerType
                                    )
                                } else {
                                    mViewModel.postIdle()
                                    ToastHelper.showSuccess(
                                        this@PowerHeatAddSettingsActivity,
                                        getString(R.string.toast_settings_succeeded)
                                    )
                                    finish()
                                }
                            }

                            else -> showSettingFailed(hpParamSetAck.result)
                        }
                    } else {
                        showSettingFailed(code)
                    }
                }
            })
    }

    /**
     * Clears the loading state and shows a generic failure toast; the activity stays open, so the
     * user can change values and tap save again.
     */
    fun showSettingFailed(failedCode: Int) {
        mViewModel.postIdle()
        ToastHelper.showFailure(
            this,
            getString(R.string.toast_settings_failed)
        )
    }

    /**
     * Sends a system power off command for the current serial number; on success it only shows a
     * toast and neither closes the screen nor resends the settings.
     */
    fun switchMainSwitch() {
        // Returns before postLoading when there is no device bean, so no loading state appears.
        if (itemBean == null) {
            return
        }
        mViewModel.postLoading()
        val bleDeviceItemBean = itemBean!!.toBleDeviceItemBean()
        CommandSender.sendCommand(
            bleDeviceItemBean,
            PowerHeatCommandHelper.setSystemPower(mViewModel.getPowerHeatSn(), false),
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    // Clears loading before checking the result, so both the success and failure
                    // paths end idle.
                    mViewModel.postIdle()
                    XlogLogger.debugTagged(
                        TAG,
                        "switchMainSwitch onResult: code = $code packet = $packet"
                    )
                    if (packet != null) {
                        val readBytes = packet.payload
                        val hpParamSetAck = JtS1Heatpump.HPParamSetAck.parseFrom(readBytes)
                        XlogLogger.debugTagged(
                            TAG,
                            "switchMainSwitch onResult: hpParamSetAck = $hpParamSetAck"
                        )
                        when (hpParamSetAck.result) {
                            0 -> {
                                ToastHelper.showSuccess(
                                    this@PowerHeatAddSettingsActivity,
                                    getString(R.string.toast_settings_succeeded)
                                )
                            }

                            else -> showSettingFailed(hpParamSetAck.result)
                        }
                    } else {
                        showSettingFailed(code)
                    }
                }
            })
    }

    /**
     * The right button dismisses the dialog and turns the system off; the left button only
     * dismisses it.
     */
    fun showSaveConfirmDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.pop_title_notice)
            .setMessage(R.string.jt303_powerheat_settings_stop_system)
            .setLeftButton(R.string.button_cancel) { it?.dismiss() }
            .setRightButton(R.string.jt303_stopped_running_btn) {
                it?.dismiss()
                switchMainSwitch()
            }
            .build()
            .show()
    }

    private fun onNavigationClick(view: View) {
        handleBackAction()
    }

    /**
     * "Quit" drops the unsaved changes and finishes, while "cancel" keeps the user on the screen.
     */
    private fun showReturnConfirmDialog() {
        MessageDialog.Builder(this)
            .setMessage(R.string.switch_circuit_detail_return_confirm)
            .setRightButton(
                R.string.button_quit
            ) { dialog ->
                dialog.dismiss()
                finish()
            }
            .setLeftButton(R.string.button_cancel) { dialog -> dialog.dismiss() }
            .build()
            .show()
    }

    /**
     * Takes the current settings from the ext info bytes of the latest report and writes them both
     * to the controls and to the view model's current values, which later save and back checks
     * compare against.
     */
    fun updateViewFromExtInfo() {
        val hpUiReport = JT303DataHelper.getHpUiReport()
        val extInfo = hpUiReport.hpMaster.extInfo?.toByteArray()
        XlogLogger.debugTagged(TAG, "updateViewShow: extInfoBytes = ${ByteUtils.toHexString(extInfo)}")
        // An absent or empty ext info leaves both the controls and the stored current values
        // unchanged.
        if (extInfo == null || extInfo.size == 0) {
            return
        }
        // Byte 0: bit 1 set means not single zone, bit 2 means hot water enabled; byte 1: air conditioner type
        val singleZoneBit = ByteUtils.getBit(extInfo[0], 1)
        val hotWaterEnableBit = ByteUtils.getBit(extInfo[0], 2)
        // For example, if the bit is 1, the dual zone radio is checked and the stored current
        // single zone value is false.
        binding.rbDualZone.isChecked = singleZoneBit == 1
        mViewModel.setCurIsSingleZone(singleZoneBit != 1)
        binding.switchHotWater.isChecked = hotWaterEnableBit == 1
        mViewModel.setCurHotWaterSetting(hotWaterEnableBit == 1)
        // Masking with 0xff reads the byte as 0 to 255, so a byte of -1 becomes 255 and falls into
        // the heat-and-cool branch.
        val airConditionerType = extInfo[1].toInt() and 0xff
        when (airConditionerType) {
            0 -> {
                XlogLogger.debugTagged(TAG, "onResult: 空调类型 - 单暖")
                binding.rbHeatOnly.isChecked = true
            }

            2 -> {
                XlogLogger.debugTagged(TAG, "onResult: 空调类型 - 单冷")
                binding.rbCoolOnly.isChecked = true
            }

            else -> {
                XlogLogger.debugTagged(TAG, "onResult: 空调类型 - 冷暖")
                binding.rbHeatCool.isChecked = true
            }
        }
        // Stores the raw byte rather than the mapped radio choice, so a value such as 5 shows heat
        // and cool while the getter returns 1, and checkParamsHasChange then reports a change.
        mViewModel.setCurAirConditionerMode(airConditionerType)
    }

    // 0: heating only, 2: cooling only, 1: heating and cooling
    val airConditionerType: Int
        get() = when {
            // Read from the radios on every access: heat only wins over cool only, and any other
            // state, including none checked, gives 1.
            binding.rbHeatOnly.isChecked -> 0
            binding.rbCoolOnly.isChecked -> 2
            else -> 1
        }

    /**
     * Sends a tracking event with the button name and, when the serial number has at least four
     * characters, its first four as product_type; for "ABCD1234" that is "ABCD", and a
     * three-character serial number sends no product_type.
     */
    private fun trackAddSettings(buttonName: String, sn: String? = itemBean?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        val productType = if (!sn.isNullOrEmpty() && sn.length >= 4) {
            sn.substring(0, 4)
        } else {
            null
        }
        if (null != productType) {
            trackParams["product_type"] = productType
        }
        EFEventTrackManager.getInstance().trackEvent(
            "jt303_power_heat_add_set",
            trackParams
        )
    }

    /**
     * Reflects only the single zone radio's current checked state, read from the view each time it
     * is accessed.
     */
    val isSingleZone: Boolean
        get() = binding.rbSingleZone.isChecked

    /**
     * Read from the switch each time, so it always matches what the user currently sees.
     */
    val isHotWaterEnabled: Boolean
        get() = binding.switchHotWater.isChecked

}
