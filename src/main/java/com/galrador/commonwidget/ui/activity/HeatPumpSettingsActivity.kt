/*
 * Shows the SG Ready heat-pump settings of a device, lets the user edit them and writes them back
 * to the device. On start, initListeners reads the stored SgReadyParam from JT303DataHelper into
 * the view model and the views, dividing device power values by 1000. Each row click in onClick
 * opens a popup whose callback updates one view-model field and then refreshes the texts on
 * screen; the checkboxes and the manual radio group keep their state in the views. Saving builds a
 * new SgReadyParam from these fields, multiplying powers by 1000, in the same four-entry order
 * that loading reads. The screen closes when the view model reports state 0.
 */
package com.galrador.commonwidget.ui.activity

import android.view.Gravity
import android.view.View
import app.util.XlogLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.helper.JT303DataHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.ActivityHeatPumpSettingsBinding
import com.galrador.commonwidget.popup.HeatPumpAccessPositionPopup
import com.galrador.commonwidget.popup.HeatPumpModeSelectedPopup
import com.galrador.commonwidget.popup.HeatPumpSeekBarPopup
import com.galrador.commonwidget.popup.CommonModifyParamsPopup
import com.galrador.commonwidget.bean.ModifyParamItem
import com.galrador.commonwidget.ui.viewmodel.HeatPumpSettingsViewModel
import com.galrador.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import razerdp.basepopup.BasePopupWindow
import unnamed.JtS1Sys.SgReadyMode
import unnamed.JtS1Sys.SgReadyParam
import unnamed.JtS1Sys.SgReadyStatParam

/**
 * Settings screen reached by its ARouter path; it is its own click listener, and the views
 * registered in initListener send their debounced clicks to onClick.
 */
