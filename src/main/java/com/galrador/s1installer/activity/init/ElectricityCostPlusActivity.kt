/*
 * Shows a form where the installer enters a device's electricity cost, its feed-in charge and a
 * currency, and then submits them. The device bean comes from the intent extras and drives a
 * property load through the view model. The deviceProperty observer fills the fields and picks the
 * currency, either from the loaded property or by the device's country code. The finish button
 * validates the input, builds an InitializationBean and submits it. On success, the uploadResult
 * observer updates setupComplete, posts a DeviceUpdateEvent and closes the screen, while a back
 * press with edited fields asks for confirmation first.
 */
package com.galrador.s1installer.activity.init

import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.installer.DeviceUpdateEvent
import app.util.SafeClickListener
import app.util.XlogLogger
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ClickUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.common.bean.pro.SystemDeviceBean
import com.galrador.common.utils.ToastUtils2
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.ElectricityCostVideModel
import com.galrador.s1installer.bean.CurrencyUnit
import com.galrador.s1installer.bean.InitializationBean
import com.galrador.s1installer.bean.MonetaryUnit
import com.galrador.s1installer.databinding.ActivityElectricityCostPlusBinding
import com.galrador.s1installer.utils.MoneyEditTextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.galrador.s1installer.popup.CurrencyPopup
import org.greenrobot.eventbus.EventBus

class ElectricityCostPlusActivity : BaseSystemActivity<ActivityElectricityCostPlusBinding, ElectricityCostVideModel>(), View.OnClickListener {

    /**
     * Written only by onGlobalLayout; it keeps the previous keyboard state so focus is cleared
     * only on the change from shown to hidden.
     */
    private var isKeyboardShowing = false

    override fun createBinding() = ActivityElectricityCostPlusBinding.inflate(layoutInflater)

    override fun initData() {
        // If the extra is missing, the bean stays null, no property is loaded, and
        // checkInputAndUpload later only logs an error.
        systemDeviceBean = intent.extras?.get("KEY_SYSTEM_DEVICE_BEAN") as SystemDeviceBean?
        XlogLogger.debugTagged(tag, "initData: systemDeviceBean = $systemDeviceBean")

        systemDeviceBean?.let {
            // The loading state started here is ended by the deviceProperty observer, which calls
            // postIdle whether the value is null or not.
            viewModel.postLoading()
            viewModel.loadDeviceProperty(it.sn)
        } 

        // This runs with or without a device bean, so viewModel.currencyList may already be filled
        // when the selector opens.
        viewModel.loadCurrencyUnits()// 数据先准备好, 等待显示
    }

