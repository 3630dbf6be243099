/*
 * Runs Ethernet network setup for one device over BLE and shows each stage in a step view.
 * startOne sends the server URL to the device. A success result leads to sendNetworkConfig, and a
 * success result there leads to waiting for device state packets. Those packets walk
 * viewModel.pendingCount through router connection, key retrieval and server connection. Delayed
 * Handler messages, keyed by what code, limit how long each stage may take. On the last stage the
 * device is bound (outside the pro app) and the success screen opens; any failure ends in
 * failConnect or failConnectTimeout, which reset the retry counters and show the retry button.
 * isSync, startOneStep, errorCodeList and the ping fields are shared across these callbacks, and
 * mHandler must be created in initListeners before any stage arms a timeout.
 */
package com.galrador.synchronous.ui.activity.ethernet

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.bean.pro.NetworkConfig
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.ResetTrackingParams
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.ToastUtils2
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActEthernetSynchronousLayoutBinding
import com.galrador.synchronous.ui.activity.SynchronousSuccessActivity
import com.galrador.synchronous.ui.viewmodel.EthernetSynchronousViewModel
import com.gyf.immersionbar.ImmersionBar
import app.ble.callback.BleCommand
import app.config.AppChannelHelper
import app.command.BleCommandSender
import api.ApiUrlConfig
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import app.device.DeviceNameHelper
import app.device.DeviceSnUtils
import app.errors.EthernetErrorMessages
import pairing.ConnectFailedEvent as FailEvent
import pairing.ConnectSuccessEvent as SuccessEvent
import app.markers.BleCloseEvent
import app.markers.BleDisconnectEvent
import app.markers.BleOpenEvent
import app.markers.ExitCurPageEvent
import com.galrador.synchronous.NetworkConfigManager
import app.ble.packet.Packet
import app.util.ByteUtils
import app.util.SafeClickListener
import app.util.XlogLogger
import app.util.extra
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * The activity is its own Handler.Callback, so every message sent to mHandler arrives in
 * handleMessage below, and its what code selects the outcome.
 */
