/*
 * Lets the user scan a code for a power heat device with the camera and bind that device through
 * the device described by itemBean. A tap on btnScan asks for camera permission and opens the
 * scanner. The scan result is sent to viewModel.queryDevice, and a successful query opens a
 * confirmation popup whose bind click calls viewModel.bindDevice. A positive bind ack then
 * triggers a BLE parameter-set packet, and once that packet is acknowledged the settings screen
 * opens and this activity finishes. The view model is the shared state: it keeps the queried
 * device info, which later supplies the rated power for the packet.
 */
package com.galrador.commonwidget.ui.powerheat

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.ble.callback.BleCommand
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.button.CommonScanActivity as ScanCaptureActivity
import com.galrador.commonwidget.R
import com.galrador.commonwidget.base.BaseDeviceSetActivity
import com.galrador.commonwidget.databinding.PowerHeat485AddActivityBinding
import com.galrador.commonwidget.popup.PowerHeatBindPopup
import com.galrador.commonwidget.ui.viewmodel.PowerHeatViewModel
import com.gyf.immersionbar.ImmersionBar
import app.command.CommandSender
import app.util.XlogLogger
import app.permission.PermissionHelper
import app.ble.packet.Packet
import toast.ToastHelper as ToastUtil
import unnamed.JtS1Sys

