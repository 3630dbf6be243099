/*
 * Lets the user bind an EV charger to the device in itemBean and set two charging parameters: the
 * expected charging energy in kWh and the state of charge at which off-grid charging stops.
 * loadEvChargingData reads any stored parameters from JT303DataHelper and sets alreadyBind. When
 * nothing is stored, initListeners asks the view model for a 485-connected charger and for the
 * user's device list. The result decides whether a fixed SN or a selectable SN list is shown. The
 * title-bar check calls checkAndSaveSettings, which binds first if needed and then pushes the
 * parameters. LiveData observers turn each result into a toast, postIdle and usually finish, and
 * the origin values kept beside the current ones decide whether leaving needs confirmation.
 */
package com.galrador.commonwidget.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.bean.SingleSelectBean
import com.galrador.commonwidget.databinding.ActivityEvChargingSettingsBinding
import com.galrador.commonwidget.popup.CommonSeekBarPopup
import com.galrador.commonwidget.popup.RefreshSelectListPopup
import com.galrador.commonwidget.ui.viewmodel.EvChargingSettingsViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import app.device.DeviceNameHelper
import app.config.ApNetworkChecker
import units.UnitConverter
import toast.ToastHelper as ToastUtil

@Route(path = "/CommonWidget/EvChargingSettingsActivity")
class EvChargingSettingsActivity : BaseDeviceSetActivity<ActivityEvChargingSettingsBinding, EvChargingSettingsViewModel>(), View.OnClickListener {
    
    /**
     * Created lazily, but setupUserSnPopup touches it during initView, so it exists from then on.
     * It is shared by the device-list observer, showUserSnList and the refresh handler.
     */
    private val userSnListPopup: RefreshSelectListPopup by lazy { RefreshSelectListPopup(this) }
    
    /**
     * Reused by every trackButtonClick call and cleared each time, so no key from an earlier event
     * is left in it.
     */
    private val trackParams: MutableMap<String, Any> = HashMap()
    
    override fun createBinding(): ActivityEvChargingSettingsBinding {
        return ActivityEvChargingSettingsBinding.inflate(layoutInflater)
    }
    
    override fun initListeners() {
        super.initListeners()
        // Copied to a local so the null check smart-casts. The queries run only when alreadyBind
        // is false, and that flag is set by loadEvChargingData.
        val bean = itemBean
        if (bean != null && !viewModel.alreadyBind) {
            viewModel.queryEv485ChargingList(bean.toBleDeviceItemBean())
            viewModel.getUserDeviceListByJtSn(bean.sn)
        }
    }
    
    /**
     * Valid means getCurrentSn found a non-empty SN in whichever SN view is currently visible.
     */
    private fun hasValidSn(): Boolean {
        return getCurrentSn().isNotEmpty()
    }
    