@Route(path = "/SynchronousModule/EthernetSynchronousActivity")
class EthernetSynchronousActivity :
    BaseLifeActivity<ActEthernetSynchronousLayoutBinding, EthernetSynchronousViewModel>(),
    Handler.Callback {
    // 需要配网的设备
    var itemData by extra<DeviceListItemBean?>("deviceListItemBean")

    //需要配置的ethernet
    private var netConfig by extra<NetworkConfig?>("netConfig")

    /**
     * Created in initListeners on the current looper with this activity as the callback. Every
     * stage timeout and the delayed retry are queued here, so clearPendingMessages cancels all of
     * them at once.
     */
    private var mHandler: Handler? = null

    /**
     * Registered with MultiConnectManager only when itemData is present, and removed again in
     * onDestroy.
     */
    private var multiConnectStateListener: ConnectStateListener? = null

    /**
     * Collects non-zero state codes the device reports for the current stage. It is cleared
     * whenever a stage succeeds, so failConnect can put the first code into the error title. For
     * example, a list of [12] gives a title ending in "-12".
     */
    private var errorCodeList: MutableList<Int>? = null

    //是否在配网中
    private var isSync = false

    /**
     * Filled only from type 4 state reports; all four values go into the SynchronousStatusBean
     * uploaded on failure.
     */
    private var pingLostAvg = 0
    private var pingTimeMin = 0
    private var pingTimeMax = 0
    private var pingTimeAvg = 0

    private var bindDeviceTimes = 0

    /**
     * Resolved once from ServiceLocator by tag and cast; the cast throws if the registered service
     * is of another type.
     */
    private var mDeviceItemService: DeviceItemService =
        ServiceLocator.getInstance().getService(DeviceItemService.TAG) as DeviceItemService

    /**
     * Counts failed URL or net-config attempts since the last failure reset. retryFailConnect
     * allows one delayed retry before giving up.
     */
    private var setWifiInfoCmdTimes = 0

    private var bindDeviceResult: BindDeviceResultBean? = null

    // startOne 当前执行到的步骤
    private var startOneStep = 0

    override fun unregisterEventBus() {
        super.unregisterEventBus()
    }

    /**
     * The two START_ONE_STEP values record which BLE command of startOne is in flight, so
     * failConnect can word a step 2 failure correctly.
     */
    companion object {
        const val START_ONE_STEP_SET_URL = 1
        const val START_ONE_STEP_SET_NET_CONFIG = 2
        /**
         * Passed as the timeout to NetworkConfigManager.sendNetworkConfig.
         */
        const val MAX_TIME_OUT_TIME_MILLIS = 40000L
    }

    /**
     * Maps pendingCount to the same failure codes failConnect assigns for that stage: 2→7, 3→8,
     * 4→5, 5→6. Any other value gives 0. failConnectTimeout reports this value, and failConnect
     * uses it in its disconnect case.
     */
    private fun getCurrentStepWhenDisconnect(): Int {
        val currentStep = when (viewModel.pendingCount) {
            2 -> 7
            3 -> 8
            4 -> 5
            5 -> 6
            else -> 0
        }
        XlogLogger.debugTagged(tag, "getCurrentStepWhenDisConnect: " + viewModel.pendingCount)
        return currentStep
    }

    /**
     * 绑定设备观察者
     */
    private fun initBindDeviceObserver() {
        // Runs on the main thread for each bind result. A non-"0" code ends the flow through
        // failConnect before any series check.
        viewModel.bindDeviceData.observe(this) { bindDeviceResultBean: BindDeviceResultBean ->
            bindDeviceResult = bindDeviceResultBean
            XlogLogger.debugTagged(tag, "initObserver onChanged " + "resultCode:" + bindDeviceResultBean.code)
            // Result code "0" sets requestType. Any other result code fails the flow.
            if ("0" == bindDeviceResultBean.code) {
                //成功
                itemData!!.requestType = 4
            } else {
                failConnect()
                return@observe
            }
            // Devices of any listed series finish at once, without the BLE disconnect below.
            if (!(DeviceSnUtils.isAlphaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isBetaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isGammaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isDeltaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isEtaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isXiSeries(itemData!!.productType) ||
                        DeviceSnUtils.isOmicronSeries(itemData!!.productType) ||
                        DeviceSnUtils.isPiSeries(itemData!!.productType) ||
                        DeviceSnUtils.isRhoSeries(itemData!!.productType) ||
                        DeviceSnUtils.isThetaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isKappaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isLambdaSeries(itemData!!.productType) ||
                        DeviceSnUtils.isMuSeries(itemData!!.productType) ||
                        DeviceSnUtils.isNuSeries(itemData!!.productType))
            ) {
                setupSuccess()
                return@observe
            }
            // In the pro app the observer stops here, so neither the disconnect nor setupSuccess
            // runs from this path.
            if (AppChannelHelper.isProApp()) {
                return@observe
            }
            //绑定设备后 断开设备蓝牙连接
            EFBleManager.disconnect(itemData!!.bleAddress, null)
            XlogLogger.debugTagged(tag, "initObserver onChanged: 断开设备连接")
            setupSuccess()
        }
    }

    /**
     * 查询设备连接状态
     */
    private fun queryDeviceConnectState() {
        XlogLogger.debugTagged(tag, "queryDeviceConnectState")
        // The callback is wrapped in a weak-referencing class, so a late BLE reply does not keep a
        // destroyed activity reachable.
        BleCommandSender.getInstance()
            .queryProductFeature(
                itemData!!.bleAddress,
                itemData!!.productType,
                QueryConnectStateCallback(this)
            )
        //要是在这个时间查询还没有结果，直接failConnect
        removeMessagesSafely(7)
        // handleMessage turns message 7 into failConnect after 3 s. The query callback only logs,
        // so this message is not removed when the reply arrives.
        mHandler!!.sendEmptyMessageDelayed(7, 3000)
    }

    /**
     * The error code sent is the stage code computed by the caller, such as 7 for a failure while
     * pendingCount is 2; it is not a device error byte.
     */
    private fun trackNetConfigResult(isSuccess: Boolean, errorCode: Int) {
        val customTrackingEventParam: MutableMap<String, Any> = HashMap()
        customTrackingEventParam["network_setup_method"] = "bluetooth_network_setup"
        if (isSuccess) {
            customTrackingEventParam["net_config_result"] = "success"
        } else {
            customTrackingEventParam["net_config_result"] = "failure"
            customTrackingEventParam["net_config_error"] = errorCode
        }
        EFEventTrackManager.getInstance().track("pp", "net_config", customTrackingEventParam)
    }

    private fun trackSetupResult(
        configSuccess: Boolean,
        code: Int,
        msg: String
    ) {
        if (itemData != null) {
            // The first argument is true unless the item's addState is 5.
            TrackingManager.getInstance().reportPairingResult(
                itemData!!.addState != 5, 0, configSuccess,
                itemData, code, msg
            )
        }
    }

    private fun trackNetworkSetupButton(buttonName: String) {
        val customTrackingEventParam: MutableMap<String, Any> = HashMap()
        // The back-button category is picked in a fixed order. pendingCount 6 counts as
        // success_back even if the retry button is visible. A visible retry button counts as
        // fail_back, and anything else as process_back.
        if ("back" == buttonName) {
            if (viewModel.pendingCount == 6) {
                customTrackingEventParam["button_back_type"] = "success_back"
            } else if (binding.btnRetry.visibility == View.VISIBLE) {
                customTrackingEventParam["button_back_type"] = "fail_back"
            } else {
                customTrackingEventParam["button_back_type"] = "process_back"
            }
        }
        customTrackingEventParam["button_name"] = buttonName
        EFEventTrackManager.getInstance()
            .trackEvent("network_setup_process", customTrackingEventParam)
    }

    /**
     * Reached from handleMessage when timeout message 3, 4 or 5 fires. It shows one fixed "try
     * later" text instead of the per-stage wording used by failConnect.
     */
    private fun failConnectTimeout() {
        isSync = false
        val serverConnected = getCurrentStepWhenDisconnect()
        val title = getString(R.string.error_paring_step2_title_ap_new_4)
        val content = getString(R.string.jt303_ethernet_err_try_later)
        //错误记录
        trackNetConfigResult(false, serverConnected)
        viewModel.uploadWifiLog(
            null,
            "",
            itemData!!.sn,
            serverConnected,
            SynchronousStatusBean(
                serverConnected,
                errorCodeList,
                pingLostAvg,
                pingTimeMin,
                pingTimeMax,
                pingTimeAvg
            )
        )
        XlogLogger.debugTagged(
            tag, "failConnect_timeout " + "sn: " + itemData!!.sn
                    + ", serverConnected: " + serverConnected
                    + ", errorCodeList: " + errorCodeList!!.toTypedArray().contentToString()
        )

        //错误弹窗
        binding.btnRetry.visibility = View.VISIBLE
        //错误状态栏
        binding.stepView.setStepState(2, 2)
        // The title goes on the step that matches pendingCount: 2 uses step 1, 6 uses step 3, and
        // every other value uses step 2. failConnect places its title the same way.
        if (viewModel.pendingCount == 2) {
            binding.stepView.setStepTitle(1, title)
        } else if (viewModel.pendingCount == 6) {
            binding.stepView.setStepTitle(3, title)
        } else {
            binding.stepView.setStepTitle(2, title)
        }
        //说明
        binding.layoutErrorTip.visibility = View.VISIBLE
        binding.tvErrorContent.text = content
        binding.btnBack.isEnabled = true
        //分析错误
        trackSetupResult(false, -1, content)
        // Resetting both counters lets the retry button start again with a full retry allowance.
        bindDeviceTimes = 0
        setWifiInfoCmdTimes = 0
    }

    /**
     * Called only from setupSuccess. Any visible popup is dismissed before the device is written
     * to local storage with the current time.
     */
    private fun saveDeviceRecord() {
        // 取消一个正在展示的popup
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val now = System.currentTimeMillis()
        mDeviceItemService.insertData(itemData, now)
    }

    /**
     * Holds the activity weakly, so a reply arriving after the activity is collected is dropped
     * silently.
     */
    private class QueryConnectStateCallback(activity: EthernetSynchronousActivity) :
        BleCommand.BleCommandListener {
        private val weakReference = WeakReference(activity)
        override fun onResult(code: Int, packet: Packet?) {
            val activity = weakReference.get()
            if (activity == null) {
                return
            }
            activity.handleQueryDeviceConnectState(code, packet)
        }
    }

    /**
     * Only logs the reply, and reports a message when the code is non-zero. It does not change
     * pendingCount or the handler queue.
     */
    private fun handleQueryDeviceConnectState(code: Int, packet: Packet?) {
        var logContent = "code: $code"
        if (packet != null) {
            logContent += ", cmdId: " + packet.cmdId
            logContent += ", payLoad: " + packet.payload.contentToString()
        }
        logContent += ", currentState: " + viewModel.pendingCount
        XlogLogger.debugTagged(tag, "handleQueryDeviceConnectState $logContent")
        if (code != 0) {
            ReportCrashDelegate.getInstance()
                .reportMessage("配网 获取设备连接状态失败 $logContent")
        }
    }

    /**
     * Callbacks for connection types other than 1 and 3 are ignored. The activity is held weakly
     * and is also checked for being alive, so events after destruction do nothing.
     */
    private class ConnectStateListener(activity: EthernetSynchronousActivity) :
        MultiConnectListener {
        private val weakReference: WeakReference<EthernetSynchronousActivity> = WeakReference(activity)
        private val TAG = "EthernetSynchronousActi"

        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(TAG, "onDeviceConnected: connectType = " + connectType + " key = " + key)
            if (connectType != 3 && connectType != 1) {
                return
            }
            val activity = weakReference.get()
            if (activity != null) {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    XlogLogger.errorTagged(TAG, "connectSuccess activity not alive")
                    return
                }
                XlogLogger.debugTagged(TAG, "connectSuccess")
                // The flow starts only when pendingCount is 0, so a reconnect in the middle of the
                // flow does not restart startOne. Removing message 9 cancels the 7 s connect
                // timeout armed in initListeners or by the retry button.
                if (activity.viewModel != null && activity.viewModel.pendingCount == 0) {
                    activity.removeMessagesSafely(9)
                    activity.startOne()
                } else {
                    XlogLogger.errorTagged(
                        TAG,
                        "connectSuccess currentState: " + activity.viewModel?.pendingCount
                    )
                }
                // The icon is refreshed on every accepted connect event, even when startOne is
                // skipped.
                activity.updateConfigIcon()
            }
        }

        override fun onDeviceDisconnected(
            connectType: Int,
            reason: Int,
            key: String
        ) {
            XlogLogger.debugTagged(TAG, "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key")
            if (connectType != 3 && connectType != 1) {
                return
            }
            val activity = weakReference.get()
            if (activity != null) {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return
                }
                // A disconnect is ignored while pendingCount is 3 or 6.
                if (activity.viewModel.pendingCount == 3) {
                    return
                }
                if (activity.viewModel.pendingCount != 6) {
                    activity.runOnUiThread {
                        // All queued timeouts and retries are dropped before failing, so a stage
                        // timeout cannot fire a second failure afterwards. The fail path runs on
                        // the UI thread because it updates views.
                        activity.clearPendingMessages()
                        activity.viewModel.setProgress(7)
                        activity.failConnect()
                        activity.binding.ivConfigIcon.setImageResource(0)
                    }
                }
            }
        }
    }

    /**
     * 清除队列
     */
    private fun clearPendingMessages() {
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * 清空 handler 中指定的消息
     *
     * @param what
     */
    private fun removeMessagesSafely(what: Int) {
        // This guard lets callers run before initListeners has created the handler; the call is
        // then only logged.
        if (mHandler == null) {
            XlogLogger.errorTagged(tag, "removeMessagesSafely handler null what: $what")
            return
        }
        mHandler!!.removeMessages(what)
    }

    /**
     * 发送设置 url
     */
    private fun startOne() {
        XlogLogger.infoTagged(tag, "startOne")
        // Any retry also re-enters here, so startOneStep is set back to the URL step even when the
        // net-config step failed.
        startOneStep = START_ONE_STEP_SET_URL
        // isSync blocks the back key and back button, and it gates the late results in
        // handleUrlSetResult and getNetWorkState.
        isSync = true

        binding.stepView.setStepState(1, 0)
        viewModel.setProgress(2)
        // The URL is the configured HTTPS base plus a fixed certification path.
        val url = ApiUrlConfig.httpsUrl + "/iot-auth/device/certification"
        NetworkConfigManager.setServerUrl( //设备获取iot链接
            itemData?.bleAddress,
            url,
            object : BleCommand.BleCommandListener {
                override fun onResult(code: Int, packet: Packet?) {
                    val content = """code: $code, productType: ${itemData!!.productType}, bleAddress: ${itemData!!.bleAddress}, url: $url, bleModel: ${itemData!!.bleModel}"""
                    XlogLogger.infoTagged(tag, "startOne Cmd ethernet " + content + ", ${Thread.currentThread()}")
                    if (packet != null) {
                        // The reply arrives on the BLE callback thread; handleUrlSetResult
                        // switches to the UI thread itself.
                        handleUrlSetResult(packet.payload)
                    } else {
                        ReportCrashDelegate.getInstance()
                            .reportMessage("配网 设置url失败 $content")
                        // A null packet counts as a failed attempt and goes through the same retry
                        // counter as a non-zero result byte.
                        runOnUiThread { retryFailConnect() }
                    }
                }

            })
    }

    private fun handleUrlSetResult(realByte: ByteArray) {
        runOnUiThread {
            // Results arriving after a failure or success has cleared isSync are dropped, so a
            // late reply cannot restart the flow.
            if (!isSync) {
                XlogLogger.errorTagged(tag, "handleDeviceUrlSetResult not sync")
                return@runOnUiThread
            }
            XlogLogger.debugTagged(
                tag, "handleDeviceUrlSetResult thread:" + Thread
                    .currentThread().name
                        + ", currentState:" + viewModel.pendingCount
            )

            // Success means the first payload byte is 0x00. An empty payload is treated as a
            // failure.
            if (realByte.isNotEmpty() && realByte[0].toInt() == 0x00) {
                XlogLogger.debugTagged(tag, "setUrlCmd success")
                sendNetConfig()
            } else {
                XlogLogger.debugTagged(
                    tag,
                    "setUrlCmd fail packet=" + ByteUtils.toHexString(realByte)
                )
                retryFailConnect()
            }
        }
    }

    /**
     * 失败，等待2秒重试
     *
     * @param errCode
     */
    private fun retryFailConnect(errCode: Byte = 0) {
        //重试设置
        setWifiInfoCmdTimes++
        if (setWifiInfoCmdTimes < 2) {
            // The retry runnable sits in mHandler's queue, so clearPendingMessages and onDestroy
            // cancel it too.
            mHandler!!.postDelayed(
                {
                    startOne()
                }, 2000)
        } else {
            failConnect(errCode)
        }
    }

    private fun sendNetConfig() {
        // With a null netConfig the method returns without sending anything.
        if (netConfig != null) {
            // Set before sending, so a failure from here on is reported by failConnect with the
            // device's error byte.
            startOneStep = START_ONE_STEP_SET_NET_CONFIG
            NetworkConfigManager.sendNetworkConfig(
                netConfig!!,
                MAX_TIME_OUT_TIME_MILLIS,
                object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, packet: Packet?) {
                        XlogLogger.infoTagged(tag, "startOne cmd setEthernetConfig")
                        handleSetNetConfigResult(packet)
                    }

                })
        }
    }

    private fun handleSetNetConfigResult(packet: Packet?) {

        // postIdle runs first, whatever the outcome.
        viewModel.postIdle()
        if (packet != null && packet.payload.isNotEmpty()) {
            val result =
                packet.payload.contentToString()
            XlogLogger.debugTagged(
                tag, "handleSetNetConfigResult " +
                        ", result: " + result
            )
            // A first byte of 0x00 ends the BLE command phase. startOneStep goes back to 0, and
            // the flow waits up to 90 s (message 3) for the device to report a router connection.
            if (packet.payload[0].toInt() == 0x00) {
                startOneStep = 0
                viewModel.setProgress(3)

                binding.stepView.setStepState(2, 0)
                binding.stepView.setExplainText(getString(R.string.pairing_step_1_explain))
                removeMessagesSafely(3)
                mHandler!!.sendEmptyMessageDelayed(3, 90000L)
            } else {
                // A non-zero first byte is kept as the error code. If the retry allowance is used
                // up, failConnect shows it, for example a byte of 5 gives a title ending in "-5"
                // plus the matching Ethernet error text.
                retryFailConnect(packet.payload[0])
            }
        } else {
            retryFailConnect()
        }
    }

    private fun updateConfigIcon() {
        // A requestType of 1 selects the AP icon; any other value, or a null item, selects the BLE
        // icon.
        if (itemData != null && itemData!!.requestType == 1) {
            binding.ivConfigIcon.setImageResource(R.drawable.ic_config_ap)
        } else {
            binding.ivConfigIcon.setImageResource(R.drawable.ic_config_ble)
        }
    }

    override fun createBinding(): ActEthernetSynchronousLayoutBinding {
        return ActEthernetSynchronousLayoutBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        super.initListeners()
        // The view model is reset before the handler, listener and error list exist, so each run
        // of the page starts from its reset state.
        viewModel.reset()
        // The handler must exist before startOne, the connect timeout or any listener callback can
        // queue messages.
        mHandler = Handler(Looper.myLooper()!!, this)
        multiConnectStateListener = ConnectStateListener(this)

        errorCodeList = Collections.synchronizedList(ArrayList())
        updateConfigIcon()
        if (itemData != null) {
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            initMultiConnectEventListener()
            // When BLE is not yet connected, a 7 s connect timeout (message 9) is armed first, and
            // onDeviceConnected starts the flow and cancels that timeout. An already connected
            // device starts at once.
            if (!MultiConnectManager.isConnected(itemData!!.toBleDeviceItemBean())) {
                removeMessagesSafely(9)
                mHandler!!.sendEmptyMessageDelayed(9, 7000)
                MultiConnectManager.connect(itemData?.toBleDeviceItemBean())
            } else {
                startOne()
            }
        } else {
            // Without a device the page shows a toast and routes to device selection, but the
            // observer below is still registered.
            ToastUtils2.showShort(R.string.device_bt_add_device_faild)
            ARouterJumpHelper.toSelectDevice(false)
        }
        initBindDeviceObserver()
    }

    /**
     * 监听设备上报的以太网状态
     */
    fun initMultiConnectEventListener() {
        // The view model is told which device to watch before packets are observed.
        itemData?.let {
            viewModel.updateDevice(it.toSystemDeviceBean())
        }
        viewModel.packetLiveData().observe(this) { packet ->
            val src = packet.src
            val cmdSet = packet.cmdSet
            val cmdId = packet.cmdId
            // Only packets with exactly this src, cmdSet and cmdId are treated as network-state
            // reports and passed to getNetWorkState; all others are ignored here.
            if (src == 0x35.toByte() && cmdSet == 0x35.toByte() && cmdId == 0x20.toByte()) {
                XlogLogger.debugTagged(
                    tag, "onEvent ethernet_state: "
                            + ByteUtils.toHexString(packet.payload)
                )
                getNetWorkState(packet.payload)
            }
        }
    }

    override fun initPrepare() {
        super.initPrepare()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleDisconnect(event: BleDisconnectEvent) {
        // Only a disconnect of this page's device clears the online icon. Failure handling for
        // disconnects is done by ConnectStateListener.
        if (itemData!!.bleAddress == event.address) {
            //清除在线状态
            binding.ivConfigIcon.setImageResource(0)
        }
    }

    /**
     * 监听蓝牙enable
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleEnable(event: BleOpenEvent?) {
        // EventBus picks this method or the BleCloseEvent overload at the end of the class by the
        // event's parameter type.
        updateConfigIcon()
    }

    override fun initView() {
        TrackingManager.getInstance().trackPage("connect_device-internet_setup")
        EFEventTrackManager.getInstance()
            .trackPageStart("network_setup_process", null)
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
        if (itemData != null) {
            binding.tvDeviceName.text = DeviceNameHelper.getDeviceNameHtml(itemData!!.productType, itemData!!.model)

        }
        // Without an item the serial part is left empty.
        binding.tvSn.text = String.format("%s:%s", StringUtils.getString(R.string.device_setting_help_center_sn), if (itemData != null) itemData!!.bleSn else "")
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.btnBack.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                trackNetworkSetupButton("back")
                // While setup runs the button only records the click, so the page cannot be left
                // mid-setup this way.
                if (!isSync) {
                    finish()
                }
            }
        })
        binding.btnRetry.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                trackNetworkSetupButton("fail_retry")
                // Retry first cancels all pending timeouts. It then resets the step view and error
                // area and sets progress to 0 before reconnecting or calling startOne, in the same
                // way as initListeners.
                clearPendingMessages()
                binding.stepView.reset()
                binding.btnRetry.visibility = View.GONE
                binding.layoutErrorTip.visibility = View.GONE
                binding.tvErrorContent.text = ""
                viewModel.setProgress(0)
                binding.stepView.setStepState(1, 0)
                if (!MultiConnectManager.isConnected(itemData!!.toBleDeviceItemBean())) {
                    removeMessagesSafely(9)
                    mHandler!!.sendEmptyMessageDelayed(9, 7000L)
                    MultiConnectManager.connect(itemData!!.toBleDeviceItemBean())
                } else {
                    XlogLogger.debugTagged(tag, "ble isConnected")
                    startOne()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(exitCurPageEvent: ExitCurPageEvent?) {
        // setupSuccess posts this event too, so the page also closes itself on success if it is
        // registered with EventBus.
        finish()
    }

    private fun getNetWorkState(realByte: ByteArray?) {
        // A dead activity returns before any view access is queued.
        if (!ActivityUtils.isActivityAlive(this)) {
            XlogLogger.infoTagged(tag, "getNetWorkState activity not alive")
            return
        }
        runOnUiThread {
            // Reports that arrive after the flow has ended are ignored.
            if (!isSync) {
                XlogLogger.infoTagged(tag, "getNetWorkState isSync false")
                return@runOnUiThread
            }
            val state = viewModel.parseWifiState(realByte)
            val netWorkState = state.state
            val type = state.type
            XlogLogger.debugTagged(
                tag, "getNetWorkState netWorkState: " + netWorkState
                        + ", type: " + type
                        + ", currentState: " + viewModel.pendingCount
            )
            // Type 1 with state 0 means the router is connected, as the log text says. It cancels
            // the 90 s timeout and moves pendingCount forward to 4 with a 60 s timeout (message 4)
            // only if pendingCount is below 4. While message 4 is already queued, a repeated
            // report matches none of the branches below and changes nothing.
            if (netWorkState == 0 && type == 1) {
                if (!mHandler!!.hasMessages(4)) {
                    XlogLogger.debugTagged(tag, "getNetWorkState 已经链接上路由，下一步获取mqtt密钥")
                    errorCodeList?.clear()
                    removeMessagesSafely(3)
                    if (viewModel.pendingCount < 4) {
                        viewModel.setProgress(4)
                        removeMessagesSafely(4)
                        mHandler!!.sendEmptyMessageDelayed(4, 60000L)
                    }
                    return@runOnUiThread
                }
            }

            // The chain below is keyed by type. A non-zero state for types 1, 2 and 3 is only
            // stored in errorCodeList, and the running timeout then decides the failure.
            if (netWorkState != 0 && type == 1) {
                XlogLogger.debugTagged(
                    tag, "getNetWorkState 连接路由失败 type 1 state: "
                            + netWorkState
                )
                errorCodeList?.add(netWorkState)
            } else if (netWorkState == 0 && type == 2 && viewModel.pendingCount < 5) {
                XlogLogger.debugTagged(tag, "getNetWorkState got mqtt secret（设备拿到mqtt密钥）")
                errorCodeList?.clear()
                removeMessagesSafely(4)
                removeMessagesSafely(5)
                viewModel.setProgress(5)
                mHandler!!.sendEmptyMessageDelayed(5, 60000L)
            } else if (netWorkState != 0 && type == 2) {
                XlogLogger.debugTagged(
                    tag, "getNetWorkState 获取mqtt密钥失败 type 2 state: "
                            + netWorkState
                )
                errorCodeList?.add(netWorkState)
            } else {
                // The server connection is accepted only when pendingCount is exactly 5 and no
                // message 6 is queued, so a duplicate report cannot bind twice. Message 6 is sent
                // without delay and carries type and state in arg1/arg2.
                if (netWorkState == 0 && type == 3 && viewModel.pendingCount == 5) {
                    if (!mHandler!!.hasMessages(6)) {
                        XlogLogger.debugTagged(
                            tag, "getNetWorkState 连接上mqtt服务器"
                        )
                        errorCodeList?.clear()
                        removeMessagesSafely(5)
                        viewModel.setProgress(6)
                        val msg = Message.obtain()
                        msg.what = 6
                        msg.arg1 = type
                        msg.arg2 = netWorkState
                        mHandler!!.sendMessage(msg)
                        return@runOnUiThread
                    }
                }

                if (netWorkState != 0 && type == 3) {
                    XlogLogger.debugTagged(
                        tag, "getNetWorkState 连接mqtt失败 type 3 state: "
                                + netWorkState
                    )
                    errorCodeList?.add(netWorkState)
                } else if (netWorkState != 0 && type == 4) {
                    pingLostAvg = netWorkState
                    pingTimeMin = ByteUtils.toInt(state.pingTimeMinArr)
                    pingTimeMax = ByteUtils.toInt(state.pingTimeMaxArr)
                    pingTimeAvg = ByteUtils.toInt(state.pingTimeAvgArr)
                    XlogLogger.debugTagged(
                        tag, "getNetWorkState 状态变化 type 4 state: "
                                + netWorkState
                    )
                }
            }
        }
    }

    // 3/4/5 为各步骤超时，6 为连接上mqtt服务器，7/9 为连接或查询超时
    override fun handleMessage(msg: Message): Boolean {
        XlogLogger.debugTagged(tag, "handleMessage what:" + msg.what)
        when (msg.what) {
            // failConnectTimeout is run through runOnUiThread; because mHandler uses the looper
            // from initListeners, the call normally runs directly.
            3, 4, 5 -> runOnUiThread { failConnectTimeout() }
            6 -> {
                // In the pro app setup ends here without binding. Otherwise the bind result
                // arrives in the observer from initBindDeviceObserver.
                viewModel.setProgress(6)
                binding.stepView.setStepState(3, 0)
                if (AppChannelHelper.isProApp()) {
                    setupSuccess()
                } else {
                    viewModel.bindDevice(
                        itemData!!.sn,
                        itemData!!.deviceName,
                        itemData!!.cpuId,
                        itemData!!.bindType,
                        itemData!!.recordTime
                    )
                }
            }
            7, 9 -> runOnUiThread { failConnect() }
        }
        // Returning false leaves the message unconsumed, so Handler's own handleMessage also runs
        // after this callback.
        return false
    }

    override fun onBackPressed() {
        // The system back action goes through the same click path, so it is also tracked and
        // blocked while isSync is true.
        binding.btnBack.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        EFEventTrackManager.getInstance()
            .trackPageEnd("network_setup_process", ResetTrackingParams.build(itemData?.sn))
        // Dropping all queued messages and runnables stops stage timeouts and the delayed startOne
        // retry from running on a destroyed page.
        clearPendingMessages()
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While isSync is true the back key is consumed and nothing else happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSync) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun failConnect(eCode: Byte = 0) {
        XlogLogger.errorTagged(tag, "failConnect")
        // Clearing isSync first makes any BLE or state results still in flight be ignored by
        // handleUrlSetResult and getNetWorkState.
        isSync = false

        var title = ""
        var content: String
        val serverConnected: Int
        // Each pendingCount picks a title, a content text, a step-view error state and a failure
        // code in serverConnected. Stages 3 to 6 also post FailEvent.
        when (viewModel.pendingCount) {
            2 -> {
                // At pendingCount 2 the wording depends on the command in flight. A URL failure is
                // told apart by whether BLE is still connected. A net-config failure shows the
                // device's error byte and adds it to errorCodeList.
                if (startOneStep == START_ONE_STEP_SET_URL) {
                    if (MultiConnectManager.isConnected(itemData!!.toBleDeviceItemBean())) {
                        title = StringUtils.getString(R.string.error_paring_step1_title)
                        content = StringUtils.getString(R.string.error_paring_step1_content)
                    } else {
                        title = getString(R.string.pairing_step_2_err_disconnect)
                        content = getString(R.string.error_paring_disconnect_content)
                    }
                } else if (startOneStep == START_ONE_STEP_SET_NET_CONFIG) {
                    title = getString(R.string.pairing_step_2_err_device_cfg_title) + "-" + eCode
                    errorCodeList?.add(eCode.toInt())
                    content = EthernetErrorMessages.getMessage(eCode)
                } else {
                    content = ""
                }
                XlogLogger.debugTagged(tag, "failConnect STEP_1")
                binding.stepView.setStepState(1, 2)
                serverConnected = 7
            }
            3 -> {
                // Stage 3 has no content text, only the title with the first recorded code, or an
                // empty suffix if none was recorded.
                val resultHint = errorCodeList?.firstOrNull()?.toString() ?: ""
                title = getString(R.string.pairing_step_2_err_iot_connect_title) + "-" + resultHint
                XlogLogger.debugTagged(tag, "failConnect STEP_2_2")
                binding.stepView.setStepState(2, 2)
                EventBus.getDefault().post(FailEvent())
                serverConnected = 8
                content = ""
            }
            4 -> {
                title = getString(R.string.pairing_step_2_err_iot_connect_title)
                content = getString(R.string.jt303_ethernet_err_authorize_fail)
                XlogLogger.debugTagged(tag, "failConnect STEP_2_3")
                binding.stepView.setStepState(2, 2)
                EventBus.getDefault().post(FailEvent())
                serverConnected = 5
            }
            5 -> {
                var subErrorCode = ""
                errorCodeList?.firstOrNull()?.let {
                    subErrorCode = it.toString()
                }

                title = getString(R.string.pairing_step_2_err_iot_connect_title) + "-" + subErrorCode
                content = getString(R.string.jt303_ethernet_err_connect_service_fail)
                XlogLogger.debugTagged(tag, "failConnect STEP_2_4")
                binding.stepView.setStepState(2, 2)
                EventBus.getDefault().post(FailEvent())
                serverConnected = 6
            }
            6 -> {
                var subErrorCode = ""
                errorCodeList?.firstOrNull()?.let {
                    subErrorCode = it.toString()
                }

                title = getString(R.string.error_paring_step3_title) + "-" + subErrorCode
                content = getString(R.string.error_paring_step3_content)
                XlogLogger.debugTagged(tag, "failConnect STEP_3_1")
                binding.stepView.setStepState(3, 2)
                EventBus.getDefault().post(FailEvent())
                serverConnected = 4
            }
            7 -> {
                // getCurrentStepWhenDisconnect maps only pendingCount 2 to 5, so it returns 0 for
                // any value outside that range.
                serverConnected = getCurrentStepWhenDisconnect()
                title = getString(R.string.error_paring_disconnect)
                content = getString(R.string.error_paring_disconnect_content)
                XlogLogger.debugTagged(tag, "failConnect STEP_2_5")
                binding.stepView.setStepState(2, 2)
            }
            else -> {
                XlogLogger.debugTagged(tag, "failConnect STEP_2")
                binding.stepView.setStepState(2, 2)
                serverConnected = 0
                content = ""
            }
        }
        // A lost BLE connection takes priority: the title and content chosen above are replaced by
        // the disconnect text, and the step state is set again using the same 2/6/other rule used
        // for titles.
        if (!MultiConnectManager.isConnected(itemData!!.toBleDeviceItemBean())) {
            title = getString(R.string.error_paring_disconnect)
            content = getString(R.string.error_paring_disconnect_content)
            if (viewModel.pendingCount == 2) {
                //错误状态栏
                binding.stepView.setStepState(1, 2)
            } else if (viewModel.pendingCount == 6) {
                binding.stepView.setStepState(3, 2)
            } else {
                binding.stepView.setStepState(2, 2)
            }
            binding.ivConfigIcon.setImageResource(0)
        }
        //错误记录
        trackNetConfigResult(false, serverConnected)
        // The upload uses the stage's serverConnected code together with the collected error codes
        // and ping values.
        viewModel.uploadWifiLog(null, "", itemData!!.sn, serverConnected, SynchronousStatusBean(serverConnected, errorCodeList, pingLostAvg, pingTimeMin, pingTimeMax, pingTimeAvg))

        XlogLogger.debugTagged(
            tag, ("failConnect sn: " + itemData!!.sn
                    + ", serverConnected: " + serverConnected
                    + ", errorCodeList: " + errorCodeList!!.toTypedArray().contentToString())
        )

        //错误弹窗
        binding.btnRetry.visibility = (View.VISIBLE)
        // The title placement follows the same 2/6/other mapping as failConnectTimeout, which
        // keeps the title on the step marked as failed above.
        if (viewModel.pendingCount == 2) {
            //错误状态栏
            binding.stepView.setStepTitle(1, title)
        } else if (viewModel.pendingCount == 6) {
            binding.stepView.setStepTitle(3, title)
        } else {
            binding.stepView.setStepTitle(2, title)
        }
        //说明
        binding.layoutErrorTip.visibility = (View.VISIBLE)
        binding.tvErrorContent.text = content
        binding.btnBack.isEnabled = true
        //分析错误
        trackSetupResult(false, -1, content)
        // Both counters are reset so that the retry button gets a fresh attempt budget.
        bindDeviceTimes = 0
        setWifiInfoCmdTimes = 0
    }

    /**
     * 配网成功
     */
    private fun setupSuccess() {
        // Clearing isSync first unblocks back navigation and stops late state reports from being
        // handled.
        isSync = false
        //分析成功
        trackSetupResult(true, 0, "success")
        //错误记录
        trackNetConfigResult(true, 0)
        if (DeviceSnUtils.isAlphaSeries(itemData!!.productType) ||
            DeviceSnUtils.isBetaSeries(itemData!!.productType) ||
            DeviceSnUtils.isGammaSeries(itemData!!.productType) ||
            DeviceSnUtils.isDeltaSeries(itemData!!.productType) ||
            DeviceSnUtils.isEpsilonSeries(itemData!!.productType) ||
            DeviceSnUtils.isZetaSeries(itemData!!.productType) ||
            DeviceSnUtils.isEtaSeries(itemData!!.productType) ||
            DeviceSnUtils.isThetaSeries(itemData!!.productType) ||
            DeviceSnUtils.isIotaSeries(itemData!!.productType) ||
            DeviceSnUtils.isKappaSeries(itemData!!.productType) ||
            DeviceSnUtils.isLambdaSeries(itemData!!.productType) ||
            DeviceSnUtils.isMuSeries(itemData!!.productType) ||
            DeviceSnUtils.isNuSeries(itemData!!.productType)
        ) {
            // 无额外处理
        }
        //配网日志
        viewModel.uploadWifiLog(null, "", itemData!!.sn, 0, null)
        saveDeviceRecord()
        //发送同步成功事件
        EventBus.getDefault().post(SuccessEvent())
        if (!AppChannelHelper.isProApp()) {
            WifiConnectUtil.release()
        }
        EventBus.getDefault().post(ExitCurPageEvent())
        if (!AppChannelHelper.isProApp()) {
            // Outside the pro app this overwrites the requestType of 4 set by the bind observer:
            // it stays 4 only when the phone reports a network connection, and becomes 3
            // otherwise.
            itemData?.requestType = if (NetworkUtils.isConnected()) 4 else 3
        }
        // The success screen gets the same item and the device-name HTML as plain text.
        SynchronousSuccessActivity.start(
            this,
            itemData,
            DeviceNameHelper.getDeviceNameHtml(itemData!!.productType, itemData!!.model).toString()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleEnable(event: BleCloseEvent?) {
        // Bluetooth being switched off only clears the online icon; it does not fail the flow by
        // itself.
        binding.ivConfigIcon.setImageResource(0)
    }
}
