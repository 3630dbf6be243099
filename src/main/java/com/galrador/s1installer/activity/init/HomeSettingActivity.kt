/*
 * Runs the general-information step of device setup, where the user confirms a place, a street
 * address and a timezone before Continue sends them to the device. The place comes from the
 * device's stored system property, from a reverse-geocoded phone location when nothing usable is
 * stored, or from the map picker. Whenever the place changes, its coordinates are sent to the view
 * model for a timezone lookup. The observers in initObservers write the results into the views and
 * then re-check the input. The hasAddressSystemProperty flag and the curMapSelectPlaceBean field
 * decide which source may overwrite the shown place.
 */
package com.galrador.s1installer.activity.init

import android.content.Intent
import android.graphics.Rect
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import app.util.DensityUtils as DensityUtil
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.map.bean.SelectPlaceBean
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.LocationUtils
import com.galrador.common.utils.ToastUtils2
import com.galrador.dialog.MessageDialog
import com.galrador.electric.utils.ExportRouterHelper
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.viewmodel.DeviceDetailViewModel
import com.galrador.s1installer.bean.LocationBean
import com.galrador.s1installer.databinding.ActivityHomeSettingBinding
import com.gyf.immersionbar.ImmersionBar
import app.installer.DeviceUpdateEvent
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.XlogLogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionUtils

/**
 * Screen reached through its router path. Continue stays disabled until both the place text and
 * the timezone text are non-empty.
 */
@Route(path = "/S1InstallerApp/GeneralInformationActivity")
class HomeSettingActivity : BaseSystemActivity<ActivityHomeSettingBinding, DeviceDetailViewModel>(), View.OnClickListener {

    /**
     * Three states. It is null until the system property answers, true when the device already has
     * a place, and false when geocoded phone coordinates may replace the place. The geocode
     * observer acts only on false, so null blocks it too.
     */
    private var hasAddressSystemProperty: Boolean? = null
    /**
     * Reused for every tracking event and cleared before each fill, so keys from an earlier event
     * are not carried over.
     */
    private val eventParams: MutableMap<String, Any> = HashMap()
    /**
     * The single source of city, country, province and coordinates for the timezone lookup and for
     * the uploaded LocationBean. The map result, the stored property or a geocode result can each
     * replace it.
     */
    private var curMapSelectPlaceBean: SelectPlaceBean? = null

    override fun createBinding(): ActivityHomeSettingBinding {
        return ActivityHomeSettingBinding.inflate(layoutInflater)
    }

