/*
 * Lets the user pair a device with a serial number and a water-tank size, then saves both. The SN
 * comes either from tv485ConnectedSn or from a pick in the user's device list. On start the screen
 * shows a loading layout and asks the view model for BLE status and the user device list. The
 * snListLiveData observer then calls bind485Sn, which reveals exactly one of the two SN sources.
 * Every input change re-runs isParamsValid to switch the title bar check icon, and tapping that
 * icon runs checkAndSaveSettings. View model results come back through the LiveData observers in
 * initObserver, which clear loading, show a toast and usually finish.
 */
package com.galrador.commonwidget.ui.activity.ft308

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.databinding.ActivityPowerGlowAddBinding
import com.galrador.commonwidget.popup.RefreshSelectListPopup
import com.galrador.commonwidget.ui.viewmodel.PowerGlowSettingsViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import app.device.DeviceNameHelper
import app.util.XlogLogger
import dialog.AlertDialog
import toast.ToastHelper as ToastUtils

@Route(path = "/CommonWidget/PowerGlowAddActivity")
class PowerGlowAddActivity : BaseDeviceSetActivity<ActivityPowerGlowAddBinding, PowerGlowSettingsViewModel>(), View.OnClickListener {

    /**
     * Built on first access, which happens in initUserSnPopup during initView. Each literal "%s"
     * in the not-found template is replaced with the device name by plain text replacement, so any
     * other format specifiers stay as they are.
     */
    private val userSnListPopup by lazy {
        var notFoundSnTemplate = getString(R.string.jt_common_eco_product_no_charger_found)
        val deviceName = getString(R.string.devicename_ft308)
        notFoundSnTemplate = notFoundSnTemplate.replace("%s", deviceName)
        RefreshSelectListPopup(this, notFoundSnTemplate)
    }

    /**
     * Shared by every trackEvent call, which clears it first so keys from an earlier event never
     * carry over.
     */
    private val map: MutableMap<String, Any> = HashMap()

    private fun showWarnDialog(msg: String) {
        MessageDialog.Builder(this).setMessage(msg)
            .setIconRes(R.drawable.icon_system_fill_warn).setCanceledOnTouchOutside(false)
            .setRightButton(R.string.button_ok) {
                it.dismiss()
            }.build().show()
    }

    private fun showUnbindConfirmDialog() {
        MessageDialog.Builder(this).setTitle(R.string.device_setting_unbind_title)
            .setMessage(R.string.device_setting_unbind_jt303_note)
            .setRightButton(R.string.device_setting_unbind_title) {
                // The unbind outcome arrives in the devBindAckLiveData observer, which clears
                // loading and finishes on result 0.
                trackEvent("unlink")
                mViewModel.postLoading()
                mViewModel.unbindDevice(itemBean?.toBleDeviceItemBean(), binding.tv485ConnectedSn.text.toString())
            }.setLeftButton(R.string.button_cancel) {
                it.dismiss()
            }.build().show()
    }

