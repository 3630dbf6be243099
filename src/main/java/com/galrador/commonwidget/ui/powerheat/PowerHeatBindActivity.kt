/*
 * Drives the flow for binding a power heat unit to the device in itemBean. The scan button asks
 * for camera permission and opens the scanner, and the scanned code is looked up through the view
 * model. A successful lookup stores the unit's info and opens a bind popup. Confirming it sends a
 * bind request, and a positive ack sends a parameter-set command over CommandSender carrying the
 * stored rated power. A matching ack shows success and routes on to the add-settings screen, so
 * the lookup must finish before the bind because the later step reads the stored info.
 */
package com.galrador.commonwidget.ui.powerheat

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.ble.callback.BleCommand
import app.command.CommandSender
import app.permission.PermissionHelper
import app.util.XlogLogger
import toast.ToastHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.button.CommonScanActivity as ScanCaptureActivity
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.bean.PowerHeatInfoBean
import com.galrador.commonwidget.databinding.PowerHeatBindActivityBinding
import com.galrador.commonwidget.popup.PowerHeatBindPopup
import com.galrador.commonwidget.ui.viewmodel.PowerHeatViewModel
import com.gyf.immersionbar.ImmersionBar
import app.ble.packet.Packet
import unnamed.JtS1Sys
import java.util.HashMap

@Route(path = "/CommonWidget/PowerHeatBindActivity")
class PowerHeatBindActivity : BaseDeviceSetActivity<PowerHeatBindActivityBinding, PowerHeatViewModel>(), View.OnClickListener {
    /**
     * True only between the permission helper sending the user to system settings and the next
     * onResume, which retries the camera request and clears it.
     */
    private var isSettingCamera = false
    /**
     * Reused for each tracking event and cleared before it is filled, so keys from an earlier
     * event never leak into a later one.
     */
    private val trackParams: MutableMap<String, Any> = HashMap()
    override fun createBinding(): PowerHeatBindActivityBinding {
        return PowerHeatBindActivityBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        itemBean
    }

    private fun setupClickListeners() {
        ClickUtils.applySingleDebouncing(arrayOf<View?>(binding.btnScan), this)
    }

