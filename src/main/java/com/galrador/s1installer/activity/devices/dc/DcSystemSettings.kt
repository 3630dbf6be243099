/*
 * Keeps each inverter value in the tag of the TextView that shows it, so the tags are the screen's
 * state. refreshState reads the tags to enable Save, and save reads them back into a
 * DcEMSSettingBean. Values read from the EMS go through the same handlers (PowerSelected,
 * VoltageSelected, VoltageRangeSelected) as values typed in. A successful write stores the MPPT
 * range and closes the screen; a failed one keeps every value so Save can be tried again.
 */
package com.galrador.s1installer.activity.devices.dc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
import androidx.activity.result.contract.ActivityResultContracts
import app.popup.MPPTEditPopupWindow
import app.popup.MpptRange
import ble.ResultCallback
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.base.BaseConnectActivity
import com.galrador.s1installer.activity.base.BaseConnectViewModel
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.bean.dc.DcEMSSettingBean
import com.galrador.s1installer.databinding.ActivityDcSystemSettingBinding
import com.galrador.s1installer.utils.DcCommandSender
import popup.PopupItem

/**
 * The DC system's inverter settings (the "generalSettings" item of the DC settings, and the step
 * after the PV wiring): inverter brand (BrandListActivity), model, rated output power, withstand
 * voltage and MPPT voltage range. They are read from the EMS (DcCommandSender.getDcEmsConfig) once
 * the system is reachable and written back with Save (setDcEmsConfig, which also marks the app's
 * set-up done). Each picked value is kept in its field's tag; Save is enabled once all are set.
 */
class DcSystemSettings : BaseConnectActivity<ActivityDcSystemSettingBinding, BaseConnectViewModel>() {