    private fun initInputListeners() {
        // Debounced so fast repeated taps on the picker row reach onClick only once.
        ClickUtils.applySingleDebouncing(arrayOf(binding.llUserSnList), this)
        // Both SN fields and the custom tank field feed updateCheckIcon, so the check icon follows
        // every edit.
        binding.tv485ConnectedSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCheckIcon()
            }
        })
        binding.tvMqttSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCheckIcon()
            }

        })

        binding.rgWaterTank.setOnCheckedChangeListener { _, checkedId ->
            XlogLogger.debugTagged(tag, "initListener: checkedId = $checkedId")
            // A preset size hides the custom input. Only rbWaterOther shows it, and any other id
            // leaves its visibility unchanged.
            if (checkedId == R.id.rbWater300 ||
                checkedId == R.id.rbWater400 ||
                checkedId == R.id.rbWater500
            ) {
                binding.llWaterOther.visibility = View.GONE
            } else if (checkedId == R.id.rbWaterOther) {
                binding.llWaterOther.visibility = View.VISIBLE
            }
            updateCheckIcon()
        }

        binding.etWaterTankOther.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCheckIcon()
            }
        })
    }

    private fun canBindDevice(): Boolean {
        val manager = MultiConnectManager
        if (manager.isBleConnected(itemBean?.toBleDeviceItemBean())) {
            return manager.isSnConnected(itemBean?.sn) ||
                    NetworkUtils.isConnected() ||
                    getCommuteType() != 1
        }
        return false
    }

    private fun initObserver() {
        mViewModel.bindAckLiveData.observe(this) {
            // A result of 0 counts as bound. The tank size is then sent in a second step, and its
            // outcome lands in settingsResultLiveData, which finishes the screen on success.
            if (it != null && it.result == 0) {
                mViewModel.setBindAcked(true)
                val waterTank = getSelectedWaterTank()
                if (waterTank != null && waterTank != 0) {
                    mViewModel.updateWaterTank(itemBean?.toBleDeviceItemBean(), it.devSn, waterTank)
                }
            } else {
                // On a failed or null ack, loading is cleared here because no follow-up call will
                // clear it.
                mViewModel.postIdle()
                ToastUtils.showError(this, getString(R.string.device_bt_binding_add_failure))
            }
        }

        mViewModel.devBindAckLiveData.observe(this) {
            mViewModel.postIdle()
            if (it != null && it.result == 0) {
                ToastUtils.showSuccess(this, getString(R.string.jt303_toast_unlink_successful))
                finish()
            } else {
                ToastUtils.showError(this, getString(R.string.jt303_toast_unlink_failed))
            }
        }

        mViewModel.settingsResultLiveData.observe(this) {
            mViewModel.postIdle()
            // Zero means the settings were saved; any other value is shown as a failure and keeps
            // the screen open.
            if (it != 0) {
                ToastUtils.showError(this, getString(R.string.toast_settings_failed))
            } else {
                ToastUtils.showSuccess(this, getString(R.string.toast_settings_succeeded))
                finish()
            }
        }

        mViewModel.snListLiveData.observe(this) {
            // Only the first SN is used. A null or empty list passes null, which makes bind485Sn
            // show the user list picker instead.
            if (!it.isNullOrEmpty()) {
                bind485Sn(it[0])
            } else {
                bind485Sn(null)
            }
        }

        mViewModel.userDeviceListLiveData.observe(this) {
            XlogLogger.debugTagged(tag, "initObserver: getUserDeviceListLiveData userDeviceList = $it")
            if (it != null) {
                // Entries whose sn equals the current tvMqttSn text are marked selected.
                userSnListPopup.setData(it.map {
                    SingleSelectBean(it.sn, it.sn == binding.tvMqttSn.text.toString())
                })
            }
            // Called even when the list is null, so the spinner started by a refresh always stops.
            userSnListPopup.hideLoading()
        }
    }



    private fun initUserSnPopup() {
        userSnListPopup.setOnItemSelectListener(object : RefreshSelectListPopup.OnItemSelectListener {
            override fun onItemSelected(bean: SingleSelectBean?) {
                if (bean != null) {
                    // Looks up the full record in the cached list by SN. An entry that is not
                    // isSupportAdd opens the firmware popup and leaves the current selection
                    // unchanged, and an SN missing from the cache does nothing.
                    val tempSelect = mViewModel.userDeviceListLiveData.value?.find {
                        it.sn == bean.content
                    }
                    XlogLogger.debugTagged(tag, "onItemSelected: tempSelect = $tempSelect")
                    if (tempSelect != null) {
                        if (tempSelect.isSupportAdd) {
                            binding.tvMqttSn.text = bean.content
                        } else {
                            showFirmwareLowPopup()
                        }
                    }
                }
            }
        })
        userSnListPopup.setOnRefreshClick {
            val bean = itemBean
            if (bean != null) {
                // The reload result reaches the userDeviceListLiveData observer, which refills the
                // popup and hides this spinner.
                userSnListPopup.showLoading()
                mViewModel.loadUserDeviceList(bean.sn)
            }
        }
    }


    /**
     * Valid means a non-empty SN and a tank size that is neither null nor 0. With Other checked,
     * "abc" parses to null and is invalid, while "-5" parses to -5 and passes.
     */
    private fun isParamsValid(): Boolean {
        val curSelectedSn = getSelectedSn()
        XlogLogger.debugTagged(tag, "isParamsValid: curSelectedSn = $curSelectedSn")
        if (curSelectedSn.isEmpty()) {
            return false
        }
        val waterTank = getSelectedWaterTank()
        XlogLogger.debugTagged(tag, "isParamsValid: waterTank = $waterTank")
        return waterTank != null && waterTank != 0
    }

    fun showUnboundLayout() {
        // Loading state shown until bind485Sn swaps in the content and actions.
        binding.llLoading.visibility = View.VISIBLE
        binding.tv485ConnectedSn.visibility = View.GONE
        binding.llUserSnList.visibility = View.GONE

        binding.llContent.visibility = View.GONE
        binding.llActions.visibility = View.GONE
    }

    private fun showExitConfirmDialog() {
        MessageDialog.Builder(this).setMessage(R.string.switch_circuit_detail_return_confirm)
            .setRightButton(R.string.button_quit, {
                it.dismiss()
                finish()
            }).setLeftButton(R.string.button_cancel, {
                it.dismiss()
            }).build().show()
    }

    public override fun initListeners() {
        super.initListeners()
        // The status check runs first so the loading layout is up before the user list request
        // starts.
        checkDeviceStatus()
        val bean = itemBean
        if (bean != null) {
            mViewModel.loadUserDeviceList(bean.sn)
        }
    }

    fun checkDeviceStatus() {
        val bean = itemBean
        if (bean != null) {
            showUnboundLayout()
            mViewModel.checkBleStatus(bean.toBleDeviceItemBean())
        }
    }

    public override fun initView() {
        // Paired with trackPageEnd in onDestroy under the same page name.
        EFEventTrackManager.getInstance().trackPageStart("jt303_power_glow_setting", null)
        ImmersionBar.with(this).init()

        binding.titleBar.initDefault().setTitle(getString(R.string.jt303_powerglow_add_pg_tittle))
            .setOnBackClickListener {
                handleBack()
            }.setRightIcon(R.drawable.ic_title_check_disable).setOnRightIconClickListener{
                XlogLogger.debugTagged(tag, "OnRightTextClickListener")
                checkAndSaveSettings()
            }
        initInputListeners()
        initObserver()
        initUserSnPopup()
    }

    private fun updateCheckIcon() {
        if (isParamsValid()) {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }

    fun getSelectedWaterTank(): Int? {
        // The first checked button wins. Presets give 300, 400 or 500, Other gives the trimmed
        // input parsed as Int (" 250 " gives 250, empty gives null), and no checked button gives
        // null.
        val result = when {
            binding.rbWater300.isChecked -> {300}
            binding.rbWater400.isChecked -> {400}
            binding.rbWater500.isChecked -> {500}
            binding.rbWaterOther.isChecked -> {binding.etWaterTankOther.text.toString().trim().toIntOrNull()}
            else -> null
        }
        XlogLogger.debugTagged(tag, "getCurSelectedWaterTank: result = $result")
        return result
    }

    private fun checkAndSaveSettings() {
        if (!isParamsValid()) {
            showToast(R.string.jt303_toast_invalid_number)
            updateCheckIcon()
            return
        }
        // These re-checks repeat isParamsValid so that curSelectedSn and curWaterTank are known
        // non-empty and non-null below.
        val curSelectedSn = getSelectedSn()
        if (curSelectedSn.isEmpty()) {
            XlogLogger.debugTagged(tag, "checkAndSaveSettings: sn == $curSelectedSn")
            return
        }
        val curWaterTank = getSelectedWaterTank()
        if (curWaterTank == null || curWaterTank == 0) {
            return
        }
        trackEvent("save")
        XlogLogger.debugTagged(tag, "checkAndSaveSettings: isAlreadyBind = ${mViewModel.isAlreadyBind()}")
        // An already bound device only gets its tank size updated. Otherwise it is bound first,
        // and the bind ack observer sends the tank size afterwards.
        if (mViewModel.isAlreadyBind()) {
            mViewModel.postLoading()
            mViewModel.updateWaterTank(itemBean?.toBleDeviceItemBean(), curSelectedSn, curWaterTank)
        } else {
            val commuteType = getCommuteType()
            // A list-picked SN (type 1) needs the device's IoT link. Without it a warning dialog
            // is shown and nothing is sent.
            if (commuteType == 1) {
                val manager = MultiConnectManager
                if (!manager.isIotConnected(itemBean?.toBleDeviceItemBean())) {
                    // Product type falls back to 0 when itemBean is null.
                    val deviceNameHtml = DeviceNameHelper.getDeviceNameHtml(itemBean?.productType ?: 0, 0).toString()
                    var warnStr = StringUtils.getString(
                        R.string.dc_ev_charger_add_popup_iot_not_note, deviceNameHtml,
                        getString(R.string.device_ac305_product_name)
                    )
                    showWarnDialog(warnStr)
                    return
                }
            }
            mViewModel.postLoading()
            mViewModel.bindDevice(itemBean?.toBleDeviceItemBean(), curSelectedSn, commuteType)
        }
    }


    // 1 when the SN is picked from the user device list, otherwise 0
    private fun getCommuteType(): Int {
        var selectedCommuteType = 0
        // Based only on picker visibility, not on whether an SN was chosen. While the loading
        // layout hides both sources, the type is 0.
        if (binding.llUserSnList.isVisible) {
            XlogLogger.debugTagged(tag, "getCurCommuteType: llUserSnList.isVisible = ${binding.llUserSnList.isVisible}")
            selectedCommuteType = 1
        }
        return selectedCommuteType
    }

    private fun getSelectedSn(): String {
        // The tv485ConnectedSn value takes priority when it is visible and filled. If neither
        // source is usable the result is "", which isParamsValid rejects.
        if (binding.tv485ConnectedSn.isVisible && binding.tv485ConnectedSn.text.isNotEmpty()) {
            return binding.tv485ConnectedSn.text.toString()
        } else if (binding.llUserSnList.isVisible && binding.tvMqttSn.text.isNotEmpty()) {
            return binding.tvMqttSn.text.toString()
        }
        return ""
    }

    public override fun createBinding(): ActivityPowerGlowAddBinding {
        return ActivityPowerGlowAddBinding.inflate(layoutInflater)
    }

    private fun handleBack() {
        trackEvent("back")
        // Any difference between the bound SN and the current selection asks before leaving,
        // including a selection cleared to "".
        if (mViewModel.getBoundSn() != getSelectedSn()) {
            showExitConfirmDialog()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Routes the system back key through the same tracking and unsaved-change check as the
        // title bar back button.
        handleBack()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llUserSnList -> {
                showUserSnList()
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("jt303_power_glow_setting", ResetTrackingParams.buildParams(itemBean?.sn))
    }

    private fun showUserSnList() {
        userSnListPopup.setMaxHeight(80)
        // Showing a popup on a finishing or destroyed activity can fail, so it is skipped in those
        // states.
        if (!isFinishing && !isActivityDestroyed && !isDestroyed) {
            userSnListPopup.showPopupWindow(binding.llUserSnList)
            // Cached data is applied after showing, so the current tvMqttSn is marked selected
            // without waiting for a reload.
            mViewModel.userDeviceListLiveData.value?.let { list ->
                val curSelectedSn = binding.tvMqttSn.text.toString()
                userSnListPopup.setData(list.map {
                    SingleSelectBean(it.sn, it.sn == curSelectedSn)
                })
            }
        }
    }

    /**
     * The default sn is read from itemBean at each call.
     */
    private fun trackEvent(buttonName: String, sn: String? = itemBean?.sn) {
        map.clear()
        map["button_name"] = buttonName
        // The first four SN characters go in as product_type, so "ABCD1234" gives "ABCD". SNs
        // shorter than four characters leave the key out.
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_power_glow_setting", map)
    }

    fun showFirmwareLowPopup() {
        val deviceName = getString(R.string.devicename_ft308)
        // The device name fills both placeholders of the firmware message.
        val template = getString(R.string.jt_eco_device_firmware_low_popup, deviceName, deviceName)
        AlertDialog.Builder(this).setIcon(R.drawable.icon_system_fill_warn).setMessage(template)
            .setPositiveButton(R.string.button_ok) { dialog -> dialog?.dismiss() }.create().show()
    }


    fun resetState() {

    }


    fun bind485Sn(sn: String?) {
        // Ends the loading state and makes exactly one SN source visible. getSelectedSn and
        // getCommuteType read that visibility, so swapping it changes both the SN that gets saved
        // and the bind type.
        binding.llLoading.visibility = View.GONE
        if (sn.isNullOrEmpty()) {
            binding.tv485ConnectedSn.visibility = View.GONE
            binding.llUserSnList.visibility = View.VISIBLE
        } else {
            binding.tv485ConnectedSn.visibility = View.VISIBLE
            binding.tv485ConnectedSn.text = sn
            binding.llUserSnList.visibility = View.GONE
        }
        binding.llContent.visibility = View.VISIBLE
        binding.llActions.visibility = View.VISIBLE
    }
}
