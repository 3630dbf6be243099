/*
 * Lets the user set a device's home address and timezone during setup, then uploads them. When the
 * device state loads, the stored system property is requested. Its observer either shows the
 * stored address or falls back to the phone's location, which is reverse-geocoded and then used
 * for a timezone request. A place picked on the map takes the same route through onActivityResult.
 * Whichever source wins is kept in curMapSelectPlaceBean, and hasAddressSystemProperty controls
 * whether reverse-geocoded results may overwrite the fields. Save uploads the location, then the
 * initialization, then broadcasts the updated device and closes the page.
 */
package com.galrador.s1installer.activity.init

import android.content.Intent
import android.graphics.Rect
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.map.bean.SelectPlaceBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.LocationUtils
import com.galrador.common.utils.ToastUtils2
import com.galrador.dialog.MessageDialog
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.DeviceDetailViewModel
import com.galrador.s1installer.bean.InitializationBean
import com.galrador.s1installer.bean.LocationBean
import com.galrador.s1installer.databinding.ActivityHomeSettingBinding
import com.gyf.immersionbar.ImmersionBar

import app.installer.DeviceUpdateEvent
import app.permission.PermissionUtils
import app.util.XlogLogger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.hjq.permissions.OnPermissionCallback as PermissionCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DcHomeSettingActivity : BaseSystemActivity<ActivityHomeSettingBinding, DeviceDetailViewModel>(),
    View.OnClickListener {
    /**
     * Holds the current place: from the stored property, from reverse geocoding or from the map
     * picker. Its city, country, province and coordinates are what Save uploads and what
     * requestAddressByLatLng sends for the timezone; while it is null, no timezone is requested.
     */
    private var curMapSelectPlaceBean: SelectPlaceBean? = null
    /**
     * Has three states. It is null until a non-null system property arrives, true when a stored
     * address exists, and false when there is none or the country code is "XX". Only false lets
     * located coordinates be reverse-geocoded and shown.
     */
    private var hasAddressSystemProperty: Boolean? = null

    private fun initObservers() {
        // A null result clears the timezone text, so the checkInputAndUpload call below turns Save
        // off until a timezone arrives.
        viewModel.getTimezoneLiveData.observe(this) {
            if (it != null) {
                binding.tvTimeZone.text = it.displayTimezone
            } else {
                showTimezoneFailedDialog()
                binding.tvTimeZone.text = ""
            }
            checkInputAndUpload(false)
        }

        viewModel.addressByLatLngLiveData.observe(this) {
            it?.let {
                // Only the first geocoding result is used; an empty or failed response leaves
                // every field as it is.
                if (it.isSucceed() && it.results.isNullOrEmpty().not()) {
                    val addressResultBean = it.results!![0]
                    val selectPlaceBean = viewModel.toSelectPlaceBean(addressResultBean)
                    XlogLogger.debugTagged(logTag, "getAddressByLatLngLiveData: selectPlaceBean = $selectPlaceBean")
                    // Effectively hasAddressSystemProperty == false, so a stored address (true) or
                    // a property still pending (null) is never overwritten.
                    if (hasAddressSystemProperty != null && hasAddressSystemProperty == false) {
                        // 通过经纬度地址解析的地址显示
                        curMapSelectPlaceBean = selectPlaceBean
                        curMapSelectPlaceBean?.apply {
                            binding.tvCountryAndCity.text = getMainAddress(", ")
                            binding.etAddress.setText(subAddress)
                            // Sends the new place's coordinates for a timezone, whose observer
                            // fills tvTimeZone and re-checks Save.
                            requestAddressByLatLng()
                        }
                    }
                }
            }
        }

        // Second step of Save, after postDeviceLocation. setupComplete values of 2 or more are
        // kept and anything lower becomes 1: 0 is sent as 1, 3 stays 3. Without a device bean,
        // only the loading state is cleared.
        viewModel.postLocationLiveData.observe(this) { locationSuccess: Boolean? ->
            if (locationSuccess == true) {
                getSystemDeviceBean()?.let {
                    viewModel.postInitializationDevice(
                        InitializationBean(
                            sn = it.sn,
                            setupComplete = if (it.setupComplete >= 2) it.setupComplete else 1
                        )
                    )
                } ?: let {
                    viewModel.postIdle()
                }
            } else {
                viewModel.postIdle()
                ToastUtils.showShort(R.string.me_menu_network_diagnosis_upload_failed)
            }
        }

        // Final step of Save. The local bean's setupComplete is raised to at least 1 before
        // DeviceUpdateEvent is posted, so subscribers such as updateDeviceBean see a completed
        // device.
        viewModel.postInitDeviceLiveData.observe(this) { initSuccess: Boolean? ->
            viewModel.postIdle()
            if (initSuccess == true) {
                getSystemDeviceBean()?.let {
                    if (it.setupComplete < 1) {
                        it.setupComplete = 1
                    }
                    EventBus.getDefault().post(DeviceUpdateEvent(it))
                }
                ThreadUtils.runOnUiThread {
                    ToastUtils2.showSuccessToast(getString(R.string.toast_settings_succeeded))
                    finish()
                }
            } else {
                showToast(R.string.me_menu_network_diagnosis_upload_failed)
            }
        }

        // A stored property with country/province/city text is shown as is. Coordinates that are
        // missing or unparsable become 0.0 in the place bean.
        viewModel.getSystemPropertyLiveData.observe(this) {
            if (it != null) {
                val addressText = it.getCountryProvinceCityShowText()
                if (addressText.isNotEmpty()) {
                    hasAddressSystemProperty = true
                    // 如果有地址信息，显示出来，没有调用地址解析接口返回，显示出来
                    binding.tvCountryAndCity.text = addressText
                    curMapSelectPlaceBean = SelectPlaceBean(
                        it.countryCode,
                        it.country,
                        it.province,
                        null,
                        it.city,
                        null,
                        null,
                        null,
                        it.address,
                        null,
                        null,
                        null,
                        it.latitude?.toDoubleOrNull() ?: 0.0,
                        it.longitude?.toDoubleOrNull() ?: 0.0,
                    )

                    val timezone = it.timezone
                    val latitude = it.latitude
                    // If the stored timezone or latitude is missing, a timezone is requested from
                    // the bean's coordinates. With latitude missing, the request carries "0.0".
                    if (timezone.isNullOrEmpty() || latitude.isNullOrEmpty()) {
                        requestAddressByLatLng()
                    } else {
                        binding.tvTimeZone.text = it.timezone
                        checkInputAndUpload(false)
                    }

                    // Set after the timezone branch, so it only lets later reverse-geocoded
                    // results replace the stored address.
                    if (it.countryCode == "XX") {
                        // 国家码是未知的时候，才页面可编辑
                        hasAddressSystemProperty = false
                    }
                } else {
                    // With no stored address, the phone's position is used; because this flag is
                    // set first, locateCurrentPosition is allowed to reverse-geocode.
                    hasAddressSystemProperty = false
                    locateCurrentPosition()
                }
                // Runs whichever branch was taken, so a stored detail address still fills the
                // field when there is no country/city text.
                if (it.address.isNullOrEmpty().not()) {
                    binding.etAddress.setText(it.address)
                }
            } else {
                locateCurrentPosition()
            }
        }
    }

    override fun createBinding() = ActivityHomeSettingBinding.inflate(layoutInflater)

    /**
     * The inputs are locked only for DC devices that are bound and fully set up; other devices
     * keep them editable.
     */
    override fun loadDeviceState() {
        super.loadDeviceState()
        getSystemDeviceBean()?.let {
            viewModel.requestSystemProperty(it.sn)
            if (it.isDcDevice()) {
                updateViewsForBoundState(it.isBound() && it.isAllSetupComplete())
            }
        }
    }

    /**
     * Save starts disabled, and observers are registered last, after every view they write to is
     * configured.
     */
    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("commission_home_setting", null)
        ImmersionBar.with(this).init()
        binding.toolbar.builder().setTitle(getString(R.string.common_set_general))
            .setOnBackClickListener { v ->
                onNavigationClick(v)
            }
        binding.btnContinue.setText(R.string.button_save)
        binding.clSetAddress.setOnClickListener(this@DcHomeSettingActivity)
        binding.btnContinue.setOnClickListener(this@DcHomeSettingActivity)
        // Clicks on the address row and Save are debounced, so a quick double tap on Save does not
        // start two uploads.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(binding.clSetAddress, binding.btnContinue),
            this@DcHomeSettingActivity
        )
        setContinueEnabled(false)
        // Re-validates whenever the country/city text changes, including the setText calls in the
        // observers and in onActivityResult. The detail address is not watched because Save does
        // not require it.
        binding.tvCountryAndCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 这个方法在地址变化的时候触发
                XlogLogger.debugTagged(logTag, "initViews: addTextChangedListener tvCity")
                checkInputAndUpload(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //监听键盘弹出事件
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener { onKeyboardVisibilityChanged() }
        )
        // dc系列不显示电价设置
        binding.llElectricitySet.visibility = View.GONE
        binding.tvEleSetting.visibility = View.GONE
        initObservers()
    }

    /**
     * INVISIBLE rather than GONE keeps the layout unchanged while the markers, location icon and
     * Save button are hidden on a bound device.
     */
    private fun updateViewsForBoundState(bound: Boolean) {
        // 绑定后，禁止修改地址
        binding.clSetAddress.isClickable = bound.not()
        binding.tvCityMark.visibility = if (bound) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        binding.ivLocation.visibility = if (bound) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // 不能编辑输入框地址
        binding.etAddress.isFocusable = bound.not()
        binding.tvZoneTitleMark.visibility = if (bound) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // 不能点击保存按钮,直接隐藏
        binding.btnContinue.visibility = if (bound) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    //监听键盘弹出事件
    private fun onKeyboardVisibilityChanged() {
        val r = Rect()
        binding.rootLayout.getWindowVisibleDisplayFrame(r) //获取当前窗口可视内容高度
        val screenHeight = binding.rootLayout.getRootView().getHeight()
        // Example: with a root view of 2400 px and a visible frame from 0 to 1400, the gap is 1000
        // px, which is over dp2px(200), so the keyboard counts as shown. A frame from 0 to 2300
        // gives 100 px and counts as hidden.
        val keyboardHeight = screenHeight - (r.bottom - r.top) //获得键盘输入框高度
        if (keyboardHeight > DensityUtil.dp2px(200)) { //如果该值小于200，说明键盘还未弹出
            XlogLogger.debugTagged(logTag, "initViews: 键盘弹出")
        } else {
            XlogLogger.debugTagged(
                logTag,
                "initViews: 键盘收起"
            )
            // Clearing focus when the keyboard closes keeps the cursor from staying in the address
            // fields.
            binding.tvCountryAndCity.clearFocus()
            binding.etAddress.clearFocus()
            //键盘收起
        }
    }

    private fun onNavigationClick(v: View) {
        finish()
    }

    private fun setContinueEnabled(enable: Boolean) {
        binding.btnContinue.isEnabled = enable
    }

    /**
     * A location needs at least two values, sent as "first, second" for reverse geocoding. Without
     * one, the code asks for permission if location services are on and otherwise shows the
     * enable-location dialog.
     */
    private fun locateCurrentPosition() {
        val locationValue = LocationUtils.getInstance().getLatLng()
        // 把定位到的当前位置显示出来
        if (locationValue != null && locationValue.size >= 2) {
            XlogLogger.debugTagged(
                logTag,
                "onGranted: locationValue = ${locationValue[0]} - ${locationValue[1]}"
            )
            if (hasAddressSystemProperty != null && hasAddressSystemProperty == false) {
                val latLngStr = locationValue[0].toString() + ", " + locationValue[1]
                viewModel.getAddressByLatLng(
                    latLngStr,
                    viewModel.getLanguage()
                )
            }
        } else {
            if (viewModel.isLocationServiceEnabled(this@DcHomeSettingActivity)) {
                requestLocationPermissions()
            } else {
                showLocationDialog()
            }
        }
    }

    private fun requestLocationPermissions() {
        // This guard allows one permission request until onLocationSettingsConfirmed resets it. It
        // also stops onGranted → locateCurrentPosition from asking again when the refreshed
        // location is still unavailable.
        if (viewModel.isAlreadyRequestLocationPermission) {
            XlogLogger.debugTagged(
                logTag,
                "requestLocationPermissions: 当前页面本次生命周期已经请求过一次了"
            )
            return
        }
        viewModel.isAlreadyRequestLocationPermission = true
        PermissionUtils.requestLocationPermission(this@DcHomeSettingActivity, object : PermissionCallback {
            override fun onDenied(list: List<String>?, never: Boolean) {
                super.onDenied(list, never)
                XlogLogger.debugTagged(logTag, "onDenied: requestLocationPermissions never = $never")
            }

            override fun onGranted(list: List<String>?, all: Boolean) {
                XlogLogger.debugTagged(logTag, "onGranted: requestLocationPermissions")
                LocationUtils.getInstance()
                    .refreshLocation()
                // Calls locateCurrentPosition again. If LocationUtils still returns no position,
                // the guard above prevents a loop.
                locateCurrentPosition()
            }
        })
    }


    private fun showLocationDialog() {
        // The dialog is shown at most once for as long as this flag stays set; nothing in this
        // class clears it.
        if (viewModel.isAlreadyRequestOpenLocationService) {
            return
        }
        viewModel.isAlreadyRequestOpenLocationService = true
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.device_mh_1_turn_on_location_phone))
            .setRightButton(resources.getString(R.string.button_settings)) { dialog ->
                onLocationSettingsConfirmed(dialog)
            }.setLeftButton(resources.getString(R.string.button_cancel)) { dialog ->
                onCancelDismiss(dialog)
            }.build().show()
    }

    private fun onLocationSettingsConfirmed(dialog: MessageDialog) {
        dialog.dismiss()
        // Services are checked again when the button is tapped. If they are still off, the
        // permission guard is reset so onRestart can ask for permission after the user comes back
        // from system settings.
        if (viewModel.isLocationServiceEnabled(this@DcHomeSettingActivity).not()) {
            viewModel.isAlreadyRequestLocationPermission = false
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else if (PermissionUtils.hasLocationPermission(this@DcHomeSettingActivity).not()) {
            requestLocationPermissions()
        }
    }

    private fun onCancelDismiss(dialog: MessageDialog) {
        dialog.dismiss()
    }

    private fun showTimezoneFailedDialog() {
        MessageDialog.Builder(this)
            .setTitleText(getString(R.string.toast_settings_failed))
            .setMessage(getString(R.string.jt303_setting_system_info_timezone_failed_note))
            .setRightButton(getString(R.string.button_ok)) { dialog ->
                dialog.dismiss()
            }.build().show()
    }

    /**
     * With needUpload false, only Save's enabled state is updated. Country/city and timezone must
     * both be non-empty; the detail address may be empty.
     */
    private fun checkInputAndUpload(needUpload: Boolean) {
        val cityInput = binding.tvCountryAndCity.text.toString()
        XlogLogger.debugTagged(logTag, "checkInput: country = $cityInput")
        if (cityInput.isEmpty()) {
            setContinueEnabled(false)
            return
        }
        val timezoneInput = binding.tvTimeZone.text.toString()
        XlogLogger.debugTagged(logTag, "checkInput: timezone = $timezoneInput")
        if (timezoneInput.isEmpty()) {
            setContinueEnabled(false)
            return
        }
        val addressInput = binding.etAddress.text.toString()
        XlogLogger.debugTagged(logTag, "checkInput: address = $addressInput")
        setContinueEnabled(true)

        if (needUpload.not()) {
            return
        }
        trackHomeSetting(cityInput, addressInput, timezoneInput)

        val systemDeviceBean = getSystemDeviceBean()
        if (systemDeviceBean != null) {
            val sn = systemDeviceBean.sn
            // City, country and province fall back to "" when no place is set, while the country
            // code and coordinates may be sent as null. The timezone sent is the displayed text.
            viewModel.postDeviceLocation(
                LocationBean(
                    sn,
                    addressInput,
                    curMapSelectPlaceBean?.city ?: "",
                    curMapSelectPlaceBean?.countryName ?: "",
                    curMapSelectPlaceBean?.countryCode,
                    curMapSelectPlaceBean?.latitude?.toString(),
                    curMapSelectPlaceBean?.longitude?.toString(),
                    curMapSelectPlaceBean?.province ?: "",
                    "",
                    timezoneInput,
                )
            )
            // The loading state is cleared by the postLocationLiveData or postInitDeviceLiveData
            // observer.
            viewModel.postLoading()
        } else {
            XlogLogger.errorTagged(
                logTag,
                "checkInputAndUpload: systemDeviceBean = null"
            )
        }
    }

    override fun onClick(v: View) {
        XlogLogger.debugTagged(logTag, "onClick: ")
        when (v.id) {
            R.id.clSetAddress -> {
                // 去选择地址
                ARouterJumpHelper.toGoogleSelectPlaces(this, REQUEST_CODE_ELECTRICITY_FEE)
            }

            R.id.btnContinue -> {
                // 点击保存
                checkInputAndUpload(true)
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Records the page end with buildTrackParams, pairing with the trackPageStart in initView.
        EFEventTrackManager.getInstance().trackPageEnd("commission_home_setting", buildTrackParams())
    }

    override fun onRestart() {
        super.onRestart()
        val countryCity = binding.tvCountryAndCity.text
        // Retries only when no address is shown yet and location services are on, such as after
        // returning from system location settings.
        if ((countryCity.isNullOrEmpty()) && viewModel.isLocationServiceEnabled(
                this@DcHomeSettingActivity
            )
        ) {
            // The one-second delay runs on lifecycleScope, and the checks afterwards skip the
            // request if the page was stopped or is closing in the meantime.
            lifecycleScope.launch {
                delay(1000)
                if (!isPageStopped() && !isFinishing && !isDestroyed) {
                    // 本次进入，离开该页面，有定位服务，但是获取不到定位，app再次回到前台时，再次申请权限
                    requestLocationPermissions()
                }
            }
        }
    }

    //----------------------------------------------------
    // 页面跳转回调
    //----------------------------------------------------

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ELECTRICITY_FEE -> {
                if (resultCode == RESULT_OK && data != null) {
                    // A non-place extra gives null here and clears curMapSelectPlaceBean, while
                    // the shown texts stay unchanged.
                    val selectPlaceBean =
                        data.getParcelableExtra<Parcelable>("current_select_place") as? SelectPlaceBean
                    XlogLogger.debugTagged(logTag, "onActivityResult: selectPlaceBean = $selectPlaceBean")
                    curMapSelectPlaceBean = selectPlaceBean
                    if (selectPlaceBean != null) {
                        // The timezone is cleared before the country/city text changes, so the
                        // watcher's check sees an empty timezone and keeps Save off until the new
                        // timezone arrives.
                        binding.tvTimeZone.text = ""
                        binding.tvCountryAndCity.text = selectPlaceBean.getMainAddress(", ")
                        // When the picked place has no sub-address, its city is used as the detail
                        // address.
                        val addressInput =
                            if (selectPlaceBean.subAddress.isEmpty()) selectPlaceBean.city else selectPlaceBean.subAddress
                        binding.etAddress.setText(addressInput)
                        // 在地图上，选择地址后，逆地址解析，返回时区信息
                        requestAddressByLatLng()
                    }
                }
            }
        }
    }

    /**
     * Does nothing while no place is set. The timestamp is in seconds: 12345678 ms becomes 12345.
     */
    private fun requestAddressByLatLng() {
        curMapSelectPlaceBean?.let {
            viewModel.requestTimezone(
                latitude = it.latitude.toString(),
                longitude = it.longitude.toString(),
                timestamp = System.currentTimeMillis() / 1000
            )
        }
    }

    // 设备完成初始化后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceBean(updateEvent: DeviceUpdateEvent) {
        val systemDeviceBean = updateEvent.deviceBean
        // Any device event with setupComplete above 0 closes the page, including the event this
        // activity posts after a successful initialization.
        if (systemDeviceBean != null && systemDeviceBean.setupComplete > 0) {
            finish()
        }
    }

    companion object {
        /**
         * Passed to the place picker in onClick and matched in onActivityResult.
         */
        const val REQUEST_CODE_ELECTRICITY_FEE = 0x01
        const val REQUEST_CODE_GOOGLE_MAP = 0x02
    }

    private fun trackHomeSetting(
        countryRegion: String,
        detailedAddress: String,
        timeZone: String,
        sn: String? = getSystemDeviceBean()?.sn
    ) {
        // The shared map is cleared first, so fields from an earlier event are never sent again.
        map.clear()
        map["country_region"] = countryRegion
        map["detailed_address"] = detailedAddress
        map["time_zone"] = timeZone
        // product_type is the first four characters of the sn, for example "ABCD1234" gives
        // "ABCD"; it is left out when the sn is shorter than four characters.
        if (sn != null && sn.isNotEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent(
            "commission_home_setting",
            map
        )
    }

    /**
     * A reused parameter buffer for trackHomeSetting; it is cleared and refilled on each event.
     */
    val map: MutableMap<String, Any> = HashMap()
}