@Route(path = "/CommonWidget/HeatPumpSettingsActivity")
class HeatPumpSettingsActivity : BaseDeviceSetActivity<ActivityHeatPumpSettingsBinding, HeatPumpSettingsViewModel>(),
    View.OnClickListener {

    /**
     * Access position chosen in the position popup: 1 and 2 pick one of two option labels, and any
     * other value clears the field. It is passed back into each new popup so the popup opens on
     * the current choice.
     */
    var curSelectPositionType: Int = 0
    /**
     * Created on the first mode-selection click and reused afterwards, so later opens only push
     * the current mode into it.
     */
    var heatPumpModeSelectedPopup: HeatPumpModeSelectedPopup? = null

    /**
     * Filled from the intent in initListeners and used as the upper limit for the recommended-on
     * and forced-on power popups.
     */
    var deviceRatedPower: Float? = null
    /**
     * Filled from the intent in initListeners and used as the upper limit for the off-power popup.
     */
    var deviceMaxFeederPower: Float? = null

    /**
     * One map reused by trackEvent for every event; it is cleared first so keys from an earlier
     * event do not leak into the next one.
     */
    private val map: MutableMap<String, Any> = HashMap()

    override fun createBinding(): ActivityHeatPumpSettingsBinding {
        return ActivityHeatPumpSettingsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_hp_setting", null)
        ImmersionBar.with(this).init()
        with(viewBinding) {
            mCustomizeTitlebar.initDefault()
                .setTitle(getString(R.string.jt303_heat_pump_settings))
                .setRightIcon(R.drawable.ic_title_check_disable)
                .setOnBackClickListener {
                    trackEvent("back")
                    finish()
                }.setOnRightIconClickListener {
                    XlogLogger.debugTagged(tag, "OnRightTextClickListener")
                    checkAndSaveSettings()
                }

            // Normal is checked before initListener attaches the radio listener, so this default
            // does not reach curManualSelectedModeCheckedId; getManualModeStat maps any unknown id
            // to 0, which is the same value Normal has.
            rgManualSelectedMode.check(R.id.rbModeNormal)

            initListener()
            initPlaceholder()
        }
    }

    override fun initListeners() {
        super.initListeners()

        // getFloatExtra returns a primitive, so both fields are non-null from here on; when the
        // extra is missing the view model's maximum rated power is used instead.
        deviceMaxFeederPower = intent.getFloatExtra("deviceMaxFeederPower", viewModel.ratedPowerMax)
        deviceRatedPower = intent.getFloatExtra("deviceRatedPower", viewModel.ratedPowerMax)

        // Device data is loaded before refreshTriggerTexts so the texts show the loaded values,
        // not the view model's initial ones.
        initDeviceData()
        refreshTriggerTexts()

        // The unlink row and its divider are shown only when the view model reports a heat pump
        // module.
        viewBinding.tvUnlink.visibility = if (viewModel.hasHeatPumpModule()) View.VISIBLE else View.GONE
        viewBinding.tvUnlinkLine.visibility = if (viewModel.hasHeatPumpModule()) View.VISIBLE else View.GONE
    }

    private fun initDeviceData() {
        // Copies the stored SG Ready configuration into the view model and the views, but only
        // when params exist and SG Ready is enabled; otherwise every field keeps its initial
        // value.
        val dataHelper = JT303DataHelper
        val sgReadyParams = dataHelper.getSgReadyParams()
        val sgReadyEnable = dataHelper.isSgReadyEnable()
        XlogLogger.debugTagged(tag, "initDeviceData: mSgReadyParams = $sgReadyParams enable = $sgReadyEnable")
        if (sgReadyParams != null && sgReadyEnable) {
            // 运行模式
            if (sgReadyParams.hasEmsSgMode()) {
                // SG_AUTO becomes 1 (automatic) and any other mode becomes 2 (manual), the same
                // numbering updateModeVisibility and the save path use.
                viewModel.curSelectedMode = if (sgReadyParams.emsSgMode == SgReadyMode.SG_AUTO) 1 else 2
                updateModeVisibility(viewModel.curSelectedMode)
            }

            // 额定功率
            if (sgReadyParams.hasEmsSgRatePwr()) {
                // Device power is 1000 times the displayed number, for example 3500 is shown as
                // 3.5 followed by the unit; checkAndSaveSettings multiplies by 1000 again.
                viewModel.curRatedPower = sgReadyParams.emsSgRatePwr / 1000f
                viewBinding.mEtRatedPower.setText("${viewModel.curRatedPower}${viewModel.powerUnit}")
            }

            // 切换时间
            if (sgReadyParams.hasEmsSgSwitTime()) {
                viewModel.curSwitchTime = sgReadyParams.emsSgSwitTime
            }

            // With fewer than four entries, the method returns here: mode, rated power and switch
            // time are already applied, but no per-mode values or checkbox states are read.
            if (sgReadyParams.emsSgParamList.size < 4) {
                return
            }

            // Mode3: 推荐打开模式
            // Mode4: 强制打开模式
            // Mode1: 强制关闭模式
            // Manual: 手动模式
            for (index in 0 until sgReadyParams.emsSgParamList.size) {
                val item = sgReadyParams.emsSgParamList[index]
                XlogLogger.debugTagged(tag, "initDeviceData: item = $item")
                when (index) {
                    0 -> {
                        // 推荐打开模式
                        viewBinding.mCbMode3.isChecked = item.emsSgStatEn
                        if (item.hasEmsSgPwr()) {
                            viewModel.curMode3RecommendedOnPower = item.emsSgPwr / 1000f
                        }
                    }

                    1 -> {
                        // 强制打开模式
                        viewBinding.mCbMode4.isChecked = item.emsSgStatEn
                        if (item.hasEmsSgPwr()) {
                            viewModel.curMode4ForcedOnPower = item.emsSgPwr / 1000f
                        }

                        if (item.hasEmsSgSoc()) {
                            viewModel.curMode4ForcedOnBattery = item.emsSgSoc
                        }
                    }

                    2 -> {
                        // 强制关闭模式
                        viewBinding.mCbMode1.isChecked = item.emsSgStatEn
                        if (item.hasEmsSgPwr()) {
                            viewModel.curMode1OffPower = item.emsSgPwr / 1000f
                        }

                        if (item.hasEmsSgSoc()) {
                            viewModel.curMode1OffBattery = item.emsSgSoc
                        }
                    }

                    3 -> {
                        // 手动模式
                        if (item.hasEmsSgStat()) {
                            // Manual stat codes match getManualModeStat: 0 Normal, 1 Recommended
                            // On, 2 Off, 3 Forced On. Any other code leaves the current radio
                            // selection in place.
                            when (item.emsSgStat) {
                                0 -> {
                                    viewBinding.rgManualSelectedMode.check(R.id.rbModeNormal)
                                }

                                1 -> {
                                    viewBinding.rgManualSelectedMode.check(R.id.rbModeRecommendedOn)
                                }

                                2 -> {
                                    viewBinding.rgManualSelectedMode.check(R.id.rbModeOff)
                                }

                                3 -> {
                                    viewBinding.rgManualSelectedMode.check(R.id.rbModeForcedOn)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initPlaceholder() {
    }

    /**
     * Only changes the check icon; checkAndSaveSettings runs the same validity test again when the
     * icon is tapped, so a disabled-looking icon does not block the click itself.
     */
    private fun refreshTitleCheckState() {
        if (isInputValid()) {
            viewBinding.mCustomizeTitlebar.setRightIcon(R.drawable.ic_title_check_enable)
        } else {
            viewBinding.mCustomizeTitlebar.setRightIcon(R.drawable.ic_title_check_disable)
        }
    }

    private fun isInputValid(): Boolean {
        // Both are needed: a rated power value in the view model and non-empty text in the rated
        // power field.
        return viewModel.curRatedPower != null && viewBinding.mEtRatedPower.text.isNotEmpty()
    }

    private fun initListener() {
        with(viewBinding) {
            // Each listed view sends single clicks, with debouncing, to onClick; a view left out
            // of this list gets no click handling from onClick.
            ClickUtils.applySingleDebouncing(
                arrayOf<View>(
                    llRatedPower,
                    llAccessLocation,
                    tvRatedPowerTip,
                    tvRatedPowerMode,
                    ivRatedPowerMode,
                    llMode3Set1,
                    llMode4Set1,
                    llMode4Set2,
                    llMode1Set1,
                    llMode1Set2,
                    llSwitchTime,
                    tvUnlink
                ),
                this@HeatPumpSettingsActivity
            )

            rgManualSelectedMode.setOnCheckedChangeListener { group, checkedId ->
                XlogLogger.debugTagged(tag, "initListener: group = $group checkedId = $checkedId")
                // Only the checked id is stored here; getManualModeStat turns it into the stat
                // code when the user saves.
                viewModel.curManualSelectedModeCheckedId = checkedId
                when (checkedId) {
                    R.id.rbModeOff -> {
                        trackEvent("m_off")
                    }

                    R.id.rbModeNormal -> {
                        trackEvent("m_normal")
                    }

                    R.id.rbModeRecommendedOn -> {
                        trackEvent("m_rec_on")
                    }

                    R.id.rbModeForcedOn -> {
                        trackEvent("m_for_on")
                    }
                }
            }

            // The three checkbox listeners only send tracking events; the checked state is read
            // straight from the views in checkAndSaveSettings.
            mCbMode3.setOnCheckedChangeListener { _, _ ->
                trackEvent("a_rec_on")
            }

            mCbMode4.setOnCheckedChangeListener { _, _ ->
                trackEvent("a_for_on")
            }

            mCbMode1.setOnCheckedChangeListener { _, _ ->
                trackEvent("a_off_on")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 额定功率
            R.id.llRatedPower -> {
                trackEvent("rated_power")

                val title = getString(R.string.jt303_heat_pump_settings_rated_power)
                // Rated power can range from ratedPowerMin up to ratedPowerMax. On confirm, the
                // field text, the view-model value and the check icon are updated together,
                // because isInputValid depends on both the text and the value.
                showModifyPowerPopup(
                    title,
                    viewModel.curRatedPower,
                    viewModel.ratedPowerMin.toFloat(),
                    viewModel.ratedPowerMax,
                    viewModel.powerUnit
                ) {
                    viewBinding.mEtRatedPower.setText("$it${viewModel.powerUnit}")
                    viewModel.curRatedPower = it
                    refreshTitleCheckState()
                }
            }

            // Location of Access (Heat Pump Position)
            R.id.llAccessLocation -> {
                trackEvent("hp_option")

                // 接入位置弹窗
                showAccessPositionPopup()
            }

            // 调整设置提示弹窗
            R.id.tvRatedPowerTip -> {
                showModeNoteDialog()
            }

            // 模式选择
            R.id.tvRatedPowerMode, R.id.ivRatedPowerMode -> {
                trackEvent("work_mode")
                // 模式选择弹窗
                showSelectedModePopup()
            }

            // modify mode3 power/recommendedOnPower
            R.id.llMode3Set1 -> {
                trackEvent("a_rec_on_pwr")
                val ratedPower = viewModel.curRatedPower
                // The lower limit is 10% above the current rated power, for example 3.0 gives 3.3;
                // with no rated power yet, it is 0. The upper limit is the device rated power from
                // getRatedPower.
                val minLimit = ratedPower?.let { it * 1.1f } ?: 0f

                val title = getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_1)
                showModifyPowerPopup(
                    title,
                    viewModel.curMode3RecommendedOnPower,
                    minLimit,
                    getRatedPower(),
                    viewModel.powerUnit
                ) {
                    viewModel.curMode3RecommendedOnPower = it
                    refreshTriggerTexts()
                }
            }

            // modify mode4 power/Modify Forced On Power
            R.id.llMode4Set1 -> {
                trackEvent("a_for_on_pwr")
                // The lower limit is the recommended-on power plus 0.1, for example 2.0 gives 2.1,
                // so forced-on starts above recommended-on; the upper limit is the device rated
                // power.
                val minLimit = maxOf(viewModel.curMode3RecommendedOnPower + 0.1f, viewModel.curMode3RecommendedOnPower)
                val title = getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_1)
                showModifyPowerPopup(
                    title,
                    viewModel.curMode4ForcedOnPower,
                    minLimit,
                    getRatedPower(),
                    viewModel.powerUnit
                ) {
                    viewModel.curMode4ForcedOnPower = it
                    refreshTriggerTexts()
                }
            }

            // modify mode4 batt/BatteryLevel
            R.id.llMode4Set2 -> {
                trackEvent("a_for_on_soc")

                val title = getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_2)
                // The system discharge lower limit is passed to the seek bar as the compare value,
                // together with rule 1 and the "higher" tip. The off-battery popup below passes
                // rule 2 and a different tip, and the popup decides how each rule is applied.
                showSeekBarPopup(
                    title,
                    viewModel.curMode4ForcedOnBattery,
                    viewModel.batteryLevelMin,
                    viewModel.batteryLevelMax,
                    viewModel.batteryLevelUnit,
                    showRuleAndTip = true,
                    compareValue = JT303DataHelper.getSysParams().sysBatDsgDownLimit,
                    compareValueUnit = viewModel.batteryLevelUnit,
                    rule = 1,
                    tip = getString(R.string.jt303_heat_pump_soc_note_higher)
                ) {
                    viewModel.curMode4ForcedOnBattery = it
                    refreshTriggerTexts()
                }
            }

            // modify mode1 power/Modify Off Power
            R.id.llMode1Set1 -> {
                trackEvent("a_off_pwr")

                val title = getString(R.string.jt303_heat_pump_settings_mode_mode_1_trigger_1)
                // Off power is limited to the range from 0 to the device's maximum feeder power,
                // unlike the two "on" powers, which are limited by rated power.
                showModifyPowerPopup(
                    title,
                    viewModel.curMode1OffPower,
                    0f,
                    getMaxFeederPower(),
                    viewModel.powerUnit
                ) {
                    viewModel.curMode1OffPower = it
                    refreshTriggerTexts()
                }
            }

            // modify mode1 batt/BatteryLevel
            R.id.llMode1Set2 -> {
                trackEvent("a_off_soc")

                val title = getString(R.string.jt303_heat_pump_settings_mode_mode_1_trigger_2)
                showSeekBarPopup(
                    title,
                    viewModel.curMode1OffBattery,
                    viewModel.batteryLevelMin,
                    viewModel.batteryLevelMax,
                    viewModel.batteryLevelUnit,
                    showRuleAndTip = true,
                    compareValue = JT303DataHelper.getSysParams().sysBatDsgDownLimit,
                    compareValueUnit = viewModel.batteryLevelUnit,
                    rule = 2,
                    tip = getString(R.string.jt303_heat_pump_soc_note)
                ) {
                    viewModel.curMode1OffBattery = it
                    refreshTriggerTexts()
                }
            }

            // modify mode conversion(Minimum Switch Time)/SwitchTime
            R.id.llSwitchTime -> {
                trackEvent("a_switch_time")

                val title = getString(R.string.jt303_heat_pump_settings_minimum_switch_time)
                // Switch time uses the view model's own range and unit and has no rule or tip, so
                // the default arguments of showSeekBarPopup apply.
                showSeekBarPopup(
                    title,
                    viewModel.curSwitchTime,
                    viewModel.switchTimeMin,
                    viewModel.switchTimeMax,
                    viewModel.switchTimeUnit
                ) {
                    viewModel.curSwitchTime = it
                    refreshTriggerTexts()
                }
            }

            // Unlink this Heat Pump
            R.id.tvUnlink -> {
                // Unlinking asks for confirmation first; nothing is sent until the dialog's right
                // button is pressed.
                showUnlinkDialog()
            }

            else -> {}
        }
    }

    /**
     * Mode 1 shows the three automatic trigger rows and the switch-time row, and mode 2 shows only
     * the manual radio group. Any other value hides all of them and labels the mode as manual.
     */
    private fun updateModeVisibility(mode: Int) {
        // 1 自动模式
        // 2 手动模式
        viewBinding.llAutoMode3.visibility = if (mode == 1) View.VISIBLE else View.GONE
        viewBinding.llAutoMode4.visibility = if (mode == 1) View.VISIBLE else View.GONE
        viewBinding.llAutoMode1.visibility = if (mode == 1) View.VISIBLE else View.GONE
        viewBinding.llSwitchTime.visibility = if (mode == 1) View.VISIBLE else View.GONE
        viewBinding.rgManualSelectedMode.visibility = if (mode == 2) View.VISIBLE else View.GONE

        viewBinding.tvRatedPowerMode.text = if (mode == 1) getString(R.string.jt303_heat_pump_settings_mode_auto)
        else getString(R.string.jt303_heat_pump_settings_mode_manual)
    }

    /**
     * 刷新在自动、手动模式下的文本显示
     */
    private fun refreshTriggerTexts() {
        // Each line is a label, a space, the value and its unit. Floats use Kotlin's default text
        // form, for example 2.5 becomes "2.5" followed by the power unit.
        viewBinding.mTvMode3Power.text =
            getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_1) + " " +
                    "${viewModel.curMode3RecommendedOnPower}" + viewModel.powerUnit

        viewBinding.mTvMode4Power.text =
            getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_1) + " " +
                    "${viewModel.curMode4ForcedOnPower}" + viewModel.powerUnit

        viewBinding.mTvMode4Battery.text =
            getString(R.string.jt303_heat_pump_settings_mode_mode_4_trigger_2) + " " +
                    "${viewModel.curMode4ForcedOnBattery}" + viewModel.batteryLevelUnit

        viewBinding.mTvMode1Power.text =
            getString(R.string.jt303_heat_pump_settings_mode_mode_1_trigger_1) + " " +
                    "${viewModel.curMode1OffPower}" + viewModel.powerUnit

        viewBinding.mTvMode1Battery.text =
            getString(R.string.jt303_heat_pump_settings_mode_mode_1_trigger_2) + " " +
                    "${viewModel.curMode1OffBattery}" + viewModel.batteryLevelUnit

        viewBinding.mTvSwitchTime.text = "${viewModel.curSwitchTime}" + viewModel.switchTimeUnit
    }

    /**
     * Falls back to the view model's maximum only while deviceRatedPower is still null, which
     * means before initListeners has read the intent.
     */
    private fun getRatedPower(): Float {
        XlogLogger.debugTagged(tag, "getRatedPower: deviceRatedPower = $deviceRatedPower")
        return deviceRatedPower ?: viewModel.ratedPowerMax
    }

    /**
     * Same fallback as getRatedPower, used as the upper limit for the off power.
     */
    private fun getMaxFeederPower(): Float {
        XlogLogger.debugTagged(tag, "getMaxFeederPower: deviceMaxFeederPower = $deviceMaxFeederPower")
        return deviceMaxFeederPower ?: viewModel.ratedPowerMax
    }

    // 接入位置弹窗
    private fun showAccessPositionPopup() {
        // Each call builds a new popup, seeded with the last chosen position type.
        val popup = HeatPumpAccessPositionPopup(this, curSelectPositionType)
        popup.setOnSelectListener(object : HeatPumpAccessPositionPopup.PositionSelectListener {
            override fun onSelect(type: Int) {
                XlogLogger.debugTagged(tag, "onSave: position")
                curSelectPositionType = type
                when (type) {
                    1 -> viewBinding.mEtAccessLocation.setText(getString(R.string.jt303_heat_pump_installation_option_prior))
                    2 -> viewBinding.mEtAccessLocation.setText(getString(R.string.jt303_heat_pump_installation_option_after))
                    else -> viewBinding.mEtAccessLocation.setText("")
                }
            }
        })
        // The arrow is turned up just before the popup is shown and back down on dismiss, so it
        // points up only while the popup is open.
        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                viewBinding.mIvAccessLocation.setImageResource(R.drawable.ic_po_down)
            }
        })

        popup.setPopupGravity(Gravity.BOTTOM)
        // Checked after the popup is built but before any view changes, so a finishing or
        // destroyed activity neither shows the popup nor flips the arrow.
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        viewBinding.mIvAccessLocation.setImageResource(R.drawable.ic_po_up)
        popup.showPopupWindow()
    }

    /**
     * Shared helper for the integer settings: the battery levels and the switch time. The rule and
     * tip arguments are only used by the battery rows.
     */
    private fun showSeekBarPopup(
        title: String,
        curProgress: Int,
        minLimit: Int,
        maxLimit: Int,
        unit: String,
        showRuleAndTip: Boolean = false,
        compareValue: Int = 0,
        compareValueUnit: String = "",
        rule: Int = 0,
        tip: String = "",
        block: (Int) -> Unit
    ) {
        XlogLogger.debugTagged(
            tag,
            "showHeatPumpSeekBarPopup: title = $title curProgress = $curProgress minLimit = $minLimit" +
                "maxLimit = $maxLimit unit = $unit"
        )

        // Clamps the starting value into the popup's range, for example min 10, max 100 and
        // current 5 opens at 10; a current value of 120 opens at 100.
        val progress = when {
            curProgress < minLimit -> minLimit
            curProgress > maxLimit -> maxLimit
            else -> curProgress
        }

        val popup = HeatPumpSeekBarPopup(
            this,
            title,
            progress,
            minLimit,
            maxLimit,
            unit,
            showRuleAndTip,
            compareValue,
            compareValueUnit,
            rule,
            tip
        )
        popup.setSelectedListener(object : HeatPumpSeekBarPopup.SelectedListener {
            override fun onSelected(value: Int) {
                XlogLogger.debugTagged(tag, "onSelected: value = $value")
                // The chosen value goes straight to the caller's block, which stores it and
                // refreshes the texts.
                block.invoke(value)
            }
        })
        popup.setPopupGravity(Gravity.BOTTOM)
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        popup.showPopupWindow()
    }

    /**
     * Shared helper for the decimal power settings. Numbers are passed to the popup as strings; a
     * null current value or a null minimum is passed as null, not as "null".
     */
    private fun showModifyPowerPopup(
        title: String,
        curValue: Float?,
        minLimit: Float?,
        maxLimit: Float,
        unit: String,
        block: (Float) -> Unit
    ) {
        val popup = CommonModifyParamsPopup(this, ModifyParamItem(title, curValue?.toString(), 0, minLimit?.toString(), maxLimit.toString(), unit))
        popup.setOnConfirmListener(object : CommonModifyParamsPopup.OnConfirmListener {
            override fun onConfirm(content: String?) {
                // Confirmed text that does not parse as a float, for example an empty string or
                // "abc", is dropped without calling block, so the stored value stays as it was.
                val value = content?.toFloatOrNull()
                XlogLogger.debugTagged(tag, "onConfirm: content = $content value = $value")
                if (value != null) {
                    block.invoke(value)
                }
            }
        })
        popup.setPopupGravity(Gravity.CENTER)
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }
        popup.showPopupWindow()
    }

    private fun showUnlinkDialog() {
        val dialog = MessageDialog.Builder(this)
            .setTitle(R.string.device_setting_unbind_title)
            .setMessage(R.string.jt303_heat_pump_unlink)
            .setRightButton(R.string.device_setting_unbind_title) {
                trackEvent("unlink")
                // Loading is shown before the request and cleared in the callback. State 0 closes
                // the screen; any other state keeps it open and shows a failure toast.
                viewModel.postLoading()
                viewModel.setSgReadyMode(itemBean?.bleAddress) { state ->
                    viewModel.postIdle()
                    if (state == 0) finish() else showToast(R.string.jt303_unlink_failed)
                }
            }
            .setLeftButton(R.string.button_cancel) {
                it.dismiss()
            }
            .build()
        dialog.show()
    }

    private fun showModeNoteDialog() {
        val dialog = MessageDialog.Builder(this)
            .setTitle(R.string.s1_settings_control_mode)
            .setMessage(R.string.jt303_heat_pump_settings_mode_note)
            .setRightButton(R.string.button_ok) {
                it.dismiss()
            }
            .build()
        // Aligns the note message to the left, after building and before showing the dialog.
        dialog.alignMessageLeft()
        dialog.show()
    }

    private fun checkAndSaveSettings() {
        if (!isInputValid()) {
            showToast(R.string.jt303_toast_invalid_number)
            return
        }

        // The value is copied into a local after the null check so the smart cast holds for the
        // multiplication below.
        val ratedPower = viewModel.curRatedPower
        if (ratedPower == null) {
            XlogLogger.debugTagged(tag, "checkAndSaveSettings: curRatedPower == null")
            return
        }

        trackEvent("save")

        // Each trigger sets its stat code (recommended-on 1, forced-on 3, off 2) and its enabled
        // flag taken from its checkbox. Powers are multiplied by 1000 and truncated toward zero by
        // toInt.
        val mode3Param = SgReadyStatParam.newBuilder()
            .setEmsSgStatEn(viewBinding.mCbMode3.isChecked)
            .setEmsSgStat(1)
            .setEmsSgPwr((viewModel.curMode3RecommendedOnPower * 1000).toInt())

        val mode4Param = SgReadyStatParam.newBuilder()
            .setEmsSgStatEn(viewBinding.mCbMode4.isChecked)
            .setEmsSgStat(3)
            .setEmsSgPwr((viewModel.curMode4ForcedOnPower * 1000).toInt())
            .setEmsSgSoc(viewModel.curMode4ForcedOnBattery)

        val mode1Param = SgReadyStatParam.newBuilder()
            .setEmsSgStatEn(viewBinding.mCbMode1.isChecked)
            .setEmsSgStat(2)
            .setEmsSgPwr((viewModel.curMode1OffPower * 1000).toInt())
            .setEmsSgSoc(viewModel.curMode1OffBattery)

        // The manual entry is always sent as enabled; its stat code comes from the selected radio
        // button.
        val manualParam = SgReadyStatParam.newBuilder()
            .setEmsSgStatEn(true)
            .setEmsSgStat(getManualModeStat())

        // The entry order must stay recommended-on, forced-on, off, manual, because initDeviceData
        // reads the entries back by index.
        val modeSettings = SgReadyParam.newBuilder()
            .setEmsSgMode(if (viewModel.curSelectedMode == 1) SgReadyMode.SG_AUTO else SgReadyMode.SG_MANUAL)
            .setEmsSgRatePwr((ratedPower * 1000).toInt())
            .setEmsSgSwitTime(viewModel.curSwitchTime)
            .addEmsSgParam(mode3Param)
            .addEmsSgParam(mode4Param)
            .addEmsSgParam(mode1Param)
            .addEmsSgParam(manualParam)

        viewModel.postLoading()
        // State 0 shows success and closes the screen; any other state shows a failure toast and
        // keeps the user's edits on screen.
        viewModel.setSgReady(itemBean?.bleAddress, modeSettings.build()) { state ->
            viewModel.postIdle()
            if (state == 0) {
                showToast(R.string.toast_settings_succeeded)
                finish()
            } else {
                showToast(R.string.toast_settings_failed)
            }
        }
    }

    private fun getManualModeStat(): Int {
        // Uses the same codes as the manual branch of initDeviceData; any id other than the four
        // radio buttons gives 0.
        val result = when (viewModel.curManualSelectedModeCheckedId) {
            R.id.rbModeNormal -> 0
            R.id.rbModeRecommendedOn -> 1
            R.id.rbModeOff -> 2
            R.id.rbModeForcedOn -> 3
            else -> 0
        }

        XlogLogger.debugTagged(tag, "getManualModeStat: result = $result")
        return result
    }

    private fun showSelectedModePopup() {
        XlogLogger.debugTagged(tag, "showSelectedModePopup: ")
        // The listener and the dismiss handler are attached only once, when the popup is created;
        // later calls only pass the current mode into it.
        if (heatPumpModeSelectedPopup == null) {
            heatPumpModeSelectedPopup = HeatPumpModeSelectedPopup(this, viewModel.curSelectedMode)
            heatPumpModeSelectedPopup?.setSelectedListener(object : HeatPumpModeSelectedPopup.SelectedListener {
                override fun onSelected(mode: Int) {
                    // Views are rebuilt only when the mode really changes, but the view model is
                    // updated on every selection.
                    if (viewModel.curSelectedMode != mode) {
                        updateModeVisibility(mode)
                    }
                    viewModel.curSelectedMode = mode
                }
            })
            heatPumpModeSelectedPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    viewBinding.ivRatedPowerMode.setImageResource(R.drawable.ic_po_down)
                }
            })
        } else {
            heatPumpModeSelectedPopup?.setSelectedMode(viewModel.curSelectedMode)
        }

        // The arrow is turned up only when the popup is actually shown; the dismiss listener turns
        // it back down.
        if (isFinishing || isActivityDestroyed() || isDestroyed) {
            return
        }

        viewBinding.ivRatedPowerMode.setImageResource(R.drawable.ic_po_up)
        heatPumpModeSelectedPopup?.showPopupWindow(viewBinding.ivRatedPowerMode)
    }

    override fun onResume() {
        super.onResume()
        // Updates the check icon each time the screen comes back to the foreground, so it matches
        // the current input.
        refreshTitleCheckState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the page tracking that initView started, with the device serial number attached.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_hp_setting", ResetTrackingParams.create(itemBean?.sn))
    }

    /**
     * The serial number default is read from itemBean at each call. Its first four characters are
     * sent as product_type, for example "ABCD1234" gives "ABCD"; a null, empty or shorter serial
     * number sends no product_type.
     */
    private fun trackEvent(buttonName: String, serialNumber: String? = itemBean?.sn) {
        map.clear()
        map["button_name"] = buttonName
        if (!serialNumber.isNullOrEmpty() && serialNumber.length >= 4) {
            val subString = serialNumber.substring(0, 4)
            map["product_type"] = subString
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_hp_setting", map)
    }
}