    /**
     * Called only from the two SN text watchers, so the icon follows text changes rather than
     * visibility changes.
     */
    private fun updateTitleCheckState() {
        if (hasValidSn()) {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            binding.titleBar.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }
    
    /**
     * The product_type key holds the first four characters of the SN; for example "ABCD1234" gives
     * "ABCD". A null SN, or one shorter than four characters, leaves the key out.
     */
    private fun trackButtonClick(buttonName: String, sn: String? = itemBean?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            trackParams["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEventWithParams("jt303_ppulse_setting", trackParams)
    }
    
    // Ask for confirmation before leaving when any setting differs from the loaded values
    private fun handleBack() {
        trackButtonClick("back")
        // When no binding was loaded, the origin values are whatever defaults the view model
        // holds.
        val isSnUnchanged = viewModel.originSn == getCurrentSn()
        // A power change alone forces the dialog; with equal power, the result is true only if the
        // SN changed. Example: power 10/10, same SN and SOC 80/80 finishes directly.
        val isSnOrPowerChanged = if (viewModel.curExpectedPowerValue == viewModel.originExpectedPowerValue) !isSnUnchanged else true
        if (viewModel.curStopSocValue != viewModel.originStopSocValue || isSnOrPowerChanged) {
            showExitConfirm()
        } else {
            finish()
        }
    }
    
    override fun initView() {
        // Page start with no parameters, paired with trackPageEnd in onDestroy.
        EFEventTrackManager.getInstance().trackEventWithParams("jt303_ppulse_setting", null)
        ImmersionBar.with(this).init()
        
        // The right icon starts disabled but stays clickable; an empty SN is rejected later by
        // checkAndSaveSettings with a toast.
        binding.titleBar.initDefault()
            .setTitle(getString(R.string.device_ac305_product_name))
            .setOnBackClickListener {
                handleBack()
            }
            .setRightIcon(R.drawable.ic_title_check_disable)
            .setOnRightIconClickListener {
                XlogLogger.debugTagged(TAG, "OnRightTextClickListener")
                checkAndSaveSettings()
            }
        
        // Watchers are attached before loadEvChargingData writes the stored SN into
        // tv485ConnectedSn, so that write already enables the check icon.
        bindInputListeners()
        loadEvChargingData()
        // Must follow loadEvChargingData so the summary shows the loaded values instead of the
        // view model defaults.
        updateSummaryTexts()
        initObservers()
        setupUserSnPopup()
    }
    
    private fun bindInputListeners() {
        // All four views route to onClick, with repeated taps within the debounce window ignored.
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.llUserSnList, binding.llChargeOnHybrid, binding.llChargeOffGrid, binding.tvUnlink), this)
        
        binding.tv485ConnectedSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTitleCheckState()
            }
        })
        
        binding.tvMqttSn.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateTitleCheckState()
            }
        })
    }
    
    private fun loadEvChargingData() {
        
        // Only the first entry of the parameter list is used. The data must be both flagged ready
        // and non-empty to count as bound.
        if (JT303DataHelper.isEvChargingDataReady() && JT303DataHelper.getEvChargingParamList().isNotEmpty()) {
            XlogLogger.debugTagged(TAG, "initEvChargingData: mEVChargingParamList = ${JT303DataHelper.getEvChargingParamList()}")
            val evChargingParams = JT303DataHelper.getEvChargingParamList()[0]
            XlogLogger.debugTagged(TAG, "initEvChargingData: evChargingParams = $evChargingParams")
            
            // Current and origin values come from the same source, so leaving without edits passes
            // handleBack straight to finish.
            viewModel.curExpectedPowerValue = UnitConverter.toKwh(evChargingParams.getExpectChargingEnergy())
            viewModel.curStopSocValue = evChargingParams.getStopChargingSoc()
            viewModel.curSn = evChargingParams.getEvSn()
            viewModel.originExpectedPowerValue = UnitConverter.toKwh(evChargingParams.getExpectChargingEnergy())
            viewModel.originStopSocValue = evChargingParams.getStopChargingSoc()
            viewModel.originSn = evChargingParams.getEvSn()
            
            binding.tv485ConnectedSn.visibility = View.VISIBLE
            binding.tv485ConnectedSn.text = evChargingParams.getEvSn()
            binding.llUserSnList.visibility = View.GONE
            binding.loading485View.visibility = View.GONE
            binding.tvUnlink.visibility = View.VISIBLE
            binding.unlinkDivider.visibility = View.VISIBLE
            // With this flag set, saving skips binding and only sends parameters, and
            // initListeners skips the charger and device queries.
            viewModel.alreadyBind = true
            
        } else {
            // The SN views keep their layout state here until the 485 list observer decides which
            // one to show.
            binding.tvUnlink.visibility = View.GONE
            binding.unlinkDivider.visibility = View.GONE
            viewModel.alreadyBind = false
        }
    }
    
    private fun updateSummaryTexts() {
        binding.tvChargeOnHybridValue.text = viewModel.curExpectedPowerValue.toString()
        binding.tvChargeOffGridValue.text = viewModel.curStopSocValue.toString()
        // The note embeds the number plus the kWh unit string, and the SOC note below embeds the
        // number plus "%".
        binding.tvChargeOnHybridNote.text = getString(R.string.jt303_ev_charger_munimal_energy_note_short, viewModel.curExpectedPowerValue.toString() + getString(R.string.unit_kwh))
        binding.tvChargeOffGridNote.text = getString(R.string.jt303_ev_charger_offgrid_charge_soc_note_short, viewModel.curStopSocValue.toString() + "%")
    }
    
    private fun initObservers() {
        // On success the loading state is kept and the parameters are sent at once, using the SN
        // returned by the bind result. postIdle then comes from the setEVChargingParam observer.
        viewModel.bindEvChargingLiveData.observe(this) { result ->
            if (result != null && result.result == 0) {
                viewModel.alreadyBind = true
                val bleDeviceItem = itemBean?.toBleDeviceItemBean()
                val evSn = result.evSn
                val curExpectedPowerValue = viewModel.curExpectedPowerValue
                val curStopSocValue = viewModel.curStopSocValue
                viewModel.setEvChargingParam(bleDeviceItem, evSn, curExpectedPowerValue, curStopSocValue)
            } else {
                viewModel.postIdle()
                ToastUtil.showError(this, getString(R.string.device_bt_binding_add_failure))
            }
        }
        
        // Success also clears the stored bound SN in JT303DataHelper before the screen closes.
        viewModel.unbindEvChargingLiveData.observe(this) { result ->
            viewModel.postIdle()
            if (result != null && result == 0) {
                ToastUtil.showSuccess(this, getString(R.string.jt303_toast_unlink_successful))
                JT303DataHelper.setBoundEvSn("")
                finish()
            } else {
                ToastUtil.showError(this, getString(R.string.jt303_unlink_failed))
            }
        }
        
        // The final step of both the save path and the bind path: a result of 0 closes the screen,
        // and anything else keeps it open with an error toast.
        viewModel.setEVChargingParamLiveData.observe(this) { result ->
            viewModel.postIdle()
            if (result != null && result == 0) {
                ToastUtil.showSuccess(this, getString(R.string.toast_settings_succeeded))
                finish()
            } else {
                ToastUtil.showError(this, getString(R.string.toast_settings_failed))
            }
        }
        
        // A found charger shows its first SN as fixed text. A null or empty list shows the
        // selectable user SN list instead, which makes getBindMode return 1.
        viewModel.get485EvChargingListLiveData.observe(this) { ev485List ->
            binding.loading485View.visibility = View.GONE
            if (ev485List != null && ev485List.isNotEmpty()) {
                binding.tv485ConnectedSn.visibility = View.VISIBLE
                binding.tv485ConnectedSn.text = ev485List[0]
                binding.llUserSnList.visibility = View.GONE
            } else {
                binding.tv485ConnectedSn.visibility = View.GONE
                binding.llUserSnList.visibility = View.VISIBLE
            }
        }
        
        // Each device is marked selected when its SN equals the SN currently shown. hideLoading
        // runs even for a null list, so the refresh spinner always stops.
        viewModel.userDeviceListLiveData.observe(this) { devices ->
            XlogLogger.debugTagged(TAG, "initObserver: getUserDeviceListLiveData userDeviceList = $devices")
            if (devices != null) {
                userSnListPopup.setData(devices.map { dev ->
                    SingleSelectBean(dev.sn, dev.sn == binding.tvMqttSn.text.toString())
                })
            }
            userSnListPopup.hideLoading()
        }
    }
    
    /**
     * Picking an item writes tvMqttSn, which fires its text watcher and refreshes the title icon.
     */
    private fun setupUserSnPopup() {
        userSnListPopup.setOnItemSelectListener(object : RefreshSelectListPopup.OnItemSelectListener {
            override fun onItemSelected(selectBean: SingleSelectBean?) {
                selectBean?.let {
                    binding.tvMqttSn.text = it.content
                }
            }
        })
        
        // Refresh does nothing without an itemBean, because the query needs its SN.
        userSnListPopup.setOnRefreshClick {
            itemBean?.let {
                userSnListPopup.showLoading()
                viewModel.getUserDeviceListByJtSn(it.sn)
            }
        }
    }
    
    fun checkAndSaveSettings() {
        if (!hasValidSn()) {
            showToast(R.string.jt303_toast_invalid_number)
            return
        }
        
        val sn = getCurrentSn()
        if (sn.isEmpty()) {
            XlogLogger.debugTagged(TAG, "checkAndSaveSettings: sn == $sn")
            return
        }
        
        trackButtonClick("save")
        XlogLogger.debugTagged(TAG, "checkAndSaveSettings: isAlreadyBind = ${viewModel.alreadyBind}")
        
        // Already bound: only the parameters are sent. The loading state stays until
        // setEVChargingParamLiveData reports.
        if (viewModel.alreadyBind) {
            viewModel.postLoading()
            val bleDeviceItem = itemBean?.toBleDeviceItemBean()
            val curExpectedPowerValue = viewModel.curExpectedPowerValue
            val curStopSocValue = viewModel.curStopSocValue
            viewModel.setEvChargingParam(bleDeviceItem, sn, curExpectedPowerValue, curStopSocValue)
        } else {
            // Mode 1, the manually chosen SN, needs the device's IoT link. Without it an error
            // dialog names the device and product, and nothing is sent.
            val commuType = getBindMode()
            if (commuType == 1 && !MultiConnectManager.isIotConnected(itemBean?.toBleDeviceItemBean())) {
                val deviceName = DeviceNameHelper.getDeviceNameHtml(itemBean?.productType ?: 0, 0).toString()
                val productName = getString(R.string.device_ac305_product_name)
                showErrorDialog(StringUtils.getString(R.string.dc_ev_charger_add_popup_iot_not_note, deviceName, productName))
                return
            }
            
            viewModel.postLoading()
            // The bind result comes back through bindEvChargingLiveData, which then sends the
            // parameters.
            viewModel.bindEvCharging(itemBean?.toBleDeviceItemBean(), sn, commuType)
        }
    }
    
    // 1 while the user SN list is shown, otherwise 0
    private fun getBindMode(): Int {
        var commuType = 0
        if (binding.llUserSnList.isVisible) {
            XlogLogger.debugTagged(TAG, "getCurCommuteType: llUserSnList.isVisible = ${binding.llUserSnList.isVisible}")
            commuType = 1
        }
        return commuType
    }
    
    /**
     * The 485 SN takes priority over the user-selected SN. A view counts only while it is visible
     * and its text is non-empty; otherwise the result is "".
     */
    fun getCurrentSn(): String {
        return when {
            binding.tv485ConnectedSn.isVisible && binding.tv485ConnectedSn.text.isNotEmpty() -> binding.tv485ConnectedSn.text.toString()
            binding.llUserSnList.isVisible && binding.tvMqttSn.text.isNotEmpty() -> binding.tvMqttSn.text.toString()
            else -> ""
        }
    }
    
    /**
     * Does not call super, so the activity closes only when handleBack calls finish.
     */
    override fun onBackPressed() {
        handleBack()
    }
    
    /**
     * Quit discards unsaved edits, because the values live only in the view model until saved.
     */
    private fun showExitConfirm() {
        MessageDialog.Builder(this)
            .setMessage(R.string.switch_circuit_detail_return_confirm)
            .setRightButton(R.string.button_quit) {
                it.dismiss()
                finish()
            }
            .setLeftButton(R.string.button_cancel) {
                it.dismiss()
            }
            .build()
            .show()
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llUserSnList -> {
                showUserSnList()
            }
            R.id.llChargeOnHybrid -> {
                showHybridEnergyDialog(viewModel.curExpectedPowerValue)
            }
            R.id.llChargeOffGrid -> {
                showOffGridChargeSocDialog(viewModel.curStopSocValue)
            }
            R.id.tvUnlink -> {
                // Unlinking needs both a BLE connection to the device and a usable network;
                // otherwise an error dialog explains the requirement.
                if (MultiConnectManager.isBleConnected(itemBean?.toBleDeviceItemBean()) && ApNetworkChecker.isRealAvailable()) {
                    showUnlinkDialog()
                } else {
                    val deviceName = DeviceNameHelper.getDeviceNameHtml(itemBean?.productType ?: 0, 0).toString()
                    val productName = getString(R.string.device_ac305_product_name)
                    showErrorDialog(StringUtils.getString(R.string.dc_ev_charger_unbind_popup_iot_not_note, deviceName, productName))
                }
            }
        }
    }
    
    private fun showUserSnList() {
        userSnListPopup.setPopupGravity(Gravity.BOTTOM)
        // Guards against showing a popup on an activity that is finishing or destroyed.
        if (!isFinishing && !isActivityDestroyed && !isDestroyed) {
            userSnListPopup.showPopupWindow(binding.llUserSnList)
            // Fills the list at once from the last cached device list, if there is one, so the
            // popup is not empty while waiting for a refresh.
            viewModel.userDeviceListLiveData.value?.let { devices ->
                val currentSn = binding.tvMqttSn.text.toString()
                userSnListPopup.setData(devices.map { dev ->
                    SingleSelectBean(dev.sn, dev.sn == currentSn)
                })
            }
        }
    }
    
    /**
     * The range comes from the view model. A selection changes only the current value and the
     * summary, leaving the origin value so handleBack can spot the edit, and nothing is sent until
     * saving.
     */
    private fun showHybridEnergyDialog(curValue: Int) {
        val dialogTitle = getString(R.string.jt303_ev_charger_munimal_energy)
        val minValue = viewModel.expectedPowerMin
        val maxValue = viewModel.expectedPowerMax
        val unit = viewModel.expectedPowerUnit
        val dialogTip = getString(R.string.jt303_ev_charger_munimal_energy_note)
        
        val dialog = CommonSeekBarPopup(
            this,
            dialogTitle,
            curValue,
            minValue,
            maxValue,
            unit,
            dialogTip
        )
        
        dialog.setSelectedListener(object : CommonSeekBarPopup.RangeSelectListener {
            override fun onSelected(value: Int) {
                viewModel.curExpectedPowerValue = value
                
                binding.tvChargeOnHybridValue.text = value.toString()
                binding.tvChargeOnHybridNote.text = getString(R.string.jt303_ev_charger_munimal_energy_note_short, viewModel.curExpectedPowerValue.toString() + getString(R.string.unit_kwh))
            }
        })
        
        dialog.setPopupGravity(Gravity.BOTTOM)
        if (!isFinishing && !isActivityDestroyed && !isDestroyed) {
            dialog.showPopupWindow()
        }
    }
    
    /**
     * Same flow as the energy dialog, applied to the stop-charging SOC. onRangeSelected only
     * resets the hint text to the full SOC note.
     */
    private fun showOffGridChargeSocDialog(curValue: Int) {
        val dialogTitle = getString(R.string.jt303_ev_charger_offgrid_charge_soc)
        val minValue = viewModel.batteryLevelMin
        val maxValue = viewModel.batteryLevelMax
        val unit = viewModel.batteryLevelUnit
        val dialogTip = getString(R.string.jt303_ev_charger_offgrid_charge_soc_note)
        
        val dialog = CommonSeekBarPopup(
            this,
            dialogTitle,
            curValue,
            minValue,
            maxValue,
            unit,
            dialogTip
        )
        
        dialog.setSelectedListener(object : CommonSeekBarPopup.RangeSelectListener {
            override fun onSelected(value: Int) {
                viewModel.curStopSocValue = value
                
                binding.tvChargeOffGridValue.text = value.toString()
                binding.tvChargeOffGridNote.text = getString(R.string.jt303_ev_charger_offgrid_charge_soc_note_short, "$value%")
            }
            
            override fun onRangeSelected(start: Int, end: Int) {
                dialog.setHintText(getString(R.string.jt303_ev_charger_offgrid_charge_soc_note))
            }
        })
        
        dialog.setPopupGravity(Gravity.BOTTOM)
        if (!isFinishing && !isActivityDestroyed && !isDestroyed) {
            dialog.showPopupWindow()
        }
    }
    
    /**
     * Cannot be dismissed by touching outside; only the OK button closes it.
     */
    private fun showErrorDialog(msg: String) {
        MessageDialog.Builder(this)
            .setMessage(msg)
            .setIconRes(R.drawable.icon_system_fill_warn)
            .setCanceledOnTouchOutside(false)
            .setRightButton(R.string.button_ok) { dialog -> dialog.dismiss() }
            .build()
            .show()
    }
    
    private fun showUnlinkDialog() {
        MessageDialog.Builder(this)
            .setTitle(R.string.device_setting_unbind_title)
            .setMessage(R.string.device_setting_unbind_jt303_note)
            .setRightButton(R.string.device_setting_unbind_title) {
                trackButtonClick("unlink")
                viewModel.postLoading()
                // Unbinds the SN shown in tv485ConnectedSn, which loadEvChargingData filled from
                // the stored parameters. The result reaches the unbind observer, which ends the
                // loading state.
                viewModel.unbindEvCharging(
                    itemBean?.toBleDeviceItemBean(),
                    binding.tv485ConnectedSn.text.toString()
                )
            }
            .setLeftButton(R.string.button_cancel) { dialog -> dialog.dismiss() }
            .build()
            .show()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Closes the page tracking opened in initView, tagged with the device SN when itemBean is
        // present.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_ppulse_setting", ResetTrackingParams.build(itemBean?.sn))
    }
}
