/*
 * Runs the TCP pairing flow. It sends the home Wi-Fi credentials and a server host and port to the
 * device, then follows the device as it joins Wi-Fi, reaches the server and runs a network
 * diagnosis, ending in either hotspot release or a failure screen. Progress is driven by delayed
 * messages on the step handler and processed in handleMessage: 21 and 23/24 retry the connection
 * and the configuration, 25 and 26 are 60-second watchdogs, 29 and 30 poll status, and 27 asks for
 * a diagnosis. Results arrive from the view model's LiveData in observeViewModel and from UDP
 * pushes into handleDeviceStatusChange, and both paths cancel and re-arm the same message codes.
 * failureCodes, failedContexts and deviceConnectStatus collect diagnostics, which
 * handleSynchronousFailed and showPairingError turn into a title, a message and a stage number
 * before uploading a log.
 */
package com.galrador.synchronous.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import api.StringCallback
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean
import com.galrador.common.helper.DeviceUdpSyncClient
import com.galrador.common.helper.TcpConnectionManager
import com.galrador.common.helper.WifiDiscoveryManager
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.common.utils.WifiHelper
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.SyncFailedContext
import com.galrador.synchronous.databinding.ActCongifgDeviceBinding
import java.lang.ref.WeakReference
import app.matter.ApiService
import network.HttpResponse
import network.RequestManager
import app.util.DateUtils2
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger

/**
 * 新TCP配网页面
 * - 发送设备配网信息到TCP设备，轮询并监听设备状态回传
 */
class NewTcpSynchronousActivity : BaseTcpSynchronousActivity() {
    // 查询设备网络诊断状态，主动查询最多3次
    private var queryPingStatusTimes = 0

    // 设备状态回传监听
    private var synchronousStatusListener: DeviceUdpSyncClient.StatusListener? = null

    companion object {
        /**
         * Puts the four nullable values into the intent under plain string keys and starts the
         * activity from the given context.
         */
        fun start(
            context: Context,
            ssid: String?,
            password: String?,
            connectSsid: String?,
            wifiVersion: String?
        ) {
            val starter = Intent(context, NewTcpSynchronousActivity::class.java)
            starter.putExtra("ssid", ssid)
            starter.putExtra("password", password)
            starter.putExtra("connectSsid", connectSsid)
            starter.putExtra("wifiVersion", wifiVersion)
            context.startActivity(starter)
        }
    }

    override fun getPairingType() = 2

    override fun inflateBinding(): ActCongifgDeviceBinding {
        return ActCongifgDeviceBinding.inflate(layoutInflater)
    }

    override fun onCreateHook() {
        // 无额外初始化
    }

    override fun setupClickListeners() {
        binding?.apply {
            // The button's role depends on the phone's state. If the phone is on the ssid network
            // and the step-8 failure text is showing, it closes the page. On that network with any
            // other text, it clears the error UI and restarts pairing. Off that network, or when
            // ssid is null, it opens the reset guide.
            actionButton.setOnClickListener {
                if (ssid != null && TextUtils.equals(ssid, NetworkUtils.getSSID())) {
                    // The displayed description text serves as the state check here. Only the
                    // step-8 branch of handleSynchronousFailed sets this string, and
                    // cancelPairingHandling tests the same text.
                    if (StringUtils.getString(R.string.error_paring_step2_content_ap_new_2) == binding?.descText?.text?.toString()) {
                        finish()
                    } else {
                        // Hides the divider and button and clears the text so the next failure can
                        // reveal them again through showPairingError.
                        configLayout.reset()
                        dividerView.visibility = View.GONE
                        actionButton.visibility = View.GONE
                        descText.text = ""
                        restartPairing()
                    }
                } else {
                    ARouterJumpHelper.toResetDeviceGuide(
                        deviceType,
                        deviceSubType, null
                    )
                }
            }
        }
    }


