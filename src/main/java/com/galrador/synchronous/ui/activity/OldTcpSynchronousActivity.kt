/*
 * Drives an older pairing flow that talks to a device over TCP: it sends the cloud host and port
 * to the device, then the home Wi-Fi credentials, then returns the phone to the target network.
 * Each step is a callback-based ApiService call. A failed call schedules handler message 21 or 23
 * 3 s later, and those retry until a 60-second window runs out. Message 21's window starts at
 * viewModel.startTime and message 23's at viewModel.endTime. Failures append to errorCodes and
 * failedContexts, success clears them, and the step number set with setCurrentStep decides which
 * error handleSynchronousFailed shows.
 */
package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import app.device.DeviceContext
import app.matter.ApiService
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.SafeClickListener
import app.util.XlogLogger

import api.StringCallback

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.helper.DeviceInfoHolder
import com.galrador.common.helper.TcpConnectionManager
import com.galrador.common.helper.WifiDiscoveryManager
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.common.utils.WifiHelper
import com.galrador.synchronous.bean.SyncFailedContext
import com.galrador.synchronous.widget.SyncTipPopup

import network.HttpResponse

import razerdp.basepopup.BasePopupWindow


/**
 * 旧TCP同步页面
 */
class OldTcpSynchronousActivity : BaseTcpSynchronousActivity() {
    companion object Entry {
        /**
         * Packs the arguments into extras under the keys "ssid", "password", "connectSsid",
         * "wifiVersion" and "ssidBeans", then starts the activity from the given context.
         */
        fun start(
            context: Context,
            name: String?,
            psd: String?,
            connectSsid: String?,
            version: String?,
            deviceList: ArrayList<SSIDBean?>?,
        ) {
            val intent = Intent(context, OldTcpSynchronousActivity::class.java)
            intent.putExtra("ssid", name)
            intent.putExtra("password", psd)
            intent.putExtra("connectSsid", connectSsid)
            intent.putExtra("wifiVersion", version)
            intent.putParcelableArrayListExtra("ssidBeans", deviceList)
            context.startActivity(intent)
        }
    }

    /**
     * Cancelling pairing only releases WifiConnectUtil, which also runs on failure and, on newer
     * Android, at finish.
     */
    override fun cancelPairingHandling() {
        WifiConnectUtil.release()
    }

    override fun onCreateHook() {

    }

    override fun getPairingType() = 1