    override fun initView() {
        ImmersionBar.with(this)
            .init()
        binding.titleBar.showBackIcon()
            .setTitle(getString(R.string.common_set_general))
            .setOnBackClickListener { onBackClick(it) }
        binding.btnFinish.let {
            it.setOnClickListener(this)
            // The button starts enabled, and this is the only place setUploadEnabled is called.
            setUploadEnabled(true)
        }
        // The finish button is debounced, so quick repeated taps should not start more than one
        // submission.
        ClickUtils.applySingleDebouncing(arrayOf(binding.btnFinish), this)

        binding.edtCost.addTextChangedListener(MoneyEditTextWatcher(binding.edtCost))
        binding.etFeedIn.addTextChangedListener(MoneyEditTextWatcher(binding.etFeedIn))
        // The listener runs on every layout pass, which includes the soft keyboard opening and
        // closing.
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener {
            onGlobalLayout()
        }
        binding.layoutCurrency.setOnClickListener(
            object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    showCurrencySelector()
                }
            },
        )
        // Observers are registered after the views are set up, because they write straight into
        // the binding.
        initObservers()
    }

    private fun initObservers() {
        viewModel.uploadResult.observe(this) {
            // Idle is posted before the branch, so the loading state ends on both success and
            // failure.
            viewModel.postIdle()
            if (it == true) {
                systemDeviceBean?.run {
                    // A setupComplete of 2 or more is kept as it is; any lower value is marked 1, the
                    // same rule the request uses when it is built.
                    if (setupComplete < 2) {
                        setupComplete = 1
                    }
                }
                // The posted event carries the same bean instance, with setupComplete already
                // updated above.
                EventBus.getDefault().post(DeviceUpdateEvent(systemDeviceBean))

                ThreadUtils.runOnUiThread {
                    finishWithToast()
                }
            } else {
                showToast(R.string.me_menu_network_diagnosis_upload_failed)
            }
        }

        viewModel.deviceProperty.observe(this) {
            it?.let { entity ->
                binding.edtCost.setText(entity.displayElectricCharge ?: entity.electricCharge)
                binding.etFeedIn.setText(entity.displayFeedCharge ?: entity.feedCharge)

                // An empty or null currency is looked up by country code; otherwise the stored
                // unit is shown as it is.
                if (TextUtils.isEmpty(entity.monetaryUnit)) {
                    loadCurrencyByCountry(entity.countryCode)
                } else {
                    // A bound device passes false to bindCurrencyUnit, so its currency row is
                    // dimmed to 0.6 and not clickable; an unbound device or a null bean keeps it
                    // selectable.
                    val canModify = systemDeviceBean?.isBound() ?: false
                    val unit = CurrencyUnit(entity.monetaryUnit, entity.monetarySymbol)
                    bindCurrencyUnit(unit, !canModify)
                }
            }
            // This runs for a null property as well, so loading never stays on.
            viewModel.postIdle()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    // 根据可见区域高度判断软键盘是否弹出
    private fun onGlobalLayout() {
        val r = Rect()
        binding.layoutRoot.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.layoutRoot.rootView.height
        // Example: root height 2400 px with a visible frame from 0 to 1500 gives 900 px, which
        // exceeds 200 dp (600 px at density 3), so the keyboard counts as shown.
        val keypadHeight = screenHeight - (r.bottom - r.top)

        if (keypadHeight > DensityUtil.dp2px(200)) {
            XlogLogger.debugTagged(tag, "initViews: 键盘弹出")
            isKeyboardShowing = true
        } else {
            XlogLogger.debugTagged(tag, "initViews: 键盘收起")
            // Focus is cleared only when the keyboard was shown before, not on every hidden layout
            // pass.
            if (isKeyboardShowing) {
                binding.edtCost.clearFocus()
                binding.etFeedIn.clearFocus()
            }
            isKeyboardShowing = false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // The keyboard is hidden only when the focused view is an EditText and the press lands
            // outside it; the event is then still dispatched normally.
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 点击位置是否在当前输入框之外
    private fun isTouchOutsideEditText(v: View?, ev: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + v.getWidth()
            val bottom = top + v.getHeight()
            // Comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom)
        }
        return false
    }

    override fun onBackPressed() {
        // 输入有改动时先确认是否退出
        if (!isInputUnchanged()) {
            showExitConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        XlogLogger.debugTagged(tag, "onClick: ")
        when (v.id) {
            R.id.btnFinish -> {
                checkInputAndUpload()
            }
        }
    }

    private fun checkInputAndUpload() {
        var strCost = binding.edtCost.text.toString()
        // An empty field is submitted as "0".
        if (strCost.isNullOrEmpty()) {
            strCost = "0"
        }
        var strFeed = binding.etFeedIn.text.toString()
        if (strFeed.isNullOrEmpty()) {
            strFeed = "0"
        }

        var cost: Double? = null
        if (strCost.isNotEmpty()) {
            // A comma is read as a decimal point, so "0,25" becomes 0.25; "1,234.5" becomes
            // "1.234.5", fails to parse and is rejected like a negative value, and nothing is
            // sent.
            cost = strCost.replace(",", ".").toDoubleOrNull()
            if (cost == null || cost < 0) {
                showToast(R.string.jt303_toast_invalid_number)
                return
            }
        }

        var feed: Double? = null
        if (strFeed.isNotEmpty()) {
            feed = strFeed.replace(",", ".").toDoubleOrNull()
            if (feed == null || feed < 0) {
                showToast(R.string.jt303_toast_invalid_number)
                return
            }
        }

        XlogLogger.debugTagged(tag, "newCheckInputAndUpload: strCost = $strCost cost = $cost")

        systemDeviceBean?.let {
            // Example: setupComplete 0 is sent as 1, while 3 is sent as 3.
            val setupComplete = if (it.setupComplete >= 2) it.setupComplete else 1
            // An empty currency code falls back to EUR, matching the fallback in isInputUnchanged.
            val monetaryUnit = binding.tvCurrencyCode.text.toString().let { value ->
                value.ifEmpty { MonetaryUnit.EUR.value }
            }
            // Both the entered text and the parsed number are sent, e.g. "0,25" alongside "0.25".
            val request = InitializationBean(
                strCost,
                cost?.toString(),
                strFeed,
                feed?.toString(),
                monetaryUnit,
                it.sn,
                null,
                setupComplete
            )
            // The result comes back through the uploadResult observer, which clears the loading
            // state posted below.
            viewModel.submitInitialization(request)
            // 打标
            viewModel.reportEvent(AppEventReport(it.sn, "JT303_HOME_SETTING")) 
            viewModel.postLoading()
        } ?: run {
            XlogLogger.errorTagged(tag, "checkInputAndUpload: systemDeviceBean = $systemDeviceBean")
        }
    }

    // 设置 Upload 按钮可用状态
    private fun setUploadEnabled(enable: Boolean) {
        binding.btnFinish.isEnabled = enable
    }

    // 退出确认弹窗
    private fun showExitConfirmDialog() {
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.dc_settings_inverter_parameter_popup_note))
            .setLeftButton(R.string.button_cancel) { dialog: MessageDialog? ->
                dialog?.dismiss()
            }
            .setRightButton(R.string.dc_settings_inverter_parameter_popup_button_return) { dialog: MessageDialog? ->
                dialog?.dismiss()
                // This calls finish directly, so onBackPressed and its change check are not run
                // again.
                finish()
            }
            .build()
            .show()
    }

    private fun isInputUnchanged(): Boolean {
        val currentCost = binding.edtCost.text.toString()
        val currentFeed = binding.etFeedIn.text.toString()
        val currentCurrency = binding.tvCurrencyCode.text.toString()
            .ifEmpty { MonetaryUnit.EUR.value }

        // This is the last property the observer received, which is null if loading failed or has
        // not finished.
        val property = viewModel.deviceProperty.value

        // The values the fields were filled with are compared. With no loaded property, empty fields and EUR
        // count as unchanged.
        val oldCost = (property?.displayElectricCharge ?: property?.electricCharge).orEmpty()
        val oldFeed = (property?.displayFeedCharge ?: property?.feedCharge).orEmpty()
        val oldCurrency = property?.monetaryUnit ?: MonetaryUnit.EUR.value

        // The comparison is on text, so a loaded "0.30" changed to "0.3" counts as an edit.
        return oldCost == currentCost &&
            oldFeed == currentFeed &&
            oldCurrency == currentCurrency
    }

    // 根据国家码加载货币单位
    private fun loadCurrencyByCountry(countryCode: String) {
        viewModel.fetchUnitByCountry(countryCode) { unit ->
            if (TextUtils.isEmpty(binding.tvCurrencyCode.text)) {
                bindCurrencyUnit(unit)
            }
        }
    }

    // 绑定货币单位和状态
    private fun bindCurrencyUnit(unit: CurrencyUnit, canModify: Boolean = true) {
        binding.tvCurrencyCode.setText(unit.code)
        // Both amount fields use the same symbol as the chosen currency.
        binding.tvCostSymbol.setText(unit.symbol)
        binding.tvFeedInSymbol.setText(unit.symbol)

        binding.layoutCurrency.apply {
            // canModify defaults to true, so country lookups and popup selections leave the row
            // selectable.
            alpha = if (canModify) 1.0f else 0.6f
            isClickable = canModify
        }
    }

    // 显示货币选择
    private fun showCurrencySelector() {// 如果本地没有 或者 拉取失败, popup 不显示
        val list = viewModel.currencyList
        if (list.isNullOrEmpty()) {
            // With no cached list, the popup opens only after a successful fetch; a failed fetch
            // shows a toast instead.
            viewModel.fetchCurrencyList { flag, _ -> 
                if (flag){
                    showCurrencyPopup()
                }else{
                    ToastUtils2.showShort(R.string.device_setting_upgrade_fail_two)
                }
            }
            // The unit list is requested again whichever way the fetch turns out.
            viewModel.loadCurrencyUnits()
        } else {
            showCurrencyPopup()
        }
    }

    // 弹起 popup
    private fun showCurrencyPopup() {
        CurrencyPopup(this)
            .apply {
                setOnCurrencySelectListener { unit ->
                    bindCurrencyUnit(unit)
                }
                show()
                // The current code and the list are passed after the popup has been shown.
                setData(binding.tvCurrencyCode.text.toString(), viewModel.currencyList)
            }
    }

    private fun finishWithToast() {
        val info = getString(R.string.toast_settings_succeeded)
        ToastUtils2.showSuccessToast(info)
        // The screen closes right after the success toast, without returning a result.
        finish()
    }
}