    override fun observeViewModel() {

        viewModel?.apply {
            // 观察网络诊断与模式设置结果
            connectStatus.observe(this@NewTcpSynchronousActivity) { res ->
                this@NewTcpSynchronousActivity.deviceConnectStatus = toStatusBean(res)
                // Diagnosis results with a status above 2 are re-queried every 3s, at most three
                // times per attempt, because showPairingError resets the counter. For example, a
                // fourth status-5 reply with success set lands in the else branch and maps to step
                // 11. A status-0 success maps to 12, and a failed response maps to 10. Every
                // result that reaches the else branch ends the attempt through
                // handleSynchronousFailed, including status 0.
                if (res.action == "checkNetStatus") {
                    XlogLogger.debugTagged(tag, "initObserver get network state 获取到网络诊断 ${res}")
                    //重试查询设备状态，一共三次
                    if (res.data.status > 2 && queryPingStatusTimes < 3) {
                        queryPingStatusTimes++
                        getStepHandler()?.postDelayed({
                            viewModel?.retryDeviceStatus("checkNetStatus", 0)
                        }, 3000)
                    } else {
                        val stauNet = if (res.isSuccess) {
                            if (res.data.status == 0) 12 else 11
                        } else {
                            10
                        }
                        setCurrentStep(stauNet)
                        failedContexts.add(
                            SyncFailedContext(
                                "checkNetStatus",
                                NetworkUtils.getSSID(),
                                NetworkUtils.getIpAddressByWifi(),
                                res.data.status,
                                res.msg
                            )
                        )
                        handleSynchronousFailed()
                    }
                } else {
                    // A failed setStaMode reply only records its status code; it does not change
                    // the step or stop the flow.
                    if (res.action == "setStaMode") {
                        if (!res.isSuccess || res.data.status != 0) {
                            failureCodes.add(res.data.status)
                        }

                    }
                }
            }

            // 观察设备连接状态
            deviceConnectStatus.observe(this@NewTcpSynchronousActivity) { response ->
                this@NewTcpSynchronousActivity.deviceConnectStatus = viewModel?.toStatusBean(response)
                // 检查是否已连接到wifi
                if (response.action == "getWifiConnectStatus") {
                    // The device reported Wi-Fi joined, so the 60s Wi-Fi watchdog (25) is dropped
                    // and a server-status poll (30) is queued in 3s. The 60s server watchdog (26)
                    // is armed only if it is not already pending, so repeated success replies do
                    // not push the deadline back.
                    if (response.isSuccess && response.data.status == 0) {
                        failureCodes.clear()
                        getStepHandler()?.let {
                            it.removeMessages(25)
                            it.sendEmptyMessageDelayed(30, 3000)
                            if (!it.hasMessages(26)) {
                                it.sendEmptyMessageDelayed(26, 60000)
                            }
                        }
                    } else {
                        // On failure the reply is recorded and the Wi-Fi poll (29) repeats every
                        // 3s. This loop only stops when a success arrives or when watchdog 25
                        // fires and removes 29.
                        failureCodes.add(response.data.status)
                        failedContexts.add(
                            SyncFailedContext(
                                "getWifiConnectStatus",
                                NetworkUtils.getSSID(),
                                NetworkUtils.getIpAddressByWifi(),
                                response.data.status,
                                response.msg
                            )
                        )
                        getStepHandler()?.sendEmptyMessageDelayed(29, 3000)
                    }
                }
                // 检查是否已连接到服务器
                else if (response.action == "getServerConnectStatus") {
                    // The server is reached, so the server watchdog is cancelled and the collected
                    // failure contexts are discarded before the hotspot is turned off.
                    if (response.isSuccess && response.data.status == 0) {
                        getStepHandler()?.removeMessages(26)
                        failedContexts.clear()
                        // 关闭热点
                        getDeviceStatusAndTurnOffHotSpots()
                    } else {
                        failedContexts.add(
                            SyncFailedContext(
                                "getServerConnectStatus",
                                NetworkUtils.getSSID(),
                                NetworkUtils.getIpAddressByWifi(),
                                response.data.status,
                                response.msg
                            )
                        )
                        // Re-polls server status in 3s. Each poll (30) also schedules a diagnosis
                        // (27) once watchdog 26 is no longer pending.
                        getStepHandler()?.sendEmptyMessageDelayed(30, 3000)
                    }
                }
            }
        }
    }