    private val brandLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // The code goes into the tag, which save sends, and the name goes into the text; a
            // cancel, or a result with no data, leaves the brand as it was.
            binding.tvBrand.tag = data.getStringExtra(BrandListActivity.KEY_SELECT_BRANCH_CODE)
            binding.tvBrand.text = data.getStringExtra(BrandListActivity.KEY_SELECT_BRANCH_NAME)
            refreshState()
        }
    }

    override fun createBinding(): ActivityDcSystemSettingBinding =
        ActivityDcSystemSettingBinding.inflate(layoutInflater)

    override fun initView() {
        binding.toolbar.setOnBackClickListener { finish() }
        binding.llBrand.setOnClickListener {
            // The current code is handed to the list under the same key it returns, or an empty
            // string when no brand is set.
            brandLauncher.launch(
                Intent(this, BrandListActivity::class.java)
                    .putExtra(BrandListActivity.KEY_SELECT_BRANCH_CODE, binding.tvBrand.tag as? String ?: "")
            )
        }
        // Model, output power and voltage share one input dialog; they differ only in the input
        // type, the text watcher and the handler that receives the confirmed text.
        binding.llModel.setOnClickListener {
            showInput(R.string.dc_settings_inverter_pagetittle, binding.tvModel.tag as? String, InputType.TYPE_CLASS_TEXT,
                NameInputWatcher(), ModelSelected(this))
        }
        binding.llOutput.setOnClickListener {
            showInput(R.string.dc_settings_inverter_pagetittle, binding.tvOutputPower.tag as? String, InputType.TYPE_CLASS_NUMBER,
                RangeInputWatcher(), PowerSelected(this))
        }
        binding.llVoltage.setOnClickListener {
            showInput(R.string.dc_settings_inverter_pagetittle, binding.tvVoltage.tag as? String, InputType.TYPE_CLASS_NUMBER,
                ShortValueWatcher(this), VoltageSelected(this))
        }
        binding.llVoltageRange.setOnClickListener {
            // The range tag holds a PopupItem (from, to). With none set, the popup opens with both
            // ends empty, and its result is wrapped back into a PopupItem for
            // VoltageRangeSelected.
            val range = binding.tvVoltageRange.tag as? PopupItem
            MPPTEditPopupWindow(this, MpptRange(range?.from ?: "", range?.to ?: "")).apply {
                callback = { VoltageRangeSelected(this@DcSystemSettings).invoke(PopupItem(it.minVoltage, it.maxVoltage)) }
            }.show()
        }
        binding.btnSave.setOnClickListener { save() }
        refreshState()
    }

    private fun showInput(
        title: Int,
        value: String?,
        inputType: Int,
        watcher: MessageDialog.TextChangeListener,
        onConfirm: (String) -> Unit,
    ) {
        // The dialog is prefilled with value, or left empty when it is null. Confirm passes the
        // trimmed text, so " 500 " arrives as "500", and then closes; Cancel only dismisses.
        MessageDialog.Builder(this)
            .setTitle(title)
            .setInput(true, "")
            .setInputText(value ?: "")
            .setInputType(inputType)
            .setTextChangeListener(watcher)
            .setLeftButton(R.string.button_cancel) { it.dismiss() }
            .setRightButton(R.string.button_confirm) { dialog ->
                onConfirm(dialog.inputText.trim())
                dialog.dismiss()
            }
            .build()
            .show()
    }

    /**
     * requestType is not used here, and getDcEmsConfig is called without a config-type argument; a
     * null result leaves the screen as it is.
     */
    override fun requestData(requestType: Int) {
        DcCommandSender.getDcEmsConfig(object : ResultCallback<DcEMSSettingBean> {
            override fun onSuccess(result: DcEMSSettingBean?) {
                result ?: return
                runOnUiThread { showConfig(result) }
            }
        })
    }

    private fun showConfig(config: DcEMSSettingBean) {
        // Only values the EMS reports as set are shown. An empty brand code or a zero power,
        // voltage or MPPT max is skipped, so that field stays unset and Save stays disabled. The
        // brand's text shows its code, because no name comes back here.
        if (config.brandCode.isNotEmpty()) {
            binding.tvBrand.tag = config.brandCode
            binding.tvBrand.text = config.brandCode
        }
        // Floats are truncated before display, so 3600.7 becomes "3600".
        if (config.mpptRatePower > 0) PowerSelected(this).invoke(config.mpptRatePower.toInt().toString())
        if (config.mpptWithStand > 0) VoltageSelected(this).invoke(config.mpptWithStand.toInt().toString())
        // The range counts as set when its max is positive; its min may be 0, and it is then shown
        // as "0".
        if (config.mpptMax > 0) {
            VoltageRangeSelected(this).invoke(PopupItem(config.mpptMin.toInt().toString(), config.mpptMax.toInt().toString()))
        }
        refreshState()
    }

    /** Save is enabled once the brand, output power, voltage and MPPT range are all set. */
    fun refreshState() {
        // A null tag means the field was never set. The model is not among these checks, so Save
        // can be enabled without one.
        binding.btnSave.isEnabled = binding.tvBrand.tag != null && binding.tvOutputPower.tag != null &&
            binding.tvVoltage.tag != null && binding.tvVoltageRange.tag != null
    }

    fun powerUnit(): String = "W"

    fun voltageUnit(): String = "V"

    private fun save() {
        // With no range tag, save does nothing; refreshState keeps the button disabled in that
        // case.
        val range = binding.tvVoltageRange.tag as? PopupItem ?: return
        val config = DcEMSSettingBean().apply {
            brandCode = binding.tvBrand.tag as? String ?: ""
            // Tags hold strings; one that does not parse as a number is sent as 0, while "3600"
            // becomes 3600.0f.
            mpptRatePower = (binding.tvOutputPower.tag as? String)?.toFloatOrNull() ?: 0f
            mpptWithStand = (binding.tvVoltage.tag as? String)?.toFloatOrNull() ?: 0f
            mpptMin = range.from?.toFloatOrNull() ?: 0f
            mpptMax = range.to?.toFloatOrNull() ?: 0f
        }
        // showLoading here and postIdle in both callbacks bracket the write.
        showLoading()
        DcCommandSender.setDcEmsConfig(config, DcCommandSender.EMS_CONFIG_NORMAL, object : ResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                runOnUiThread {
                    viewModel.postIdle()
                    // The written MPPT min and max are handed to DcCommandSender.saveMpptRange as
                    // a pair before the screen closes.
                    DcCommandSender.saveMpptRange(config.mpptMin to config.mpptMax)
                    finish()
                }
            }

            override fun onError(code: Int, msg: String?) {
                runOnUiThread {
                    viewModel.postIdle()
                    // The screen stays open with every tag kept, so the same values can be saved
                    // again.
                    showDeviceNotConnected()
                }
            }
        })
    }

    /** A limit of a value typed in: [min] to [max], both allowed. */
    class Limit(val min: Int, val max: Int)

    /** The limits of the values typed in on this screen. */
    object Limits {
        /** Rated output power (W); guessed, no file gives it (the input takes up to 5 digits). */
        fun powerLimits() = Limit(1, 99999)

        /** Withstand voltage (V); the MPPT range dialog's own bounds (50 to 1000 V). */
        fun voltageLimits() = Limit(50, 1000)
    }

    companion object {
        const val KEY_POSITION = "keyPosition"

        val limits = Limits

        /**
         * The system bean travels under BaseSystemActivity's key; position is stored under
         * KEY_POSITION and is "default" when the caller gives none.
         */
        fun launch(context: Context, systemDeviceBean: SystemDeviceBean?, position: String = "default") {
            val intent = Intent(context, DcSystemSettings::class.java)
            intent.putExtra(BaseSystemActivity.KEY_SYSTEM_DEVICE_BEAN, systemDeviceBean)
            intent.putExtra(KEY_POSITION, position)
            context.startActivity(intent)
        }
    }
}
