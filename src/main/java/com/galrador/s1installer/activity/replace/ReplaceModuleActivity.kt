/*
 * Shows a replacement menu with two debounced buttons: one for the inverter and one for other
 * modules. Each tap first records a "jt303_replace" tracking event tagged with the button and
 * product type. The inverter choice then opens ReplaceInverterActivity with the system device
 * bean. The other choice goes through openDeviceManagement, which requires a live connection.
 * Page-start tracking in initView is paired with page-end tracking in onDestroy.
 */
package com.galrador.s1installer.activity.replace

import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.s1installer.R
import com.galrador.s1installer.activity.init.BaseSystemActivity
import com.galrador.s1installer.activity.init.DeviceManagementActivity
import com.galrador.s1installer.activity.viewmodel.ReplaceModuleViewModel
import com.galrador.s1installer.databinding.ActivityReplaceModuleBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger

class ReplaceModuleActivity : BaseSystemActivity<ActivityReplaceModuleBinding, ReplaceModuleViewModel>(), View.OnClickListener {

    /**
     * Reused for every event and cleared on each call.
     */
    private val map: MutableMap<String, Any> = HashMap()

    /**
     * The default serial is read again at each call. Clearing the map first stops a product_type
     * from an earlier event leaking into one whose serial is missing or short. For example, serial
     * "ABCD123" gives "ABCD", while "AB" sends button_name alone.
     */
    private fun reportReplaceEvent(buttonName: String, sn: String? = getSystemDeviceBean()?.sn) {
        map.clear()
        map["button_name"] = buttonName
        // The first four characters of the serial number identify the product type
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            map["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_replace", map)
    }

    // Intentionally empty
    private fun setupExtras() {}

    override fun initData() {
        super.initData()
        getSystemDeviceBean()
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_replace", null)
        ImmersionBar.with(this).init()
        binding.toolbar.builder().setTitle(R.string.jt303_replacement_title).setOnBackClickListener {
            finish()
        }
        // Single debouncing ignores rapid repeat taps, so a double tap cannot launch two screens.
        ClickUtils.applySingleDebouncing(arrayOf(binding.replaceInverterButton, binding.replaceOtherButton), this)
        setupExtras()
    }

    fun openDeviceManagement() {
        // The connection check runs before anything else, so an offline device only gets a toast
        // and no navigation.
        if (!MultiConnectManager.isConnected(getSystemDeviceBean()?.bleDeviceItemBean)) {
            showToast(R.string.device_list_offline)
            return
        }
        val deviceBean = getSystemDeviceBean()
        if (deviceBean != null) {
            BaseSystemActivity.start(this, DeviceManagementActivity::class.java, deviceBean)
        } else {
            XlogLogger.errorTagged(logTag, "clickReplaceOther: systemDeviceBean = null")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnReplaceInverter -> {
                reportReplaceEvent("inverter")
                BaseSystemActivity.start(this, ReplaceInverterActivity::class.java, this.getSystemDeviceBean())
            }
            R.id.btnReplaceOther -> {
                reportReplaceEvent("others")
                openDeviceManagement()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes the page timing that trackPageStart opened in initView, adding parameters
        // built from the serial.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_replace", buildTrackParams(getSystemDeviceBean()?.sn))
    }
    override fun createBinding(): ActivityReplaceModuleBinding = ActivityReplaceModuleBinding.inflate(this.layoutInflater)

}