    override fun setupClickListeners() {
        binding?.apply {
            actionButton.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(v: View?) {
                    // The check restarts in place only when savedSsid is non-null and equals
                    // NetworkUtils.getSSID(). Otherwise the reset guide opens.
                    if (ssid != null && TextUtils.equals(ssid, NetworkUtils.getSSID())) {
                        // Resetting the step view and hiding the divider and button puts the
                        // screen back in its in-progress state before pairing restarts.
                        configLayout.reset()
                        dividerView.visibility = View.GONE
                        actionButton.visibility = View.GONE
                        restartPairing()
                        return
                    }
                    // The phone is not on the expected network, so the user is sent to the reset
                    // guide for this device type and subtype instead of retrying here.
                    ARouterJumpHelper.toResetDeviceGuide(deviceType, deviceSubType, null)
                }
            })
        }
    }

    override fun prepareDeviceConfig() {
        // Both outcomes are only logged, so a failure here never stops or retries the flow.
        ApiService.prepareSendDeviceConfigInfo(
            DeviceContext.getInstance().deviceName,
            object : StringCallback {
                override fun onFailure(response: HttpResponse?) {
                    val message = response?.exception?.message
                    XlogLogger.errorTagged(logTag, "prepareSendDeviceConfigInfo error: $message")
                }

                override fun onSuccess(response: HttpResponse?) {
                    XlogLogger.debugTagged(logTag, "prepareSendDeviceConfigInfo: ${response?.isSuccessful}")
                }
            },
        )
    }

    /**
     * Step 2 sends the server address to the device. Success leads on to connectDeviceWifi, and
     * failure or a reply without "success" retries through message 21.
     */
    override fun sendDeviceConfigInfo() {
        // 设置状态
        setCurrentStep(2)

        // Used only when the stored "wifi_config" value gives no host and port pair.
        val defaultHost = if (RegionUtils.isChinaRegion()) {
            "iot-tcp-cn.device-cloud.example"
        } else {
            "tcp.device-cloud.example"
        }

        val defaultPort = 6500

        val wifiConfigUrl = MmkvStore.getInstance().getString("wifi_config")
        val cleanUrl = wifiConfigUrl!!.replace("https://|http://".toRegex(), "")

        val finalHostPort: String

        var finalHost = defaultHost
        var finalPort = defaultPort

        if (!TextUtils.isEmpty(cleanUrl)) {
            finalHostPort = cleanUrl
            // Trailing empty pieces are dropped, so "host:" splits to just ["host"] and keeps the
            // defaults.
            val strArray = finalHostPort.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // Needs both a host and a port: "iot.example.com:7000" gives host iot.example.com and
            // port 7000. A bare "iot.example.com" leaves both defaults.
            if (strArray.size > 1) {
                finalHost = strArray[0]
                try {
                    // If the port text is not a number, for example "7000/path", the parsed host
                    // is kept but the port stays 6500.
                    finalPort = strArray[1].toInt()
                } catch (e: Exception) {
                    XlogLogger.errorTagged(logTag, "sendDeviceConfigInfo parse error: ${e.message}")
                }
            }
        }

        // 清理字符串
        val cleanHost = finalHost.replace("https://|http://|:8086".toRegex(), "")
        // The text sits in a one-element array so the failure callback can append error details to
        // the same string that was logged.
        val info = arrayOf("port: $finalPort, host: $cleanHost")

        XlogLogger.debugTagged(logTag, "sendDeviceConfigInfo:${info[0]}")

        ApiService.setHost(
            finalPort,
            cleanHost,
            object : StringCallback {
                override fun onFailure(response: HttpResponse?) {
                    runOnUiThread {
                        logApiError(response, "setHost")
                        // Message 21 checks the TCP link again in 3 s and keeps retrying inside
                        // the 60-second window.
                        getHandler()?.sendEmptyMessageDelayed(21, 3000)
                        response?.let {
                            info[0] += ", errorInfo: ${ExceptionFormatter.format(it.exception)}"
                        }
                        XlogLogger.errorTagged(logTag, "sendDeviceConfigInfo error: ${info[0]}")
                    }
                }

                override fun onSuccess(response: HttpResponse?) {
                    runOnUiThread {
                        // A reply counts as success only if the body's string form contains
                        // "success". Any other reply takes the same retry path as a failure.
                        if (response?.body != null && response.body?.toString()?.contains("success") == true) {
                            errorCodes.clear()
                            failedContexts.clear()
                            // Drops the pending message 21 retry so it cannot run after this
                            // success.
                            getHandler()?.removeMessages(21)

                            retryConnection()

                            // Marks the start of message 23's 60-second retry window for the Wi-Fi
                            // credential step.
                            viewModel?.endTime = System.currentTimeMillis()

                            connectDeviceWifi()
                        } else {
                            XlogLogger.errorTagged(logTag, "sendDeviceConfigInfo onSuccess fail")
                            logApiError(response, "setHost")
                            getHandler()?.sendEmptyMessageDelayed(21, 3000)
                        }
                    }
                }
            },
        )
    }

    /**
     * Step 3 sends targetSsid and targetPassword to the device. Each failure goes through message
     * 23, and message 23 comes back here through message 24 until success or the window ends.
     */
    private fun connectDeviceWifi() {
        // 设置状态
        setCurrentStep(3)
        // Without a TCP link the credentials cannot be sent, so the attempt is recorded as error
        // code 1 and retried through message 23.
        if (!TcpConnectionManager.getInstance().isConnected()) {
            errorCodes.add(1)
            failedContexts.add(SyncFailedContext("connectWifi", NetworkUtils.getSSID(), NetworkUtils.getIpAddressByWifi(), 1))
            getHandler()?.sendEmptyMessageDelayed(23, 3000)
            return
        }

        ApiService.setSsidAndPassword(
            targetSsid,
            targetPassword,
            object : StringCallback {
                override fun onFailure(response: HttpResponse?) {
                    super.onFailure(response)
                    runOnUiThread {
                        logApiError(response, "setDeviceWifiConfig")
                        getHandler()?.sendEmptyMessageDelayed(23, 3000)
                        XlogLogger.errorTagged(logTag, "setSsidAndPassword onError: ${ExceptionFormatter.format(response?.exception)}")
                    }
                }

                override fun onSuccess(response: HttpResponse?) {
                    XlogLogger.debugTagged(logTag, "setSsidAndPassword 设置设备的WIFI信息成功")

                    runOnUiThread {
                        if (response?.body != null && response.body.toString().contains("success")) {
                            // Sets step 1 of the config layout to state 1 and step 2 to state 0.
                            binding?.configLayout?.setStepState(1, 1)
                            binding?.configLayout?.setStepState(2, 0)
                            errorCodes.clear()
                            failedContexts.clear()
                            getHandler()?.removeMessages(23)
                            // When StringUtils.isEmpty(wifiVersion) is true, sync ends with no version
                            // handling.
                            if (StringUtils.isEmpty(wifiVersion)) {
                                // 直接切换连接WiFi
                                onSyncFinished()
                            } else {
                                // Removes every "V", so "V2.1.0" becomes "2.1.0" for the prefix
                                // and compatibility checks below.
                                firmwareVersion = wifiVersion?.replace("V".toRegex(), "")
                                // The raw wifiVersion, with "V" kept, is sent for the device
                                // serial from the view model.
                                WifiDiscoveryManager.getInstance().updateWifiVersion(
                                    viewModel?.getDeviceSn(),
                                    wifiVersion,
                                    true,
                                )
                                // The restart tip appears only for the product types in
                                // isSpecialProductType, when firmwareVersion starts with "1" or "2"
                                // and the view model reports it compatible.
                                if (isSpecialProductType() &&
                                    (firmwareVersion?.startsWith("1") == true || firmwareVersion?.startsWith("2") == true) &&
                                    viewModel?.isVersionCompatible(firmwareVersion) == true
                                ) {
                                    showRestartTip()
                                } else {
                                    onSyncFinished()
                                }
                            }
                        } else { // 触发重试
                            XlogLogger.errorTagged(logTag, "setSsidAndPassword onSuccess onError")
                            logApiError(response, "setDeviceWifiConfig")
                            // A reply without "success" is retried in the same way as a network
                            // failure.
                            getHandler()?.sendEmptyMessageDelayed(23, 3000)
                        }
                    }
                }
            },
        )
    }

    /**
     * Calls the base handler first, then handles this flow's retry messages. It always returns
     * false.
     */
    override fun handleMessage(msg: Message): Boolean {
        super.handleMessage(msg)
        when (msg.what) {
            21 -> {
                // Once the link is up, the retry loop ends here and onTcpConnected takes over.
                if (TcpConnectionManager.getInstance().isConnected()) {
                    onTcpConnected()
                } else {
                    // 60秒重试
                    val nowTime = System.currentTimeMillis()
                    val startTime = viewModel?.startTime ?: 0L
                    // The window is measured from startTime. If viewModel is null, startTime is 0,
                    // so the difference is far over 60 000 ms and the flow fails at once.
                    if (nowTime - startTime <= 60 * 1_000L) {
                        viewModel?.sendDiscoveryRequest()
                        // Each retry inside the window sends a discovery request, schedules the
                        // next check 3 s later and records another error code 1 with its context.
                        getHandler()?.sendEmptyMessageDelayed(21, 3000)

                        errorCodes.add(1)
                        failedContexts.add(SyncFailedContext("connectWifi", NetworkUtils.getSSID(), NetworkUtils.getIpAddressByWifi(), 1))
                    } else {
                        // 断开连接，弹错误弹窗
                        handleSynchronousFailed()
                        // The link is closed only after handleSynchronousFailed has shown the
                        // error for the current step.
                        TcpConnectionManager.getInstance().close()
                    }
                }
            }

            23 -> {
                if (TcpConnectionManager.getInstance().isConnected()) {
                    // Connected, so message 24 retries the credential send at once instead of
                    // waiting 3 s.
                    getHandler()?.sendEmptyMessage(24)
                } else {
                    val nowTime = System.currentTimeMillis()
                    val endTime = viewModel?.endTime ?: 0L
                    // The window runs from endTime, which is set when setHost succeeds. A null
                    // viewModel gives 0 and skips straight to the final branch.
                    if (nowTime - endTime <= 60 * 1_000L) {
                        // If the phone is still on the device network, it rediscovers the device.
                        // Otherwise it joins the device hotspot (ssid). Either way, message 24
                        // retries the config 3 s later.
                        if (WifiConnectUtil.isConnectedToDevice()) {
                            viewModel?.sendDiscoveryRequest()
                            getHandler()?.sendEmptyMessageDelayed(
                                24,
                                3000,
                            )
                        } else {
                            WifiConnectUtil.connect(ssid, this)
                            getHandler()?.sendEmptyMessageDelayed(
                                24,
                                3000,
                            )
                        }
                    } else {
                        // Once the window is over, the outcome depends on network availability. A
                        // usable network means the send failed. No network is taken as the device
                        // having switched networks, so errors are cleared and sync finishes
                        // normally.
                        NetworkUtils.isAvailableAsync { isAvailable ->
                            if (isAvailable) {
                                handleSynchronousFailed()
                            } else {
                                errorCodes.clear()
                                failedContexts.clear()

                                onSyncFinished()
                            }
                        }
                    }
                }
            }

            // Message 24 loops back into step 3, so it sets the step and checks the TCP link
            // again.
            24 -> connectDeviceWifi()
        }
        return false
    }

    /**
     * The popup is created once and reused. onSyncFinished runs only from the dismiss listener, so
     * the flow waits until the button closes the popup.
     */
    private fun showRestartTip() {
        if (popup == null) {
            popup = SyncTipPopup(this)
        }

        popup?.let {
            it.setSubtitle(StringUtils.getString(com.galrador.synchronous.R.string.pop_tips_ver_three_restart_device))
            it.setMessage(StringUtils.getString(com.galrador.synchronous.R.string.pop_tips_ver_three_restart_device_note))
            it.titleView.setText(com.galrador.synchronous.R.string.button_next)
            it.titleView.setOnClickListener {
                popup?.dismiss()
            }
            it.setOnDismissListener(
                object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        onSyncFinished()
                    }
                },
            )
            // Taps outside the popup do not dismiss it, so the finish cannot be triggered that
            // way.
            it.setOutSideDismiss(false)
            it.setPopupGravity(
                Gravity.CENTER,
            )
            it.showPopupWindow()
        }
    }

    /**
     * Step 5 hands the phone back to the home network before onHotspotReleased.
     */
    private fun onSyncFinished() {
        setCurrentStep(5)
        // Above Android 9 (API 28), releasing WifiConnectUtil is the only step taken. On API 28
        // and below, the phone joins targetSsid with targetPassword directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            WifiConnectUtil.release()
        } else {
            WifiHelper.getInstance().connectWithPassword(targetSsid, targetPassword)
        }
        onHotspotReleased()
    }

    private fun isSpecialProductType(): Boolean {
        // Product types 5, 7, 8, 9, 12 and 18 return true, and every other value returns false.
        return when (DeviceInfoHolder.getInstance().snInfo.parseProductType) {
            5, 7, 8,
            9, 12, 18,
            ->
                true

            else -> false
        }
    }

    /**
     * Picks the error texts and type from the current step and reports the pairing as failed.
     */
    override fun handleSynchronousFailed() {
        isPairing = false
        val errMessage: String
        val errDesc: String
        val errorType: Int
        when (getCurrentStep()) {
            1 -> {
                errMessage = getString(com.galrador.synchronous.R.string.pairing_step_2_err_disconnect)
                errDesc = getString(com.galrador.synchronous.R.string.error_paring_disconnect_content)
                errorType = 12
            }

            2 -> {
                errMessage = getString(com.galrador.synchronous.R.string.error_paring_step1_title)
                errDesc = getString(com.galrador.synchronous.R.string.error_paring_step1_content)
                errorType = 1
            }

            // Uses the same texts as step 2 but a different error type: 2 instead of 1.
            3 -> {
                errMessage = getString(com.galrador.synchronous.R.string.error_paring_step1_title)
                errDesc = getString(com.galrador.synchronous.R.string.error_paring_step1_content)
                errorType = 2
            }

            5 -> {
                errMessage = getString(com.galrador.synchronous.R.string.pairing_step_2_err_iot_connect_title)
                errDesc = getString(com.galrador.synchronous.R.string.pairing_step_2_err_iot_connect_phone)
                errorType = 3
            }

            // Steps 5 and 6 both report error type 3, with different texts.
            6 -> {
                errMessage = getString(com.galrador.synchronous.R.string.error_paring_step2_title_ap_old)
                errDesc = getString(com.galrador.synchronous.R.string.error_paring_step2_content_ap_old)
                errorType = 3
            }

            7 -> {
                errMessage = getString(com.galrador.synchronous.R.string.error_paring_step3_title)
                errDesc = getString(com.galrador.synchronous.R.string.error_paring_step3_content)
                errorType = 4
            }

            else -> {
                // Any step without a case, such as 4, gets empty texts and type -1.
                errMessage = ""
                errDesc = ""
                errorType = -1
            }
        }
        WifiConnectUtil.release()
        showPairingError(errMessage, errDesc, errorType)
        // The failure is reported with code -1 and the same description shown to the user.
        onPairingResult(false, -1, errDesc)
    }

    /**
     * Sends a ping now and another 50 ms later. If getHandler() returns null, only the first ping
     * is sent.
     */
    private fun retryConnection() {
        // 发送PING消息
        TcpConnectionManager.getInstance().sendPing()
        val handler = getHandler()
        handler?.postDelayed(
            {
                TcpConnectionManager.getInstance().sendPing()
            },
            50,
        )
    }
}