    /**
     * Keeps the phone's link to the device network while the step-8 failure text is shown and
     * releases it in every other case. The UDP client is stopped unconditionally.
     */
    override fun cancelPairingHandling() {
        if (StringUtils.getString(R.string.error_paring_step2_content_ap_new_2) != binding?.descText?.text?.toString()) {
            WifiConnectUtil.release()
        }
        DeviceUdpSyncClient.getInstance().stop()
    }

    /**
     * Base handling runs first, then the code-specific step. The method returns false for every
     * code.
     */
    override fun handleMessage(msg: Message): Boolean {
        super.handleMessage(msg)
        when (msg.what) {
            // 连接 TCP 设备
            21 -> {
                // Code 21 waits for the TCP link. Without it, discovery is resent every 3s while
                // no more than 60s have passed since viewModel.startTime, and each retry appends
                // code 1 and a context, about twenty entries over a full minute. A null view model
                // makes startTime 0, so the elapsed time exceeds 60s and the attempt fails at
                // once.
                if (TcpConnectionManager.getInstance().isConnected()) {
                    onTcpConnected()
                } else {
                    //一分钟内每3s重试一次
                    if (System.currentTimeMillis() - (viewModel?.startTime ?: 0L) <= 60000) {
                        viewModel?.sendDiscoveryRequest()
                        getStepHandler()?.sendEmptyMessageDelayed(21, 3000)
                        failureCodes.add(1)
                        failedContexts.add(
                            SyncFailedContext(
                                "connectWifi",
                                NetworkUtils.getSSID(),
                                NetworkUtils.getIpAddressByWifi(),
                                1
                            )
                        )
                        XlogLogger.debugTagged(tag, "handleMessage setHostFail")
                    } else {
                        handleSynchronousFailed()
                    }
                }
            }
            // 发送设备 Wi-Fi 配置信息
            23 -> {
                //先移除消息，避免重复发送
                getStepHandler()?.let {
                    // Removes any pending 23 so the 12s watchdog and the 3s resends from the
                    // request callbacks cannot run the sequence twice.
                    if (it.hasMessages(23)) {
                        it.removeMessages(23)
                    }
                }
                // With TCP connected the configuration is sent immediately. Otherwise, within 60s,
                // discovery is resent if the phone is already on the device network, or the phone
                // reconnects to ssid. Either way 24 is retried in 3s. Unlike code 21, the limit
                // here uses a strict less-than.
                if (TcpConnectionManager.getInstance().isConnected()) {
                    getStepHandler()?.sendEmptyMessage(24)
                } else {
                    //一分钟内继续尝试
                    if (System.currentTimeMillis() - (viewModel?.startTime ?: 0L) < 60000) {
                        if (WifiConnectUtil.isConnectedToDevice()) {
                            viewModel?.sendDiscoveryRequest()
                            getStepHandler()?.sendEmptyMessageDelayed(24, 3000)
                        } else {
                            WifiConnectUtil.connect(ssid, this)
                            getStepHandler()?.sendEmptyMessageDelayed(24, 3000)
                        }
                    } else {
                        XlogLogger.debugTagged(tag, "handleMessage setWifiFail")
                        handleSynchronousFailed()
                        // After the 60s limit the failure is shown and any request tagged
                        // setNetConfigInfo is cancelled through RequestManager.
                        RequestManager.getInstance().cancelTag("setNetConfigInfo")
                    }
                }
            }
            // 发送配置信息
            24 -> sendDeviceConfigInfo()
            // 监听设备连接wifi状态超时
            25 -> {
                XlogLogger.debugTagged(tag, "handleMessage 获取设备连接WIFI状态超时，开始主动获取")
                // Wi-Fi watchdog expired without a UDP push or a successful poll: the view model's
                // subscription is dropped and Wi-Fi polling stopped before the fallback check.
                viewModel?.disposeSubscription()
                getStepHandler()?.removeMessages(29)
                scheduleNetworkCheck()
            }
            // 监听设备连接服务器状态超时
            26 -> {
                XlogLogger.debugTagged(tag, "handleMessage 获取设备连接服务器状态超时，开始主动获取")
                viewModel?.disposeSubscription()
                // Server watchdog expired: server polling (30) is stopped and the same fallback
                // check runs.
                getStepHandler()?.removeMessages(30)
                scheduleNetworkCheck()
            }
            // 监听设备网络诊断超时
            27 -> {
                XlogLogger.debugTagged(tag, "handleMessage 获取设备网络诊断状态超时，开始主动获取")
                // Actively requests a diagnosis. The reply is handled by the connectStatus
                // observer under the checkNetStatus action.
                viewModel?.retryDeviceStatus("checkNetStatus", 0)
            }
            // 查询设备连接wifi状态
            29 -> {
                viewModel?.queryDeviceStatus("getWifiConnectStatus")
            }
            // 查询设备连接服务器状态
            30 -> {
                // Besides querying, a diagnosis is queued for 20s later, but only once the server
                // watchdog (26) has stopped being pending.
                viewModel?.queryDeviceStatus("getServerConnectStatus")
                // 未在监听服务器状态超时时，20s后发起网络诊断
                getStepHandler()?.let {
                    if (!it.hasMessages(26)) {
                        it.sendEmptyMessageDelayed(27, 20000)
                    }
                }
            }

            else -> {}
        }
        return false
    }