@Route(path = "/CommonWidget/PowerHeat485AddActivity")
class PowerHeat485AddActivity :
    BaseDeviceSetActivity<PowerHeat485AddActivityBinding, PowerHeatViewModel>(),
    View.OnClickListener {
    /**
     * Set when the permission flow sends the user to the system settings; onResume reads it to
     * retry the permission check and then clears it.
     */
    private var isSettingCamera = false

    private val trackParams: MutableMap<String, Any> = mutableMapOf<String, Any>()
    /**
     * trackParams is reused, so it is cleared on every call; product_type is the first four
     * characters of sn, e.g. "ABCD1234" gives "ABCD", and it is left out when sn is null or
     * shorter than four characters.
     */
    private fun trackAddEvent(buttonName: String, sn: String? = itemBean?.sn) {
        trackParams.clear()
        trackParams.put("button_name", buttonName)
        if (!sn.isNullOrEmpty() && sn.length >= 4) {
            trackParams.put("product_type", sn.substring(0, 4))
        }
        EFEventTrackManager.getInstance().trackEvent("jt303_power_heat_485_add", trackParams)
    }

    override fun createBinding(): PowerHeat485AddActivityBinding {
        return PowerHeat485AddActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EFEventTrackManager.getInstance().trackPageStart("jt303_power_heat_485_add", null)
        ImmersionBar.with(this).init()
        binding.titleBar.initDefault()
            .setTitle(R.string.jt303_powerheat_add_ph_title)
            .setOnBackClickListener { finish() }
        setupClickListeners()
        observeViewModel()
    }

    override fun initListeners() {
        super.initListeners()
        itemBean
    }


    private fun setupClickListeners() {
        // Single debouncing ignores rapid repeated taps, so one burst of clicks starts only one
        // permission request and scanner.
        ClickUtils.applySingleDebouncing(arrayOf(binding.btnScan), this)
    }

    private fun observeViewModel() {
        // postIdle runs first on every result. Code 0 stores the info in the view model, where
        // sendBindPacket later reads the rated power, and shows the popup for the sn returned by
        // the server rather than the scanned code. 60201 reports a wrong device, and a null result
        // or any other code reports a network error.
        viewModel.getPowerHeatInfoResult().observe(this) { bindInfo ->
            viewModel.postIdle()
            if (bindInfo != null) {
                when (bindInfo.code) {
                    0 -> {
                        viewModel.setPowerHeatInfo(bindInfo.getData())
                        showBindPopup(bindInfo.data.sn)
                    }
                    60201 -> {
                        ToastUtil.showFail(this, getString(R.string.jt303_replace_wrong_device))
                    }
                    else -> {
                        ToastUtil.showFail(this, getString(R.string.jt303_scan_fail_internet_err))
                    }
                }
            } else {
                ToastUtil.showFail(this, getString(R.string.jt303_scan_fail_internet_err))
            }
        }
        // The ack counts as a success only when it is non-null, its result is 0 and bindFlg is
        // true. The devSn from the ack is what is passed on.
        viewModel.getBindAckResult().observe(this) { bindResponse ->
            viewModel.postIdle()
            if (bindResponse != null && bindResponse.result == 0 && bindResponse.bindFlg) {
                bindDeviceBySn(bindResponse.devSn)
            } else {
                ToastUtil.showFail(this, getString(R.string.jt303_bind_fail))
            }
        }
    }

    private fun showBindPopup(sn: String) {
        val bindPopup = PowerHeatBindPopup(this, sn)
        bindPopup.setOnClickListener(object : PowerHeatBindPopup.OnBindClickListener {
            override fun onBindClick(bindSn: String) {
                sendBindRequest(bindSn)
            }
        })
        bindPopup.setPopupGravity(Gravity.CENTER)
        // The query result can arrive after the user has left, so the popup is shown only while
        // the activity is still alive.
        if (!isFinishing && !isActivityDestroyed() && !isDestroyed) {
            bindPopup.showPopupWindow()
        }
    }

    private fun requestCameraPermission() {
        PermissionHelper.requestCameraPermission(
            this@PowerHeat485AddActivity,
            object : PermissionHelper.PermissionCallback {
                override fun onGranted() {
                    openScanner()
                }

                override fun onEnterSetting() {
                    isSettingCamera = true
                }
            }
        )
    }

    private fun openScanner() {
        val intent = Intent(this, ScanCaptureActivity::class.java)
        intent.putExtra("KEY_UI_TYPE", 12)
        // The request code comes from the view model, and onActivityResult checks for the same
        // value to pick out the scan result.
        ActivityUtils.startActivityForResult(this, intent, viewModel.getScanRequestCode())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or another request is ignored without a message, and an empty or
        // missing SCAN_RESULT shows the scan-fail toast.
        if (resultCode == RESULT_OK && data != null && requestCode == viewModel.getScanRequestCode()) {
            val result = data.getStringExtra("SCAN_RESULT")
            XlogLogger.debugTagged(tag, "onActivityResult: result = " + result)
            if (!TextUtils.isEmpty(result)) {
                result?.let {
                    submitDeviceCode(it)
                }
            } else {
                ToastUtil.showFail(this, getString(R.string.jt303_scan_fail))
            }
        }
    }

    private fun submitDeviceCode(deviceCode: String) {
        // Only the device code is passed, the first argument keeps its default value
        viewModel.queryDevice(deviceCode = deviceCode)
    }


    /**
     * The method stops with a bind-fail toast when itemBean gives no BLE device or when no rated
     * power is stored or it is 0.0. Otherwise the rated power found by the earlier query is sent
     * in the parameter-set message for sn.
     */
    private fun sendBindPacket(sn: String) {
        val bleDeviceItemBean = itemBean?.toBleDeviceItemBean()
        if (bleDeviceItemBean == null) {
            ToastUtil.showFail(this@PowerHeat485AddActivity, getString(R.string.jt303_bind_fail))
            return
        }
        val heatDeviceStatus = viewModel.getPowerHeatInfo()
        val ratedPowerValue = heatDeviceStatus?.ratedPower
        if (ratedPowerValue == null || ratedPowerValue == 0.0f) {
            ToastUtil.showFail(this@PowerHeat485AddActivity, getString(R.string.jt303_bind_fail))
            return
        } else {
            val netParam =
                JtS1Sys.EcologyDevParamNet.newBuilder().setRatedPower(ratedPowerValue).build()
            val sysEcologyDevParamSet =
                JtS1Sys.EmsEcologyDevParamSet.newBuilder().setProductDetail(13)
                    .setDevSn(sn)
                    .setHpNetParam(netParam).build()
            CommandSender.send(
                bleDeviceItemBean,
                sysEcologyDevParamSet, object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, packet: Packet?) {
                        XlogLogger.debugTagged(tag, "onResult: code = $code packet = $packet")
                        if (packet != null) {
                            val paramSetAck =
                                JtS1Sys.EmsEcologyDevParamSetAck.parseFrom(packet.payload)
                            // The ack must name the same sn and report result 0; any other ack,
                            // like a null packet, ends in the bind-fail toast.
                            if (paramSetAck.devSn == sn && paramSetAck.result == 0) {
                                onBoundSuccess(sn)
                            } else {
                                ToastUtil.showFail(
                                    this@PowerHeat485AddActivity,
                                    getString(R.string.jt303_bind_fail)
                                )
                            }
                        } else {
                            ToastUtil.showFail(
                                this@PowerHeat485AddActivity,
                                getString(R.string.jt303_bind_fail)
                            )
                        }
                    }
                })
        }
    }

    override fun onClick(view: View?) {
        val btnId = view?.id
        // btnScan is the only view registered with this listener, so every other id is ignored.
        if (btnId == R.id.btnScan) {
            requestCameraPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This closes the page tracking started in initView and passes the sn of itemBean.
        EFEventTrackManager.getInstance().trackPageEnd("jt303_power_heat_485_add", ResetTrackingParams.build(itemBean?.sn))
    }
    private fun bindDeviceBySn(sn: String?) {
        // A null or empty devSn from the bind ack ends in the bind-fail toast without sending a
        // packet.
        if (!sn.isNullOrEmpty()) {
            sendBindPacket(sn)
        } else {
            ToastUtil.showFail(
                this@PowerHeat485AddActivity,
                getString(R.string.jt303_bind_fail)
            )
        }
    }
    override fun onResume() {
        super.onResume()
        // Back from the system settings: check the camera permission again
        if (isSettingCamera) {
            // This runs the permission request again after the user returns from the settings and
            // opens the scanner on grant. The flag is cleared so that later resumes do not ask
            // again.
            PermissionHelper.requestCameraPermissionReal(
                this@PowerHeat485AddActivity
            ) { openScanner() }
            isSettingCamera = false
        }
    }

    private fun sendBindRequest(sn: String) {
        // The bind flag is set to true, and the result comes back through the getBindAckResult
        // observer. A null BLE device from itemBean is passed on to the view model unchanged.
        val powerHeatDeviceBind = JtS1Sys.EmsEcologyDevBind.newBuilder().setProductDetail(13)
            .setDevSn(sn).setBindFlg(true).setCommuteType(0).build()
        val bleDeviceItemBean = itemBean?.toBleDeviceItemBean()
        viewModel.bindDevice(bleDeviceItemBean, powerHeatDeviceBind)
    }

    private fun onBoundSuccess(sn: String) {
        ToastUtil.showSuccess(this, getString(R.string.jt303_powerheat_bound_successful))
        // This passes itemBean and the bound sn to the settings route, then finishes so that back
        // navigation does not return to this screen.
        ARouterJumpHelper.toPowerHeatAddSettings(itemBean, sn, false)
        finish()
    }
}