    /**
     * Registers the two observers that carry the flow forward. A lookup result opens the popup,
     * and a bind ack leads to the parameter-set command. Both first call postIdle, whatever the
     * outcome.
     */
    private fun observeViewModel() {
        val powerHeatInfoLiveData = mViewModel.getPowerHeatInfoResult()
        powerHeatInfoLiveData.observe(
            this
        ) { powerHeatInfoBeanBaseResponse: BaseResponse<PowerHeatInfoBean>? ->
            mViewModel.postIdle()
            // A null response and any code other than 0 or 60201 both show the network-error
            // message. Code 60201 shows the wrong-device message instead.
            if (powerHeatInfoBeanBaseResponse != null) {
                when (powerHeatInfoBeanBaseResponse.code) {
                    0 -> {
                        // Stored before the popup opens because sendBindCommand later reads
                        // ratedPower from it, and without it the bind fails with no request sent.
                        mViewModel.setPowerHeatInfo(powerHeatInfoBeanBaseResponse.data)
                        showBindPopup(powerHeatInfoBeanBaseResponse.data.sn)
                    }
                    60201 -> {ToastHelper.showError(this, getString(R.string.jt303_replace_wrong_device))}
                    else -> {ToastHelper.showError(this, getString(R.string.jt303_scan_fail_internet_err))}

                }
            } else {
                ToastHelper.showError(this, getString(R.string.jt303_scan_fail_internet_err))
            }
        }
        val bindDeviceLiveData = mViewModel.getBindAckResult()
        bindDeviceLiveData.observe(this) { ecologyDevBindAck: JtS1Sys.EmsEcologyDevBindAck? ->
            mViewModel.postIdle()
            if (ecologyDevBindAck != null) {
                // Both checks must pass. For example, result 0 with bindFlg false is still treated
                // as a failure.
                if (ecologyDevBindAck.result == 0 && ecologyDevBindAck.bindFlg) {
                    // Continues with the serial reported in the ack, not the scanned code.
                    handleScannedSn(ecologyDevBindAck.devSn)
                } else {
                    ToastHelper.showError(this, getString(R.string.jt303_bind_fail))
                }
            } else {
                ToastHelper.showError(this, getString(R.string.jt303_bind_fail))
            }
        }
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_power_heat_bind",null)
        ImmersionBar.with(this).init()
        binding.titleBar.initDefault().setTitle("").setOnBackClickListener { finish() }
        setupClickListeners()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled scans, missing data and results meant for other request codes. The
        // scan request code comes from the view model, the same one used to launch the scanner.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == mViewModel.getScanRequestCode()) {
                val result = data.getStringExtra("SCAN_RESULT")
                XlogLogger.debugTagged(tag, "onActivityResult: result = $result")
                // TextUtils.isEmpty is true for both null and "", so the !! on the next line only
                // ever sees a non-empty string.
                if (!TextUtils.isEmpty(result)) {
                    queryByDeviceCode(result!!)
                } else {
                    ToastHelper.showError(this, getString(R.string.jt303_scan_fail))
                }
            }
        }
    }

    private fun queryByDeviceCode(deviceCode: String) {
        mViewModel.queryDevice(deviceCode = deviceCode)
    }

    /**
     * An empty or missing serial in the ack ends the flow with the bind-failure message.
     */
    private fun handleScannedSn(sn: String?) {
        if (sn.isNullOrEmpty()) {
            ToastHelper.showError(this, getString(R.string.jt303_bind_fail))
            return
        }
        sendBindCommand(sn)
    }

    private fun requestBind(sn: String) {
        // bindFlg is set to true, and the bind observer later requires the ack to echo it back.
        val bind: JtS1Sys.EmsEcologyDevBind = JtS1Sys.EmsEcologyDevBind.newBuilder().setProductDetail(13).setDevSn(sn).setBindFlg(true).setCommuteType(0).build()
        mViewModel.bindDevice(itemBean?.toBleDeviceItemBean(), bind)
    }

    private fun sendBindCommand(sn: String) {
        // Returns early with no command sent when there is no device to send it through.
        val beanBaseDevice = itemBean?.toBleDeviceItemBean()
        if (beanBaseDevice == null) {
            ToastHelper.showError(this, getString(R.string.jt303_bind_fail))
            return
        }
        val powerHeatInfo = mViewModel.getPowerHeatInfo()
        val power = powerHeatInfo?.ratedPower
        // The heater's rated power is required for the parameter set command
        if (power == null || power == 0f) {
            ToastHelper.showError(this, getString(R.string.jt303_bind_fail))
            return
        }
        val ecologyDevParamNet: JtS1Sys.EcologyDevParamNet = JtS1Sys.EcologyDevParamNet.newBuilder().setRatedPower(power).build()
        val set: JtS1Sys.EmsEcologyDevParamSet = JtS1Sys.EmsEcologyDevParamSet.newBuilder().setProductDetail(13).setDevSn(sn).setHpNetParam(ecologyDevParamNet).build()
        CommandSender.send(beanBaseDevice, set,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    XlogLogger.debugTagged(tag, "onResult: code = $code packet = $packet")
                    if (packet != null) {
                        val ack: JtS1Sys.EmsEcologyDevParamSetAck = JtS1Sys.EmsEcologyDevParamSetAck.parseFrom(packet.payload)
                        // The ack must name the same serial that was sent and report result 0. Any
                        // other serial, or a null packet, counts as failure.
                        if (ack.getDevSn() == sn && ack.getResult() == 0) {
                            showBindSuccess(sn)
                        } else {
                            ToastHelper.showError(this@PowerHeatBindActivity, getString(R.string.jt303_bind_fail))
                        }
                    } else {
                        ToastHelper.showError(this@PowerHeatBindActivity, getString(R.string.jt303_bind_fail))
                    }
                }
            })
    }

    /**
     * The popup hands back the serial to bind, which goes straight into requestBind.
     */
    private fun showBindPopup(powerHeatSn: String) {
        val popup = PowerHeatBindPopup(this, powerHeatSn)
        popup.setOnClickListener(object : PowerHeatBindPopup.OnBindClickListener {
            override fun onBindClick(sn: String) {
                requestBind(sn)
            }
        })
        popup.setPopupGravity(Gravity.CENTER)
        // Skips showing the popup when the activity is finishing or destroyed, because the lookup
        // result can arrive after the user has left.
        if (!isFinishing && !isActivityDestroyed && !isDestroyed) {
            popup.showPopupWindow()
        }
    }

    /**
     * On grant, the scanner opens at once. If the user is sent to settings instead, the flag
     * defers the retry to onResume.
     */
    private fun checkCameraPermission() {
        PermissionHelper.requestCameraPermission(this, object : PermissionHelper.PermissionCallback {
            override fun onEnterSetting() {
                isSettingCamera = true
            }

            override fun onGranted() {
                launchScanCapture()
            }
        })
    }

    private fun launchScanCapture() {
        val intent = Intent(this, ScanCaptureActivity::class.java)
        intent.putExtra("KEY_UI_TYPE", 12)
        // Launched with the view model's scan request code, which onActivityResult matches before
        // it reads SCAN_RESULT.
        ActivityUtils.startActivityForResult(this, intent, mViewModel.getScanRequestCode())
    }

    override fun onResume() {
        super.onResume()
        if (isSettingCamera) {
            // Cleared after the retry, so later resumes do not prompt again.
            PermissionHelper.requestCameraPermissionReal(this) { launchScanCapture() }
            isSettingCamera = false
        }
    }

    /**
     * Finishes this screen after routing, so going back does not return to the scan step.
     */
    private fun showBindSuccess(sn: String) {
        ToastHelper.showSuccess(this, getString(R.string.jt303_powerheat_bound_successful))
        ARouterJumpHelper.toPowerHeatAddSettings(itemBean, sn, false)
        finish()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.btnScan) {
            checkCameraPermission()
        }
    }

    /**
     * The serial defaults to itemBean's. Its first four characters become product_type, so
     * "ABCD1234" gives "ABCD". Serials that are shorter or empty add no product_type at all.
     */
    private fun trackBindClick(buttonName: String, sn: String? =  itemBean?.sn) {
        trackParams.clear()
        trackParams["button_name"] = buttonName
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            trackParams["product_type"] = sn.substring(0, 4)
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_power_heat_bind", trackParams)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the page tracking that initView opened with the same page name.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_power_heat_bind", ResetTrackingParams.build(itemBean?.sn))
    }
}
