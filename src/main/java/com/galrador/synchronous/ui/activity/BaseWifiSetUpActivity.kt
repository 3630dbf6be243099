/*
 * Base screen where the user enters a Wi-Fi SSID and password; it decides how long the password
 * may be and keeps the length hint and the Next button in step with the fields.
 * setPasswordLengthLimit picks a limit from the product type, or loads stored configs on an IO
 * thread and lets onConfigsLoaded choose a flag. The device is then asked through
 * wifiSecretRequester, and LimitCallback feeds its reply back into setPasswordMaxLength. That
 * method writes passwordFilter and manualWifiPopup, so initView must have run before any limit is
 * set. Edits that reach passwordWatcher re-run updateButtonState, which also refreshes the hint.
 */
package com.galrador.synchronous.ui.activity

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.common.AppConfig
import com.galrador.common.bean.common.Configs
import com.galrador.common.bean.common.DeviceConfig
import com.galrador.common.bean.common.network.MySsidBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.utils.ByteLengthInputFilter
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActWifiSetUpBinding
import com.galrador.synchronous.ui.viewmodel.WifiSetUpViewModel
import com.galrador.synchronous.widget.ManuallyWifiConfigPopup
import com.google.gson.reflect.TypeToken
import util.FeatureFlags
import app.util.MmkvStore
import app.util.XlogLogger
import app.device.DeviceSnUtils
import wifi.AppSession
import probe.EpCombinedProbe
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlin.math.min

abstract class BaseWifiSetUpActivity : BaseLifeActivity<ActWifiSetUpBinding, WifiSetUpViewModel>() {
    /**
     * Last SSID and password that updateWifiInfo wrote into the fields; they let it skip a repeat
     * of the same pair.
     */
    var previousSsid: String? = null
    var previousPassword: String? = null

    /**
     * Filled from the intent extra "data" by the injector; setPasswordLengthLimit tolerates null,
     * but getPasswordLengthLimitWithDevice and onConfigsLoaded use !! and throw if it is still
     * null.
     */
    @Autowired(name = "data")
    @JvmField
    var itemData: DeviceListItemBean? = null

    /**
     * Created in initPrepare; getPasswordLengthLimitWithDevice needs it to exist first.
     */
    lateinit var wifiSecretRequester: AppSession