    /**
     * Asks for the stored system property on every refresh, which starts the chain of observers
     * below. DC devices that are bound and fully set up get the read-only layout.
     */
    public override fun refreshDeviceState() {
        super.refreshDeviceState()
        getSystemDeviceBean()?.let {
            viewModel.requestSystemProperty(it.sn)
            if (it.isDcDevice()) {
                // Only DC devices are switched here, so other devices keep the editable layout.
                updateViewsForBindState(it.isBound() && it.isAllSetupComplete())
            }
        }
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("commission_home_setting", null)
        ImmersionBar.with(this)
            .init()
        binding.toolbar.showBack()
            .setTitle(getString(R.string.common_set_general))
            .setOnBackClickListener {
                onBackClick(it)
            }
        binding.clSetAddress.setOnClickListener(this)
        binding.llElectricitySet.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        // Registers the same listener again through a debounce, so rapid repeated taps produce one
        // onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf(
                binding.clSetAddress,
                binding.llElectricitySet,
                binding.btnContinue
            ),
            this
        )
        setContinueEnabled(false)
        // Only the place text is watched. Changes to the timezone arrive through observers that
        // call checkInputAndUpload themselves.
        binding.tvCountryAndCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                XlogLogger.debugTagged(TAG, "initViews: addTextChangedListener tvCity")
                checkInputAndUpload(false)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Runs on every layout pass, so it fires often, not only when the keyboard opens or
        // closes.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            onKeyboardVisibilityChanged()
        }

        initObservers()
    }

    private fun onKeyboardVisibilityChanged() {
        val rect = Rect()
        binding.rootLayout.getWindowVisibleDisplayFrame(rect)
        // The height hidden from the visible frame. For example, a 2400 px root with a frame from
        // 0 to 1600 leaves 800 px, which counts as the keyboard being open if it exceeds
        // DensityUtil.dp(200).
        val keyboardHeight = binding.rootLayout.rootView.height - (rect.bottom - rect.top)
        if (keyboardHeight > DensityUtil.dp(200)) {
            XlogLogger.debugTagged(TAG, "initViews: 键盘弹出")
        } else {
            XlogLogger.debugTagged(TAG, "initViews: 键盘收起")
            // Drops focus from both fields once the keyboard is treated as closed.
            binding.tvCountryAndCity.clearFocus()
            binding.etAddress.clearFocus()
        }
    }

    /**
     * Locks the place picker and the address field and hides the required marks and Continue. The
     * views become INVISIBLE rather than GONE, so the layout keeps its shape.
     */
    private fun updateViewsForBindState(isBound: Boolean) {
        binding.clSetAddress.isClickable = !isBound
        binding.tvCityMark.visibility = if (isBound) View.INVISIBLE else View.VISIBLE
        binding.ivLocation.visibility = if (isBound) View.INVISIBLE else View.VISIBLE
        binding.etAddress.isFocusable = !isBound
        binding.tvZoneTitleMark.visibility = if (isBound) View.INVISIBLE else View.VISIBLE
        binding.btnContinue.visibility = if (isBound) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Closes the screen as soon as any device update reports setupComplete above zero. A null
     * deviceBean is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeviceBean(event: DeviceUpdateEvent) {
        val bean = event.deviceBean
        bean?.let {
            if (it.setupComplete > 0) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful map-picker result that carries data is used. A cancelled pick leaves
        // the current place untouched.
        if (requestCode == REQUEST_CODE_GOOGLE_MAP && resultCode == RESULT_OK && data != null) {
            val selectPlaceBean = data.getParcelableExtra<Parcelable>("current_select_place") as? SelectPlaceBean
            XlogLogger.debugTagged(TAG, "onActivityResult: selectPlaceBean = $selectPlaceBean")
            curMapSelectPlaceBean = selectPlaceBean
            selectPlaceBean?.let {
                // The timezone is cleared before the place text is set. The TextWatcher then
                // re-checks with an empty timezone and disables Continue until the new lookup
                // returns.
                binding.tvTimeZone.setText("")
                binding.tvCountryAndCity.setText(it.getMainAddress(", "))

                // When the picked place has no sub-address, the city is shown instead.
                binding.etAddress.setText(it.subAddress.ifEmpty {
                    it.city
                })
                fetchAddressByLatLng()
            }
        }
    }

    private fun initObservers() {
        // A failed lookup shows a dialog and falls back to the phone's timezone. In both cases
        // Continue is re-evaluated without uploading.
        viewModel.getTimezoneLiveData.observe(this) { deviceSystemPropertyBean ->
            if (deviceSystemPropertyBean != null) {
                binding.tvTimeZone.setText(deviceSystemPropertyBean.displayTimezone)
            } else {
                showSetupFailedDialog()
                showPhoneTimeZone()
            }
            checkInputAndUpload(false)
        }

        // Only the first geocode result is used. It replaces the place only while
        // hasAddressSystemProperty is false, so a place stored on the device is never overwritten
        // by the phone location.
        viewModel.addressByLatLngLiveData.observe(this) { response ->
            if (response?.isSucceed == true) {
                response.results?.takeIf { it.isNotEmpty() }?.let {
                    val result = it[0]
                    val selectPlaceBean = viewModel.toSelectPlaceBean(result)
                    XlogLogger.debugTagged(TAG, "getAddressByLatLngLiveData: selectPlaceBean = $selectPlaceBean")
                    if (hasAddressSystemProperty == false) {
                        curMapSelectPlaceBean = selectPlaceBean
                        curMapSelectPlaceBean?.let {
                            binding.tvCountryAndCity.setText(it.getMainAddress(", "))
                            // Unlike the map-picker path, there is no city fallback here, so an
                            // empty sub-address clears the field.
                            binding.etAddress.setText(it.subAddress)
                            fetchAddressByLatLng()
                        }
                    }
                }
            }
        }

        // The loading state is cleared first, whatever the outcome. On success, DC devices
        // continue to the electricity-cost screen, while other devices close this screen.
        viewModel.postLocationLiveData.observe(this) { success ->
            viewModel.postIdle()
            if (success == true) {
                getSystemDeviceBean()?.let { bean ->
                    if (bean.isDcDevice()) {
                        val intent = Intent(this, ElectricityCostPlusActivity::class.java)
                        intent.putExtra("KEY_SYSTEM_DEVICE_BEAN", getSystemDeviceBean())
                        startActivity(intent)
                    } else {
                        finish()
                    }
                }
            } else {
                ToastUtils2.showErrorToast(getString(R.string.me_menu_network_diagnosis_upload_failed))
            }
        }

        // A null property or an empty location text means the device has no place yet, so the
        // phone location is used instead.
        viewModel.getSystemPropertyLiveData.observe(this) { systemPropertyBean ->
            if (systemPropertyBean != null) {
                val locationText = systemPropertyBean.getCountryProvinceCityShowText()
                if (locationText.isNotEmpty()) {
                    hasAddressSystemProperty = true
                    binding.tvCountryAndCity.setText(locationText)
                    // Rebuilds the picker bean from stored fields so that an upload without a new
                    // pick still sends them. Coordinates that are missing or do not parse become
                    // 0.0.
                    curMapSelectPlaceBean = SelectPlaceBean(
                        systemPropertyBean.countryCode,
                        systemPropertyBean.country,
                        systemPropertyBean.province,
                        null,
                        systemPropertyBean.city,
                        null,
                        null,
                        null,
                        systemPropertyBean.address,
                        null,
                        null,
                        null,
                        systemPropertyBean.latitude?.toDoubleOrNull() ?: 0.0,
                        systemPropertyBean.longitude?.toDoubleOrNull() ?: 0.0
                    )
                    // The device's stored timezone is used whenever it exists. Otherwise the
                    // timezone is looked up from the stored coordinates.
                    if (!systemPropertyBean.timezone.isNullOrEmpty()) {
                        binding.tvTimeZone.setText(systemPropertyBean.timezone)
                        checkInputAndUpload(false)
                    } else {
                        fetchAddressByLatLng()
                    }
                    // The stored text is still shown, but the flag drops back to false. A later
                    // geocode result can then replace this place.
                    if (systemPropertyBean.countryCode == "XX") {
                        hasAddressSystemProperty = false
                    }
                } else {
                    hasAddressSystemProperty = false
                    locateDevice()
                }

                // The stored street address is applied whether or not a location text exists.
                if (!systemPropertyBean.address.isNullOrEmpty()) {
                    binding.etAddress.setText(systemPropertyBean.address)
                }
            } else {
                hasAddressSystemProperty = false
                locateDevice()
            }
        }
    }

    /**
     * Sends the current coordinates and the current Unix time in seconds to requestTimezone. It
     * does nothing when no place is set.
     */
    private fun fetchAddressByLatLng() {
        if (curMapSelectPlaceBean != null) {
            viewModel.requestTimezone(
                curMapSelectPlaceBean?.latitude?.toString(),
                curMapSelectPlaceBean?.longitude?.toString(),
                System.currentTimeMillis() / 1000
            )
        }
    }

    /**
     * Uses cached phone coordinates when at least two values exist, and geocodes them as "lat,
     * lng" only while the flag is false. Without coordinates it asks for permission when location
     * services are on, and otherwise shows the settings dialog.
     */
    private fun locateDevice() {
        val locationValue = LocationUtils.getInstance().latLng
        if (locationValue != null && locationValue.size >= 2) {
            XlogLogger.debugTagged(TAG, "onGranted: locationValue = ${locationValue[0]} - ${locationValue[1]}")
            if (hasAddressSystemProperty == false) {
                val gpsValue = locationValue[0].toString() + ", " + locationValue[1]
                viewModel.getAddressByLatLng(
                    gpsValue,
                    viewModel.getLanguage(),
                )
            }
        } else {
            if (viewModel.isLocationServiceEnabled(this)) {
                requestLocationPermissions()
            } else {
                showLocationDisabledDialog()
            }
        }
    }

    private fun requestLocationPermissions() {
        // This guard also ends the loop in which a granted permission calls locateDevice again and
        // still finds no coordinates.
        if (viewModel.isAlreadyRequestLocationPermission) {
            XlogLogger.debugTagged(TAG, "requestLocationPermissions: 当前页面本次生命周期已经请求过一次了")
            return
        }
        viewModel.isAlreadyRequestLocationPermission = true

        PermissionUtils.requestLocationPermission(this, object : OnPermissionCallback {
            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                super.onDenied(permissions, never)
                XlogLogger.debugTagged(TAG, "onDenied: requestLocationPermissions never = $never")
            }

            override fun onGranted(permissions: MutableList<String>?, allGranted: Boolean) {
                XlogLogger.debugTagged(TAG, "onGranted: requestLocationPermissions")
                // Refreshes the location before retrying, so the retry can see fresh coordinates.
                LocationUtils.getInstance().refreshLocation()
                locateDevice()
            }
        })
    }

    override fun onClick(v: View) {
        XlogLogger.debugTagged(TAG, "onClick: ")
        when (v.id) {
            R.id.clSetAddress -> {
                // The result returns to onActivityResult under REQUEST_CODE_GOOGLE_MAP.
                ARouterJumpHelper.toGoogleSelectPlaces(this@HomeSettingActivity, REQUEST_CODE_GOOGLE_MAP)
            }
            R.id.llElectricitySet -> {
                getSystemDeviceBean()?.let {
                    // Opens the electricity entry for this device's serial number with -1 and
                    // REQUEST_CODE_ELECTRICITY_FEE. Nothing happens without a device bean.
                    ExportRouterHelper
                        .openEleEntrance(
                            this@HomeSettingActivity,
                            it.sn,
                            -1,
                            REQUEST_CODE_ELECTRICITY_FEE
                        )
                }
            }
            R.id.btnContinue -> {
                checkInputAndUpload(true)
            }
        }
    }

    /**
     * Validates in a fixed order: place first, then timezone. The address may be empty. With
     * upload false, it only toggles Continue.
     */
    private fun checkInputAndUpload(upload: Boolean) {
        val countryAndCity = binding.tvCountryAndCity.text.toString()
        XlogLogger.debugTagged(TAG, "checkInput: country = $countryAndCity")
        if (countryAndCity.isEmpty()) {
            setContinueEnabled(false)
            return
        }
        val timezone = binding.tvTimeZone.text.toString()
        XlogLogger.debugTagged(TAG, "checkInput: timezone = $timezone")
        if (timezone.isEmpty()) {
            setContinueEnabled(false)
            return
        }
        val address = binding.etAddress.text.toString()
        XlogLogger.debugTagged(TAG, "checkInput: address = $address")
        setContinueEnabled(true)
        if (upload) {
            trackCommissionSettings(countryAndCity, address, timezone)
            val systemDeviceBean = getSystemDeviceBean()
            systemDeviceBean?.let {
                // Country becomes "" and the other place fields become null when no place bean
                // exists. Region is always sent empty. The timezone is the text on screen, not a
                // looked-up value.
                val locationBean = LocationBean(
                    sn = it.sn,
                    address = address,
                    city = curMapSelectPlaceBean?.city,
                    country = curMapSelectPlaceBean?.countryName ?: "",
                    countryId = curMapSelectPlaceBean?.countryCode,
                    latitude = curMapSelectPlaceBean?.latitude?.toString(),
                    longitude = curMapSelectPlaceBean?.longitude?.toString(),
                    province = curMapSelectPlaceBean?.province,
                    region = "",
                    timezone = timezone
                )
                viewModel.postDeviceLocation(locationBean)
                viewModel.postLoading()
            } ?: XlogLogger.errorTagged(TAG, "checkInputAndUpload: systemDeviceBean = null")
        }
    }

    private fun trackCommissionSettings(
        countryRegion: String,
        detailedAddress: String,
        timezone: String,
        sn: String? = getSystemDeviceBean()?.sn
    ) {
        // Shared map, so the previous event's entries must go first.
        eventParams.clear()
        eventParams["country_region"] = countryRegion
        eventParams["detailed_address"] = detailedAddress
        eventParams["time_zone"] = timezone
        val productName = sn
        // The product type is the first four characters of the serial number, so "ABCD1234" gives
        // "ABCD". Serial numbers shorter than four characters leave the key out.
        if (!productName.isNullOrEmpty() && productName.length >= 4) {
            eventParams.put(
                "product_type",
                productName.substring(0, 4)
            );
        }
        EFEventTrackManager.getInstance().trackEvent(
            "commission_home_setting",
            eventParams
        );
    }

    private fun setContinueEnabled(enable: Boolean) {
        binding.btnContinue.isEnabled = enable
    }

    private fun showSetupFailedDialog() {
        MessageDialog.Builder(this)
            .setTitleText(getString(R.string.toast_settings_failed))
            .setMessage(getString(R.string.jt303_setting_system_info_timezone_failed_note))
            .setRightButton(getString(R.string.button_ok)) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showLocationDisabledDialog() {
        // Shown at most once per view-model lifetime.
        if (viewModel.isAlreadyRequestOpenLocationService) {
            return
        }
        viewModel.isAlreadyRequestOpenLocationService = true
        MessageDialog.Builder(this)
            .setMessage(getString(R.string.device_mh_1_turn_on_location_phone))
            .setRightButton(resources.getString(R.string.button_settings)) { dialog ->
                dialog.dismiss()
                // The permission guard is reset when the user is sent to enable location services.
                // This lets onRestart ask for permission again after they return.
                if (!viewModel.isLocationServiceEnabled(this@HomeSettingActivity)) {
                    viewModel.isAlreadyRequestLocationPermission = false
                    val intent = Intent().apply {
                        action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    }
                    startActivity(intent)
                } else {
                    if (!PermissionUtils.hasLocationPermission(this@HomeSettingActivity)) {
                        requestLocationPermissions()
                    }
                }
            }
            .setLeftButton(resources.getString(R.string.button_cancel)) { dialog ->
                dialog.dismiss()
            }
            .build()
            .show()
    }

    private fun showPhoneTimeZone() {
        // Uses the phone's default zone ID, for example "Europe/Berlin".
        val timeZone = TimeZone.getDefault().id
        XlogLogger.debugTagged(TAG, "getPhoneTimeZoneAndShow: phoneTimeZone = $timeZone")
        binding.tvTimeZone.setText(if (timeZone == null) "" else timeZone)
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd(
            "commission_home_setting",
            this.buildTrackParams()
        )
    }

    override fun onRestart() {
        super.onRestart()
        val ctText = binding.tvCountryAndCity.text
        // Only retried when no place is shown yet and location services are now on. The call still
        // honors the once-only permission guard.
        if ((ctText == null || ctText.isEmpty()) && viewModel.isLocationServiceEnabled(this)) {
            // Request location permissions again after a short delay
            lifecycleScope.launch {
                // The one-second wait is followed by a check, so nothing is requested if the
                // screen was stopped or closed in the meantime.
                delay(1000L)
                if (!isPageStopped() && !isFinishing && !isDestroyed) {
                    requestLocationPermissions()
                }
            }
        }
    }

    fun onBackClick(view: View?) {
        finish()
    }

    companion object {
        /**
         * Request code checked in onActivityResult for the map picker.
         */
        const val REQUEST_CODE_GOOGLE_MAP = 1
        /**
         * Passed to the electricity entry. onActivityResult does not check for this code.
         */
        const val REQUEST_CODE_ELECTRICITY_FEE = 2
    }

}