    override fun handleSynchronousFailed() {
        // Logs a stack trace of the current call so the log shows which path ended the attempt.
        XlogLogger.debugTagged(tag, "handleSynchronousFailed ${Log.getStackTraceString(Throwable())}")
        isPairing = false
        // Each branch of the when assigns all three values. The stage number is passed to
        // showPairingError and then to reportFailureStage.
        var title: String
        var errorInfo: String
        var stage: Int
        when (getCurrentStep()) {
            // Steps 1 and 4 choose their text by whether TCP is still connected. When it is not,
            // the device network link is also released. Step 1 reports stage 12 and step 4 reports
            // stage 7.
            1, 4 -> {
                // 根据当前TCP连接状态刷新UI
                if (TcpConnectionManager.getInstance().isConnected()) {
                    title = StringUtils.getString(R.string.error_paring_step1_title)
                    errorInfo = StringUtils.getString(R.string.error_paring_step1_content)
                } else {
                    title = getString(R.string.pairing_step_2_err_disconnect)
                    errorInfo = getString(R.string.error_paring_disconnect_content)
                    WifiConnectUtil.release()
                }
                stage = if (getCurrentStep() == 1) {
                    12
                } else {
                    7
                }
            }
            5 -> {
                title = getString(R.string.pairing_step_2_err_iot_connect_title)
                errorInfo = getString(R.string.pairing_step_2_err_iot_connect_phone)
                stage = 11
            }
            6 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_6)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_6)
                stage = 3
            }
            7 -> {
                title = StringUtils.getString(R.string.error_paring_step3_title)
                errorInfo = StringUtils.getString(R.string.error_paring_step3_content)
                stage = 4
            }
            8 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_2)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_2)
                stage = 8
            }
            9 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_1)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_3)
                stage = 8
            }
            10 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_1)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_1)
                stage = 10
            }
            11 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_5)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_6)
                stage = 10
            }
            12 -> {
                title = StringUtils.getString(R.string.error_paring_step2_title_ap_new_4)
                errorInfo = StringUtils.getString(R.string.error_paring_step2_content_ap_new_5)
                stage = 9
            }
            else -> {
                // Any step without a branch produces empty texts and stage 0.
                title = ""
                errorInfo = ""
                stage = 0
            }
        }
        // The error is shown and the log uploaded first, then the result is reported as failed
        // with code -1 and the message text.
        showPairingError(title, errorInfo,stage)
        onPairingResult(false, -1, errorInfo)
    }

    /**
     * The third parameter receives the stage number from handleSynchronousFailed. Steps up to 4
     * mark row 1 and step 7 marks row 3, and in both cases the status snapshot is rebuilt with the
     * current failureCodes. Every other step marks row 2 and keeps the last received status.
     */
    override fun showPairingError(title: String, content: String, serverConnected: Int) {
        binding ?.apply {
            val handleStep2 = getCurrentStep() <= 4
            if (handleStep2) {
                // 保存当前的状态信息
                configLayout.setStepState(1, 2)
                configLayout.setStepTitle(1, title)
                deviceConnectStatus = SynchronousStatusBean(serverConnected, failureCodes)
            } else if (getCurrentStep() == 7) {
                configLayout.setStepState(3, 2)
                configLayout.setStepTitle(3, title)
                deviceConnectStatus = SynchronousStatusBean(serverConnected, failureCodes)
            } else {
                configLayout.setStepState(2, 2)
                configLayout.setStepTitle(2, title)
            }
            // 展示底部操作区与错误信息文案
            actionButton.visibility = View.VISIBLE
            descText.text = content
            firstImage.isEnabled = true
        }
        // Resets the diagnosis retry counter so the next attempt again gets three re-queries.
        queryPingStatusTimes = 0
        updateProgress(0)
        XlogLogger.debugTagged(tag, "stopStepHandle postWifiLog 配网停止发送日志")
        // Uploads the pairing log with the stage and the latest deviceConnectStatus, which is why
        // that field is refreshed on every result.
        viewModel?.uploadWifiLog(
            getSsidList(),
            getWifiSsid(),
            viewModel?.deviceSn,
            serverConnected,
            deviceConnectStatus,
            getLogExtra(),
            DateUtils2.getCurrentDateTime()
        )
        reportFailureStage(serverConnected)
    }


    override fun registerStatusListener() {
        // Only the first call creates a listener and starts the UDP client. Later calls do nothing
        // while the field is non-null.
        if (synchronousStatusListener == null) {
            synchronousStatusListener = ActivityStatusListener(this)
            DeviceUdpSyncClient.getInstance().start(synchronousStatusListener)
        }
    }


    private class ActivityStatusListener(activity: NewTcpSynchronousActivity) :
        DeviceUdpSyncClient.StatusListener {
        /**
         * Holding the activity weakly keeps the UDP client singleton from keeping it alive; once
         * the activity is collected, pushes are dropped.
         */
        private val weakReference: WeakReference<NewTcpSynchronousActivity> = WeakReference(activity)
        override fun onStatusReceived(bean: SynchronousStatusBean) {
            val activity = weakReference.get() ?: return
            activity.handleDeviceStatusChange(bean)
        }
    }

    /**
     * Overwritten by every observer reply, every UDP push and every shown error; its latest value
     * goes into the log upload.
     */
    private var deviceConnectStatus: SynchronousStatusBean? = null


    //接收设备反馈的状态
    private fun handleDeviceStatusChange(bean: SynchronousStatusBean?) {
        // A push is acted on only while the matching watchdog is pending. Step 1 needs 25, step 2
        // needs 26, and a checkNetStatus action needs 27. Pushes arriving outside those windows
        // are only logged.
        XlogLogger.debugTagged(tag, "handlerDeviceStatusChange: ${bean ?: ""}")
        deviceConnectStatus = bean
        bean?.let {
            //1：获取设备连接WIFI状态，当前UDP状态有则维持，没有则超时获取
            if (it.step == 1 && getStepHandler()?.hasMessages(25) == true) {
                // Step 1 cancels Wi-Fi polling and its watchdog. Status 1 becomes step 8, and any
                // other nonzero status becomes step 9. In both cases the step is recorded as a
                // failure code and UDP is stopped. Status 0 polls the server in 3s and arms
                // watchdog 26 unless it is already pending.
                viewModel?.disposeSubscription()
                getStepHandler()?.removeMessages(29)
                getStepHandler()?.removeMessages(25)
                if (it.status != 0) {
                    setCurrentStep(if (it.status == 1) 8 else 9)
                    failureCodes.add(getCurrentStep())
                    handleSynchronousFailed()
                    DeviceUdpSyncClient.getInstance().stop()
                } else {
                    getStepHandler()?.sendEmptyMessageDelayed(30, 3000)
                    if (getStepHandler()?.hasMessages(26) == false) {
                        failureCodes.clear()
                        XlogLogger.debugTagged(tag, "handlerStatusChange connect wifi success 发送服务器连接超时消息")
                        getStepHandler()?.sendEmptyMessageDelayed(26, 60000)
                    } else {
                        XlogLogger.debugTagged(tag, "handlerStatusChange has send getServerStatusTimeOut done")
                    }
                }
                // Each return stops one push from triggering more than one stage.
                return
            }
            //2：获取设备连接服务器状态，当前UDP状态有则维持，没有则超时获取
            if (it.step == 2 && getStepHandler()?.hasMessages(26) == true) {
                // Step 2 cancels server polling and its watchdog. A nonzero status schedules a
                // diagnosis in 6s unless one is already pending, and status 0 turns off the
                // hotspot.
                viewModel?.disposeSubscription()
                getStepHandler()?.removeMessages(30)
                getStepHandler()?.removeMessages(26)
                if (it.status != 0) {
                    if (getStepHandler()?.hasMessages(27) == false) {
                        XlogLogger.debugTagged(tag, "handlerStatusChange connect server failed 设备连接服务器失败: ${it.status}")
                        getStepHandler()?.sendEmptyMessageDelayed(27, 6000)
                    } else {
                        XlogLogger.debugTagged(tag, "handlerStatusChange connect server failed and send getDevNetCheckStatusTimeoutMsg done")
                    }
                } else {
                    XlogLogger.debugTagged(tag, "handlerStatusChange connect server success 设备连接服务器成功")
                    getDeviceStatusAndTurnOffHotSpots()
                }
                return
            }
            //3：获取设备网络诊断状态，当前UDP状态有则维持，没有则超时获取
            if (it.action == "checkNetStatus" && getStepHandler()?.hasMessages(27) == true) {
                XlogLogger.debugTagged(tag, "handlerStatusChange detect network result 设备网络检测结果${it.status}")
                // Status 0 maps to step 12 and any other status to step 11. Both end the attempt
                // as a failure.
                setCurrentStep(if (it.status == 0) 12 else 11)
                failureCodes.add(getCurrentStep())
                handleSynchronousFailed()
                return
            }
            XlogLogger.debugTagged(tag, "handlerStatusChange else: ${it.action}, step: ${it.step}")
        }
    }

    private fun scheduleNetworkCheck() {
        // Fallback after a watchdog: setStaMode is re-sent, then after 10s the view model receives
        // a timestamp 56 seconds before now and a status check starts.
        viewModel?.retryDeviceStatus("setStaMode", 3)
        getStepHandler()?.postDelayed({
            viewModel?.setRetryCount(System.currentTimeMillis() - 56000)
            startStatusCheck(true)
        }, 10000)
    }

    private fun getDeviceStatusAndTurnOffHotSpots() {
        XlogLogger.debugTagged(tag, "getDeviceStatusAndTurnOffHotSpots")
        // Re-sends setStaMode and waits 2s before leaving the device network. Above API 28 the
        // network is released, while on API 28 and below the phone reconnects to the home Wi-Fi
        // with the saved credentials. onHotspotReleased runs after either path.
        viewModel?.retryDeviceStatus("setStaMode", 3)
        getStepHandler()?.postDelayed(
            {
                binding?.configLayout?.setExplainText(getString(R.string.pairing_step_2_explain))
                setCurrentStep(5)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    WifiConnectUtil.release()
                } else {
                    WifiHelper.getInstance().connectWithPassword(getWifiSsid(), getWifiPassword())
                }
                onHotspotReleased()
            }, 2000
        )
    }

    @SuppressLint("MissingPermission")
    override fun sendDeviceConfigInfo() {
        // Marks step 4 and works out the server address for the device.
        XlogLogger.infoTagged(tag, "sendDeviceConfigInfo")
        //更新配网状态
        setCurrentStep(4)
        // Strips the scheme from the stored value. The !! throws when nothing is stored under
        // wifi_config.
        val mmkvWifiConfig = MmkvStore.getInstance().getString("wifi_config")!!.replace("https://|http://".toRegex(), "")
        var port = 6500
        val host: String
        val replace: String
        if (!TextUtils.isEmpty(mmkvWifiConfig)) {
            val parts = mmkvWifiConfig.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {
                host = parts[0]
                try {
                    port = parts[1].toInt()
                } catch (e: Exception) {
                    XlogLogger.errorTagged(tag, "sendDeviceConfigInfo parse error: ${e.message}")
                }
            } else {
                host = "10.10.11.109"
            }
        } else {
            host = if (RegionUtils.isChinaRegion()) {
                "iot-tcp-cn.device-cloud.example"
            } else {
                "tcp.device-cloud.example"
            }
        }
        // Removes any scheme and a ":8086" suffix from the chosen host before it is sent.
        replace = host.replace("https://|http://|:8086".toRegex(), "")
        TcpConnectionManager.getInstance().sendPing()
        DeviceUdpSyncClient.getInstance().initSocket()
        // The password is masked in the log. An array is used so the failure callback can append
        // error details to the same line.
        val reportLog = arrayOf("port: $port, host: $replace, ssid: ${getWifiSsid()}, password: ******")
        XlogLogger.debugTagged(tag, "sendDeviceConfigInfo ${reportLog[0]}")
        //12s内没有回调则重新发送配置信息
        getStepHandler()?.sendEmptyMessageDelayed(23, 12000)
        // The 12s resend watchdog (23) is armed before the request, and both callbacks replace or
        // remove it.
        ApiService.setNetConfigInfo(port, replace, getWifiSsid(), getWifiPassword(), object: StringCallback {
            // On failure the watchdog is swapped for a 3s resend through 23, which checks the TCP
            // link again before sending.
            override fun onFailure(response: HttpResponse?) {
                // The callback work is moved onto the UI thread before it touches the handler and
                // the views.
                runOnUiThread {
                    getStepHandler()?.removeMessages(23)
                    getStepHandler()?.sendEmptyMessageDelayed(23, 3000)
                    handleRequestFailure(response, "setNetConfigInfo")

                    if (response != null) {
                        reportLog[0] += ", errorInfo: ${ExceptionFormatter.format(response.exception)}"
                    }
                    XlogLogger.errorTagged(tag, " setNetConfigInfo 设置url失败 newTcp ${reportLog[0]}")
                }
            }

            override fun onSuccess(response: HttpResponse?) {
                runOnUiThread {
                    getStepHandler()?.removeMessages(23)
                    val result = response?.body
                    XlogLogger.debugTagged(tag, "sendDeviceConfigInfo onSuccess: $result")
                    // Success is detected only by the body containing "success". Any other body,
                    // or a null one, takes the failure branch.
                    if (response?.body?.contains("success") == true) {
                        // Clears earlier diagnostics and moves the step rows forward.
                        failureCodes.clear()
                        failedContexts.clear()
                        binding?.configLayout?.apply {
                            // 设置成功，展示第一列第一个状态
                            setStepState(1, 1)
                            setStepState(2, 0)
                            setExplainText(getString(R.string.pairing_step_1_explain))
                        }
                        // Strips "V" from the stored Wi-Fi version. The !! throws if the call
                        // returns null.
                        val wifiVersion = MmkvStore.getInstance().getStringOrDefault(
                            "WIFI_VERSION",
                            ""
                        )!!.replace("V", "")
                        // After the version update, a 60s Wi-Fi watchdog (25) is armed and the
                        // first Wi-Fi status poll (29) is queued for 3s later.
                        WifiDiscoveryManager.getInstance().updateWifiVersion(
                            viewModel?.deviceSn,
                            wifiVersion,
                            true
                        )
                        //监听固件设备是否连接上家用WIFI
                        getStepHandler()?.sendEmptyMessageDelayed(25, 60000)
                        //3s后查询固件连wifi的状态
                        getStepHandler()?.sendEmptyMessageDelayed(29, 3000)
                    } else {
                        // Records the failed response and resends the configuration in 3s through
                        // 23.
                        handleRequestFailure(response, "setNetConfigInfo")
                        getStepHandler()?.sendEmptyMessageDelayed(23, 3000)
                    }
                }

            }
        })
    }
}