    /**
     * Goes through the companion's refreshButtonState after each edit, which re-checks the Next
     * button and the length hint.
     */
    val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            refreshButtonState(this@BaseWifiSetUpActivity)
        }
    }

    /**
     * Created in initView with a 63-character limit; later limit changes rewrite its maximum, and
     * its callback toggles the hint.
     */
    lateinit var passwordFilter: ByteLengthInputFilter

    lateinit var manualWifiPopup: ManuallyWifiConfigPopup

    /**
     *           WIFI 密码长度标志，
     *           1 最多 63 位，2 最多 30 位，
     *           3 最多 30 位（升级后可支持更长）
     */
    var pwdLengthFlag = 1

    /**
     * WIFI 密码长度值，0 对应 30 位，其余对应 63 位
     */
    var pwdLengthValue = 0
    /**
     * Set from the configs in onConfigsLoaded; while it is null, setPasswordMaxLength never turns
     * flag 2 into 3.
     */
    var supportThroughUpgradeTypes: List<Int?>? = null

    /**
     * 根据设备配置确定密码可输入的长度
     */
    open fun setPasswordLengthLimit() {
        val item = itemData
        // With no device, the limit falls back to flag 2 (30 characters) and no config or device
        // query is made.
        if (item == null) {
            XlogLogger.infoTagged(tag, "setPasswordLengthLimit itemData null")
            setPasswordMaxLength(2)
            return
        }
        XlogLogger.debugTagged(tag, "setPasswordLengthLimit bleAddress: $item")

        // Long-password products get 63 characters directly, with no config load and no device
        // query.
        if (DeviceSnUtils.isLongPasswordProduct(item.productType)) {
            setPasswordMaxLength(1)
            return
        }

        val activity = this
        // The configs are read on an IO thread, and the result or error is handed back through
        // RxLife.toMain(activity); an exception thrown inside loadConfigs, such as bad JSON,
        // reaches onPasswordLengthLimitError.
        Observable.create<Configs> { emitter ->
            loadConfigs(emitter)
        }.subscribeOn(Schedulers.io())
            .to(RxLife.toMain(activity))
            .subscribe(
                { configs: Configs? -> activity.onConfigsLoaded(configs) },
                { e: Throwable? -> activity.onPasswordLengthLimitError(e) })
    }

    /**
     * 设置文本框支持输入的位数
     *
     * @param newPwdLenValue 小于 0 时按 0 处理，0 对应 30 位，其余对应 63 位
     */
    fun setPasswordLengthValue(newPwdLenValue: Int) {
        // Negative values are clamped first: -5 becomes 0 and gives 30, and 2 gives 63. Only the
        // filter changes here; pwdLengthFlag and the popup are left as they were.
        var value = newPwdLenValue
        if (value < 0) value = 0
        pwdLengthValue = value
        val length = if (pwdLengthValue == 0) {
            30
        } else {
            63
        }
        passwordFilter.setMaxLength(length)
        XlogLogger.debugTagged(tag, "setPasswordLengthValue newPwdLenFlag: $pwdLengthValue")
    }

    /**
     * 设置文本框支持输入的位数
     *
     * @param newPwdLenFlag 1 最多 63 位，其余最多 30 位，小于等于 0 时按 1 处理
     */
    fun setPasswordMaxLength(newPwdLenFlag: Int) {
        // Zero or a negative value becomes 1, which means 63 characters.
        pwdLengthFlag = if (newPwdLenFlag <= 0) 1 else newPwdLenFlag

        // For a product in supportThroughUpgradeTypes, flag 2 becomes 3. The limit stays at 30,
        // but the hint switches to the upgrade text.
        if (itemData?.let { isProductInList(supportThroughUpgradeTypes, it.productType) } == true &&
            pwdLengthFlag == 2
        ) {
            pwdLengthFlag = 3
        }

        // Only flag 1 allows 63 characters; flags 2 and 3 allow 30.
        val maxLength = if (pwdLengthFlag == 1) 63 else 30
        passwordFilter.setMaxLength(maxLength)
        // The manual-entry popup gets the same limit as the main password field.
        manualWifiPopup?.setPasswordMaxLength(maxLength)
        XlogLogger.debugTagged(tag, "setPasswordMaxLength newPwdLenFlag: $pwdLengthFlag")
    }

    /**
     * 根据密码长度校验密码框内容是否符合要求
     *
     */
    open fun checkPasswordLength(password: String) {
        // The hint shows once the length reaches the limit. With flag 2, a 30-character password
        // gives true and 29 gives false; an empty password always gives false.
        var validation = if (pwdLengthFlag == 1) 63 else 30
        var withinLimit = false
        if (!StringUtils.isEmpty(password)) {
            withinLimit =
                password.length >= validation
        }
        showPasswordLengthHint(withinLimit)
    }

    /**
     * 是否显示密码超过长度的提示
     *
     * @param withinLimit 是否超过
     */
    fun showPasswordLengthHint(withinLimit: Boolean) {
        if (withinLimit) {
            // The hint text follows the current flag, so setPasswordMaxLength should run before
            // the hint is shown.
            val hintResId = when (pwdLengthFlag) {
                3 -> R.string.pairing_wifi_pw_max_30_upgrade
                1 -> R.string.pairing_wifi_pw_max_63
                else -> R.string.pairing_wifi_pw_max_30
            }
            binding.tvPasswordHint.text = resources.getText(hintResId)
            if (binding.tvPasswordHint.visibility != View.VISIBLE) {
                binding.tvPasswordHint.visibility = View.VISIBLE
            }
        }
        // This final assignment sets visibility in both cases, which hides the hint when the
        // password is under the limit.
        binding.tvPasswordHint.visibility = if (withinLimit) View.VISIBLE else View.GONE
    }

    /**
     * Hook for subclasses. It receives the device's effective limit, or 0 when the device has no
     * BLE address.
     */
    open fun onPasswordLimitChanged(passwordLengthLimit: Int) {

    }

    open fun updateWifiInfo(mySsidBean: MySsidBean?) {
        if (mySsidBean == null) {
            XlogLogger.debugTagged(tag, "updateWifiInfo MySsidBean null")
            return
        }
        XlogLogger.debugTagged(tag, "updateWifiInfo")

        // Both fields are filled only when the SSID field is empty or already shows the bean's
        // SSID. For any other SSID, both values stay empty and neither field is written.
        var newSsid: String? = ""
        var newPassword: String? = ""
        val currentSsid = binding.etSsid.getText().toString()
        if (TextUtils.isEmpty(currentSsid)) {
            newSsid = mySsidBean.ssidName
            newPassword = mySsidBean.passWord
            XlogLogger.infoTagged(tag, "updateWifiInfo password received")
        } else if (!TextUtils.isEmpty(currentSsid) && currentSsid == mySsidBean.ssidName) {
            newSsid = mySsidBean.ssidName
            newPassword = mySsidBean.passWord
            XlogLogger.infoTagged(tag, "updateWifiInfo equal password received")
        }

        // Captured before previousSsid is overwritten, so the duplicate check compares against the
        // earlier value.
        val lastSsid = previousSsid
        if (!TextUtils.isEmpty(newSsid)) {
            binding.etSsid.setText(newSsid)
            previousSsid = newSsid
        }
        // When the same SSID and password arrive again, the password field is left as it is.
        if (TextUtils.equals(newSsid, lastSsid) && TextUtils.equals(
                newPassword,
                previousPassword
            )
        ) {
            XlogLogger.infoTagged(tag, "updateWifiInfo password same")
            return
        }
        if (!TextUtils.isEmpty(newPassword)) {
            binding.etPassword.setText(newPassword)
            previousSsid = binding.etSsid.getText().toString()
            // Moves the cursor to the end. min covers text that the filter shortened: a
            // 40-character password under a 30 limit leaves 30 characters, so the selection is 30.
            val passwordLength = min(newPassword?.length ?: 0, binding.etPassword.length())
            binding.etPassword.setSelection(passwordLength)
            previousPassword = newPassword
        }
    }

    override fun initListeners() {
        super.initListeners()
        // The probe is bound to both inputs only while the feature flag is on.
        if (FeatureFlags.isEnabled()) {
            EpCombinedProbe.getInstance().bindInputs(binding.etSsid, binding.etPassword)
        }
    }

    override fun initPrepare() {
        super.initPrepare()
        wifiSecretRequester = AppSession()
    }


    override fun initView() {
        val activity = this
        // Starts at 63 until a limit is chosen. Each time the filter reports a limit change, the
        // hint is shown or hidden.
        passwordFilter = ByteLengthInputFilter(63)
        passwordFilter.setCallback(object : ByteLengthInputFilter.InputLimitCallback {
            override fun onLimitChanged(exceeded: Boolean) {
                activity.showPasswordLengthHint(exceeded)
            }
        })
        // setFilters replaces any filters etPassword already had.
        binding.etPassword.setFilters(arrayOf<InputFilter>(passwordFilter))
        // setPasswordMaxLength updates this popup, so it is created here before any limit is set.
        manualWifiPopup = ManuallyWifiConfigPopup(this)
    }

    private fun updateButtonState() {
        val ssid = binding.etSsid.getText().toString()
        val password = binding.etPassword.getText().toString()

        val ssidValid = !StringUtils.isEmpty(ssid)
        // The password may be empty or 8 or more characters long. With 7 characters, Next stays
        // disabled even when an SSID is filled in.
        val pwdValid =
            StringUtils.isEmpty(password) || (!StringUtils.isEmpty(password) && password.length > 7)
        checkPasswordLength(password)
        binding.btnNext.isEnabled = ssidValid && pwdValid
    }


    fun isProductInList(typeList: List<Int?>?, productType: Int): Boolean {
        // Returns false for a null or empty list; null entries never match a product type.
        if (!CollectionUtils.isNotEmpty(typeList)) return false
        for (type in typeList!!) {
            if (type == productType) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun forwardPasswordMaxLength(self: BaseWifiSetUpActivity, length: Int) {
            self.setPasswordMaxLength(length)
        }

        @JvmStatic
        fun refreshButtonState(self: BaseWifiSetUpActivity) {
            self.updateButtonState()
        }
    }

    fun getPasswordLengthLimitWithDevice() {
        XlogLogger.debugTagged(tag, "getPasswordLengthLimitWithDevice")

        // Throws if itemData is null. Without a BLE address, the limit becomes 63 and subclasses
        // are told 0.
        val item = itemData!!
        if (TextUtils.isEmpty(item.bleAddress)) {
            setPasswordMaxLength(1)
            onPasswordLimitChanged(0)
            return
        }

        // The device's reply comes back through LimitCallback, not through a return value.
        wifiSecretRequester.requestPasswordLimit(
            item.requestType,
            item.bleAddress,
            DeviceSnUtils.isProductGroupO1(item.productType),
            LimitCallback(this)
        )
    }


    fun loadConfigs(emitter: ObservableEmitter<Configs>) {
        // Reads the JSON stored under "DEVICE_CONFIG". When nothing is stored, a Configs with
        // empty collections is emitted instead.
        val configJson = MmkvStore.getInstance().getStringOrDefault("DEVICE_CONFIG", "")
        if (!TextUtils.isEmpty(configJson)) {
            val configs: Configs = GsonUtils.fromJson(configJson, object : TypeToken<Configs>() {}.type)
            emitter.onNext(configs)
            emitter.onComplete()
        } else {
            emitter.onNext(
                Configs(
                    HashMap<String, DeviceConfig>(),
                    ArrayList(),
                    ArrayList(), ArrayList(), AppConfig(false)
                )
            )
            emitter.onComplete()
        }
    }

    /**
     * 根据配置中的产品列表决定密码长度，再向设备查询
     */
    fun onConfigsLoaded(result: Configs?) {
        // With no config or no product lists at all, the limit is set to 30 and then the device is
        // asked.
        if (result == null || (CollectionUtils.isEmpty(result.wifiSecretNotSupportEventUpgrade) &&
                    CollectionUtils.isEmpty(result.wifiSecretSupportThroughUpgrade) &&
                    CollectionUtils.isEmpty(result.wifiSecretConfigList))
        ) {
            setPasswordMaxLength(2)
            getPasswordLengthLimitWithDevice()
            return
        }

        val productType = itemData!!.productType

        // Products listed as not supporting the upgrade keep 30 characters before the device
        // query.
        if (isProductInList(result.wifiSecretNotSupportEventUpgrade, productType)) {
            setPasswordMaxLength(2)
            getPasswordLengthLimitWithDevice()
            return
        }

        // Stored before the check so that a later setPasswordMaxLength(2), for example from the
        // device reply, becomes flag 3 for these products. For these products the flag is not
        // changed here; only the device reply sets it.
        supportThroughUpgradeTypes = result.wifiSecretSupportThroughUpgrade
        if (isProductInList(supportThroughUpgradeTypes, productType)) {
            getPasswordLengthLimitWithDevice()
            return
        }

        // Any product not found in either list gets 63 characters, then the device is asked.
        setPasswordMaxLength(1)
        getPasswordLengthLimitWithDevice()
    }

    /**
     * A failed config load falls back to 30 characters and still asks the device.
     */
    fun onPasswordLengthLimitError(error: Throwable?) {
        XlogLogger.infoTagged(tag, "setPasswordLengthLimit error: ${if (error != null) error.message else ""}")
        setPasswordMaxLength(2)
        getPasswordLengthLimitWithDevice()
    }

    /**
     * Holds the activity only weakly. If the activity was collected before the reply arrives, the
     * reply is dropped.
     */
    class LimitCallback(activity: BaseWifiSetUpActivity) : AppSession.Callback {
        val activityRef = WeakReference(activity)

        override fun onResult(maxLength: Int, effectiveLimit: Int) {
            val activity = activityRef.get() ?: return
            // maxLength is treated as a length flag: 1 gives 63, any other value gives 30, and 2
            // may become 3.
            forwardPasswordMaxLength(activity, maxLength)
            activity.onPasswordLimitChanged(effectiveLimit)
        }
    }

}
