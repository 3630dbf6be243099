/*
 * Drives Wi-Fi provisioning of one device over a Bluetooth link. Once the link is up, it writes
 * the network credentials, then moves through steps as the device reports the router connection,
 * the MQTT key and the MQTT connection. It ends either with binding and a success screen or with a
 * failure page that offers a retry. A single Handler carries numbered messages: 3, 4 and 5 are
 * step timeouts, 9 is the connect timeout, 7 triggers failure, 10 polls status and 6 completes the
 * connection. Each report cancels or re-arms these messages, while isSyncing gates the reports and
 * the back key.
 */
package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galrador.ReportCrashDelegate
import com.galrador.base.BaseLifeActivity
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.core.synchronous.SynchronousStatusBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.common.bean.device.common.DeviceStatusBean
import com.galrador.common.bean.device.common.add.WifiStateBean
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.room.DeviceItemService
import com.galrador.common.service.ServiceLocator
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.tracking.TrackingManager
import com.galrador.common.utils.WifiConnectUtil
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActCongifgDeviceBinding
import com.galrador.synchronous.ui.viewmodel.SynchronousViewModel
import api.ApiUrlConfig
import app.ble.callback.BleCommand
import app.config.AppChannelHelper
import com.galrador.common.databus.MultiConnectManager.MultiConnectListener
import app.device.DeviceNameHelper
import app.device.DeviceSnUtils
import app.markers.BleCloseEvent as BleDisableEvent
import app.markers.BleDisconnectEvent
import app.markers.BleOpenEvent as BleEnableEvent
import app.markers.ExitCurPageEvent as ExitConfigEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.galrador.synchronous.NetworkConfigManager
import pairing.ConnectFailedEvent
import pairing.ConnectSuccessEvent
import app.ble.packet.Packet
import app.util.ByteUtils
import app.util.SafeClickListener
import app.util.XlogLogger
import eco.packet.EcoPacket as WifiNetState
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference
import java.util.Collections

open class MultiConnectSynchronousActivity :
    BaseLifeActivity<ActCongifgDeviceBinding, SynchronousViewModel>(), Handler.Callback {
    /**
     * Created in initListeners and set to null in onDestroy. Every handler!! call below needs it
     * to exist, so those paths must run between the two.
     */
    var handler: Handler? = null
    /**
     * Set true by startPairing and false by showConnectFailure and onConnectSuccess. While it is
     * true, Wi-Fi reports are processed and the back key is consumed.
     */
    var isSyncing: Boolean = false
    /**
     * Most methods use this with !!, so they require it to be non-null. Only initListeners,
     * initView, updateConnectIcon and reportConnectResult check it for null.
     */
    @Autowired(name = "data")
    @JvmField
    var deviceItem: DeviceListItemBean? = null
    var ssid: String? = null
    var password: String? = null
    /**
     * Filled only from type-4 reports in getWifiState and sent with the failure upload. They stay
     * 0 if no such report arrives.
     */
    var pingAvgTime = 0
    var pingMaxTime = 0
    var pingMinTime = 0
    var pingStatus = 0
    /**
     * Collects nonzero states from type 1–3 reports and is cleared whenever a step succeeds. On
     * failure it therefore holds only the errors seen since the last step forward.
     */
    var stateChanges: MutableList<Int?>? = null //状态变化msg
    var ssidBeans: ArrayList<SSIDBean>? = null
    val deviceItemService: DeviceItemService =
        ServiceLocator.get().getService(DeviceItemService.TAG) as DeviceItemService

    /**
     * Holds the activity weakly, so a BLE result that arrives after the activity has been
     * collected is dropped instead of keeping the activity reachable.
     */
    class QueryConnectStateCallback(activity: MultiConnectSynchronousActivity?) :
        BleCommand.BleCommandListener {
        val activityRef: WeakReference<MultiConnectSynchronousActivity?>

        init {
            this.activityRef = WeakReference<MultiConnectSynchronousActivity?>(activity)
        }

        override fun onResult(code: Int, packet: Packet?) {
            val activity = activityRef.get()
            if (activity == null) {
                return
            }

            activity.handleQueryConnectState(code, packet)
        }
    }

    /**
     * Only logs the result and reports non-zero codes. Whether the attempt fails is decided by
     * message 7, which queryConnectState arms.
     */
    fun handleQueryConnectState(code: Int, packet: Packet?) {
        var record = "code: " + code
        if (packet != null) {
            record += (", cmdId: " + packet.cmdId.toInt())
            record += (", payLoad: " + ByteUtils.bytesToHex(packet.payload))
        }
        record += (", currentState: " + viewModel.pendingCount)
        XlogLogger.debugTagged(tag, "handleQueryDeviceConnectState $record")
        if (code != 0) {
            ReportCrashDelegate.getInstance().reportMessage("配网 获取设备连接状态失败 $record")
        }
    }

    /**
     * Reset comes first so nothing reads the previous attempt's count, and the handler and
     * stateChanges must exist before pairing can start. An already-connected device pairs at once.
     * Otherwise message 9 fails the attempt after 7,000 ms unless connectListener sees the link
     * first and removes it.
     */
    override fun initListeners() {
        super.initListeners()
        viewModel.reset()
        handler = Handler(Looper.myLooper()!!, this)
        stateChanges = Collections.synchronizedList(ArrayList<Int?>())
        if (deviceItem != null) {
            MultiConnectManager.addConnectStateListener(connectListener)
            val bleDeviceItemBean = deviceItem!!.toBleDeviceItemBean()
            if (MultiConnectManager.isConnected(bleDeviceItemBean)) {
                XlogLogger.debugTagged(tag, "connectWithProtocol")
                startPairing()
            } else {
                XlogLogger.debugTagged(tag, "connectWithProtocol not connect")
                handler!!.removeMessages(9)
                handler!!.sendEmptyMessageDelayed(9, 7 * 1000L)
                MultiConnectManager.connect(bleDeviceItemBean)
            }
            viewModel.connectMultiDevice(this.deviceItem!!)
        } else {
            // Without a device there is nothing to pair, so the user is sent back to device
            // selection.
            showToast(R.string.device_bt_add_device_faild)
            ARouterJumpHelper.toSelectDevice(false)
        }
        updateConnectIcon()
        // Observers are attached last, after the handler their callbacks use has been created.
        initObservers()
    }

    override fun initPrepare() {
        super.initPrepare()
        // These keys match the ones launch writes. An absent extra leaves that field null.
        deviceItem = intent.getParcelableExtra("deviceListItemBean")
        ssid = intent.getStringExtra("ssid")
        password = intent.getStringExtra("password")
        ssidBeans = intent.getParcelableArrayListExtra("ssidBeans")
    }

    override fun initView() {
        TrackingManager.getInstance().trackPage("connect_device-internet_setup")
        EFEventTrackManager.getInstance().trackPageStart("network_setup_process", null)
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
        if (deviceItem != null) {
            binding.titleText.text =
                DeviceNameHelper.getDeviceNameHtml(deviceItem!!.productType, deviceItem!!.model)
        }
        // Without a device, the SN label shows nothing after the colon.
        binding.valueText.text =
            String.format("%s:%s", StringUtils.getString(R.string.device_setting_help_center_sn),
                if (deviceItem != null) deviceItem!!.getBleSn() else "")
        setButtonListeners()
    }

    override fun createBinding(): ActCongifgDeviceBinding {
        return ActCongifgDeviceBinding.inflate(layoutInflater)
    }

    /**
     * 查询设备连接状态
     */
    fun queryConnectState() {
        // Also stops status polling (message 10) and arms message 7, which shows the failure 3,000
        // ms later. In this class only clearing all handler messages (on disconnect, retry or
        // destroy) cancels it, so each step timeout that reaches here normally ends the attempt.
        NetworkConfigManager.sendNetCommand(deviceItem!!.getBleAddress(), QueryConnectStateCallback(this))
        handler!!.removeMessages(10)
        handler!!.removeMessages(7)
        handler!!.sendEmptyMessageDelayed(7, 3000L)
    }

    fun getWifiInfoIot(packet: ByteArray?) {
        // This is the reply to the credentials write. It is ignored if the attempt has already
        // ended.
        if (!isSyncing) {
            XlogLogger.errorTagged(tag, "getWifiInfoIot not sync")
            return
        }

        XlogLogger.debugTagged(tag,
            "getWifiInfoIot threadInfo:" + Thread.currentThread().name
                    + ", currentState:" + viewModel.pendingCount)
        // Runs on the UI thread because views and the handler are touched. The count moves from 2
        // to 3 only if it is still 2. Message 3 gives the device 3 × 30 × 1000 = 90,000 ms to
        // report the router connection.
        runOnUiThread {
            if (viewModel.pendingCount == 2) viewModel.setProgress(3)
            binding.configLayout.setStepState(2, 0)
            binding.configLayout.setExplainText(getString(R.string.pairing_step_1_explain))
            handler!!.removeMessages(3)
            handler!!.sendEmptyMessageDelayed(3,
                (3 * 30 * 1000).toLong())
        }
    }

    fun getWifiState(packet: ByteArray?) {
        // Reports are dropped once the activity is no longer alive or the attempt has ended.
        if (!ActivityUtils.isActivityAlive(this)) {
            XlogLogger.infoTagged(tag, "getWifiState activity not alive")
            return
        }
        if (!isSyncing) {
            XlogLogger.infoTagged(tag, "getWifiState isSync false")
            return
        }

        val wifiStateBean: WifiStateBean = viewModel.parseWifiState(packet)
        val wifiState: Int = wifiStateBean.state
        val type: Int = wifiStateBean.getType()
        XlogLogger.debugTagged(tag,
            "getWifiState wifiState: " + wifiState +
                    ", type: " + type +
                    ", currentState: " + viewModel.pendingCount +
                    ", hasMessage: " + handler!!.hasMessages(4) +
                    ", ThreadInfo: " + Thread.currentThread().name)
        //type 1路由连接，2设备拿到mqtt密钥，3连接上mqtt，4ping的延迟
        if (wifiState == 0 && type == 1 && !handler!!.hasMessages(4)) {
            //连接上路由器
            XlogLogger.debugTagged(tag, "getWifiState 已经链接上路由，下一步获取mqtt密钥")
            // The router was reached, so earlier errors are forgotten and the 90 s timer is
            // cancelled. The branch guard skips repeats while message 4 is pending. The check
            // pendingCount < 4 keeps a late report from pulling a more advanced flow back to 4.
            // Message 4 then allows 60,000 ms for the key.
            stateChanges!!.clear()
            handler!!.removeMessages(3)
            if (viewModel.pendingCount < 4) {
                handler!!.removeMessages(4)
                viewModel.setProgress(4)
                handler!!.sendEmptyMessageDelayed(4,
                    (1 * 60 * 1000).toLong())
            }
        } else if (wifiState != 0 && type == 1) {
            //状态变化
            XlogLogger.debugTagged(tag, "getWifiState state change（状态变化）")
            // A nonzero router state is only recorded. showConnectFailure later turns 15, 204 and
            // 201 into specific texts.
            stateChanges!!.add(wifiState)
        } else if (wifiState == 0 && type == 2 && viewModel.pendingCount < 5) {
            //设备拿到mqtt密钥
            XlogLogger.debugTagged(tag, "getWifiState got mqtt secret（设备拿到mqtt密钥）")
            // Accepted before step 5 only, so a repeated secret report does not restart the
            // one-minute wait for the MQTT connection.
            stateChanges!!.clear()
            // Cancels the router-step timeout along with any earlier key timeout, then arms a
            // single fresh 60,000 ms wait for the MQTT connection.
            handler!!.removeMessages(4)
            handler!!.removeMessages(5)
            viewModel.setProgress(5)
            handler!!.sendEmptyMessageDelayed(5,
                (1 * 60 * 1000).toLong())
        } else if (wifiState != 0 && type == 2) {
            //状态变化
            XlogLogger.debugTagged(tag, "getWifiState state change2（状态变化）")
            stateChanges!!.add(wifiState)
        } else if (wifiState == 0 && type == 3 && viewModel.pendingCount == 5 && !handler!!.hasMessages(
                6)
        ) {
            //链接上mqtt
            XlogLogger.debugTagged(tag, "getWifiState 连接上mqtt")
            // Accepted only at count 5 and when no message 6 is queued, so duplicate reports
            // cannot start binding twice. Completion is handed to the handler as an immediate
            // message 6.
            stateChanges!!.clear()
            handler!!.removeMessages(5)
            val msg: Message = Message.obtain()
            msg.what = 6
            msg.arg1 = type
            msg.arg2 = wifiState
            handler!!.sendMessage(msg)
        } else if (wifiState != 0 && type == 3) {
            //状态变化
            XlogLogger.debugTagged(tag, "getWifiState state change2（状态变化3）")
            stateChanges!!.add(wifiState)
        } else if (wifiState != 0 && type == 4) {
            //ping延迟
            pingStatus = wifiState
            // Ping figures count only when the state is nonzero. The three times are decoded from
            // byte arrays and kept for the failure upload.
            pingMinTime = ByteUtils.bytesToInt(wifiStateBean.getPingTimeMinArr())
            pingMaxTime = ByteUtils.bytesToInt(wifiStateBean.getPingTimeMaxArr())
            pingAvgTime = ByteUtils.bytesToInt(wifiStateBean.getPingTimeAvgArr())
        }
    }

    fun onWifiNetStateChanged(state: WifiNetState) {
        XlogLogger.debugTagged(tag,
            "onEvent wifi_net_state：" + ByteUtils.toHexString(state.payload))
        getWifiState(state.payload)
    }

    fun startPairing() {
        XlogLogger.errorTagged(tag, "startOne")
        // Marks syncing before the write, so from here on reports are accepted and back presses
        // are consumed. A missing ssid or password is sent as an empty string.
        isSyncing = true
        binding.configLayout.setStepState(1, 0)
        viewModel.setProgress(2)
        val url: String = ApiUrlConfig.httpsUrl + "/iot-auth/device/certification"
        NetworkConfigManager.setWifiInfo(true, deviceItem!!.getBleAddress(), url,
            ssid ?: "",
            password ?: "",
            deviceItem!!.getBleModel()) { code: Int, packet: Packet? ->
            onSetWifiInfoResult(url, code, packet)
        }
    }

    fun onSetWifiInfoResult(url: String, code: Int, packet: Packet?) {
        // 密码不写入日志
        val record = ("code: " + code
                + ", productType: " + deviceItem!!.productType
                + ", bleAddress: " + deviceItem!!.bleAddress
                + ", url: " + url
                + ", ssid: " + ssid
                + ", password: " + (if (password.isNullOrEmpty()) "" else "******")
                + ", bleModel: " + deviceItem!!.bleModel)
        XlogLogger.infoTagged(tag, "startOne: setWifiInfoCmd wifi  $record")
        // A null packet is treated as a failed write and fails the attempt on the UI thread.
        // Otherwise the payload moves the flow on through getWifiInfoIot.
        if (packet == null) {
            ReportCrashDelegate.getInstance().reportMessage("配网 设置url失败 $record")
            runOnUiThread { showConnectFailure() }
        } else {
            getWifiInfoIot(packet.payload)
        }
    }

    fun showConnectFailure() {
        // Picks texts and an error code from pendingCount, overrides them when the Bluetooth link
        // is down, then tracks, uploads and shows the retry button. The error code maps count 2 to
        // 1, 3 to 8, 4 to 5, 5 to 6 and 7 to 1; any other count gives 0.
        var currentState = 0
        var explainText = ""
        var contentText = ""
        isSyncing = false
        when (viewModel.pendingCount) {
            2 -> {
                if (MultiConnectManager.isConnected(deviceItem!!.toBleDeviceItemBean())) {
                    explainText = StringUtils.getString(R.string.error_paring_step1_title)
                    contentText = StringUtils.getString(R.string.error_paring_step1_content)
                } else {
                    explainText = getString(R.string.pairing_step_2_err_disconnect)
                    contentText = getString(R.string.error_paring_disconnect_content)
                }
                XlogLogger.debugTagged(tag, "failConnect STEP_1")
                binding.configLayout.setStepState(1, 2)
                currentState = 1
            }

            3 -> {
                explainText = getString(R.string.pairing_step_2_err_iot_connect_title)
                contentText = getString(viewModel.getErrorTipResId(deviceItem!!))
                // Scans the recorded states in order. A 15 or 204 wins and stops the scan, while a
                // 201 only sets texts and keeps scanning. For example, [201, 15] ends with the
                // ap_new_2 texts and [201, 7] ends with ap_new_3. The ap_new_2 content later makes
                // the retry button close the screen.
                if (CollectionUtils.isNotEmpty(stateChanges)) {
                    for (state: Int? in stateChanges!!) {
                        if (state == null) continue
                        if (state == 15 || state == 204) {
                            explainText = getString(R.string.error_paring_step2_title_ap_new_2)
                            contentText = getString(R.string.error_paring_step2_content_ap_new_2)
                            break
                        } else if (state == 201) {
                            explainText = getString(R.string.error_paring_step2_title_ap_new_3)
                            contentText = getString(R.string.error_paring_step2_content_ap_new_8)
                        }
                    }
                }
                XlogLogger.debugTagged(tag, "failConnect STEP_2_2")
                binding.configLayout.setStepState(2, 2)
                EventBus.getDefault().post(ConnectFailedEvent())
                currentState = 8
            }

            4 -> {
                explainText = getString(R.string.pairing_step_2_err_iot_connect_title)
                contentText = getString(viewModel.getErrorTipResId(deviceItem!!))
                XlogLogger.debugTagged(tag, "failConnect STEP_2_3")
                binding.configLayout.setStepState(2, 2)
                EventBus.getDefault().post(ConnectFailedEvent())
                currentState = 5
            }

            5 -> {
                explainText = getString(R.string.pairing_step_2_err_iot_connect_title)
                contentText = getString(viewModel.getErrorTipResId(deviceItem!!))
                XlogLogger.debugTagged(tag, "failConnect STEP_2_4")
                binding.configLayout.setStepState(2, 2)
                EventBus.getDefault().post(ConnectFailedEvent())
                currentState = 6
            }

            7 -> {
                explainText = getString(R.string.error_paring_disconnect)
                contentText = getString(R.string.error_paring_disconnect_content)
                XlogLogger.debugTagged(tag, "failConnect STEP_2_5")
                binding.configLayout.setStepState(2, 2)
                currentState = 1
            }

            else -> {
                XlogLogger.debugTagged(tag, "failConnect STEP_2")
                binding.configLayout.setStepState(2, 2)
            }
        }
        // A lost link replaces every text chosen above, whatever the step. Only the failed step
        // row still follows pendingCount.
        if (!MultiConnectManager.isConnected(deviceItem!!.toBleDeviceItemBean())) {
            explainText = getString(R.string.error_paring_disconnect)
            contentText = getString(R.string.error_paring_disconnect_content)
            if (viewModel.pendingCount == 2) {
                binding.configLayout.setStepState(1, 2)
            } else {
                binding.configLayout.setStepState(2, 2)
            }
            binding.secondImage.setImageResource(0)
        }
        recordConfigResult(false, currentState)
        // Sends the recorded states and ping figures together with the error code. The success
        // path makes the same call with code 0 and no status.
        viewModel.uploadWifiLog(ssidBeans, ssid, deviceItem!!.sn, currentState,
            SynchronousStatusBean(currentState,
                stateChanges,
                pingStatus,
                pingMinTime,
                pingMaxTime,
                pingAvgTime)
        )
        binding.actionButton.visibility = View.VISIBLE
        // A failure at count 2 is written on the first step row; every other failure goes on the
        // second.
        if (viewModel.pendingCount == 2) {
            binding.configLayout.setStepText(1, explainText)
        } else {
            binding.configLayout.setStepText(2, explainText)
        }
        binding.dividerView.visibility = View.VISIBLE
        binding.descText.text = contentText
        binding.firstImage.isEnabled = true
        // -1 is the error code reported for every failure.
        reportConnectResult(false, -1, contentText)
    }

    /**
     * Messages 3, 4 and 5 set the step and query the device; 7 and 9 fail the attempt; 10 polls
     * cloud status; 6 completes the connection. Returning false also lets the Handler's own
     * handleMessage run, which does nothing for a plain Handler like this one.
     */
    override fun handleMessage(msg: Message): Boolean {
        XlogLogger.debug("msg.what:" + msg.what)
        when (msg.what) {
            3 -> {
                viewModel.setProgress(3)
                queryConnectState()
            }

            4 -> {
                viewModel.setProgress(4)
                queryConnectState()
            }

            5 -> {
                viewModel.setProgress(5)
                queryConnectState()
            }

            7, 9 -> runOnUiThread { showConnectFailure() }
            10 -> {
                XlogLogger.debugTagged(tag, "GET_DEVICE_STATE")
                viewModel.fetchDeviceStatus(deviceItem!!.sn)
            }

            6 -> {
                viewModel.setProgress(6)
                binding.configLayout.setStepState(3, 0)
                // Pro builds skip binding and succeed at once. Other builds bind and wait for
                // bindResult, whose observer calls onConnectSuccess whatever the result code.
                if (AppChannelHelper.isProApp()) {
                    onConnectSuccess()
                } else {
                    viewModel.bindDevice(deviceItem!!.sn,
                        deviceItem!!.deviceName, deviceItem!!.cpuId,
                        deviceItem!!.bindType, deviceItem!!.recordTime)
                }
            }
        }
        return false
    }

    open fun onConnectSuccess() {
        // The record is saved and the events are posted before finish(). The success screen is
        // then started with this activity as context. ExitConfigEvent is also handled by exitEvent
        // here, which finishes the screen.
        isSyncing = false
        reportConnectResult(true, 0, "success")
        recordConfigResult(true, 0)
        viewModel.uploadWifiLog(ssidBeans, ssid, deviceItem!!.sn, 0, null)
        clearPopupAndSaveRecord()
        EventBus.getDefault().post(ConnectSuccessEvent())
        EventBus.getDefault().post(ExitConfigEvent())
        if (!AppChannelHelper.isProApp()) {
            WifiConnectUtil.release()
        }
        finish()
        SynchronousSuccessActivity.start(this, deviceItem!!,
            DeviceNameHelper.getDeviceNameHtml(deviceItem!!.productType,
                deviceItem!!.model)
                .toString())
    }

    val connectListener: MultiConnectListener = object : MultiConnectListener {
        override fun onDeviceConnected(type: Int, key: String) {
            if (!ActivityUtils.isActivityAlive(this@MultiConnectSynchronousActivity)) {
                XlogLogger.errorTagged(tag, "connectSuccess activity not alive")
                return
            }
            XlogLogger.debug("connectSuccess")
            // Only link types 1 and 3 count. Pairing starts only when pendingCount is 0, so a
            // reconnect in the middle of pairing just refreshes the icon.
            if (type == 3 || type == 1) {
                if (viewModel!!.pendingCount == 0) {
                    handler!!.removeMessages(9)
                    startPairing()
                }
                updateConnectIcon()
            }
        }

        override fun onDeviceDisconnected(type: Int, errorCode: Int, address: String) {
            XlogLogger.debugTagged(tag,
                "onDeviceDisconnected: connectType=" + type + " reason:" + errorCode + " key = " + address)
            if (!ActivityUtils.isActivityAlive(this@MultiConnectSynchronousActivity)) {
                return
            }
            if (type == 4) {
                return
            }
            // Type 4 is ignored. If the device is really gone and the count is not 6, all pending
            // timers are dropped and the failure page is shown at count 7, which gives the
            // disconnect texts and code 1.
            val bleDevice = deviceItem!!.toBleDeviceItemBean()
            if (!MultiConnectManager.isConnected(bleDevice)) {
                if (viewModel.pendingCount != 6) {
                    handler!!.removeCallbacksAndMessages(null)
                    viewModel.setProgress(7)
                    runOnUiThread { this.runShowConnectFailure() }
                }
                binding.secondImage.setImageResource(0)
            }
        }

        fun runShowConnectFailure() {
            showConnectFailure()
        }
    }

    private fun reportConnectResult(isSuccess: Boolean, errorCode: Int, errorMsg: String?) {
        if (deviceItem != null) {
            // The first argument is false only when addState is 5.
            TrackingManager.getInstance().reportPairingResult((deviceItem!!.addState != 5), 0, isSuccess, deviceItem, errorCode, errorMsg)
        }
    }

    private fun recordConfigResult(isSuccess: Boolean, errorCode: Int) {
        val extras: MutableMap<String, Any> = HashMap<String, Any>()
        extras.put("network_setup_method", "bluetooth_network_setup")
        // On failure, the error code is the currentState worked out in showConnectFailure.
        if (isSuccess) {
            extras.put("net_config_result", "success")
        } else {
            extras.put("net_config_result", "failure")
            extras.put("net_config_error", errorCode)
        }
        EFEventTrackManager.getInstance().track("pp", "net_config", extras)
    }

    private fun recordButtonEvent(buttonName: String) {
        val extras: MutableMap<String, Any> = HashMap<String, Any>()
        // Classifies a back press as success_back at count 6, fail_back when the retry button is
        // showing, and process_back otherwise.
        if ("back" == buttonName) {
            if (viewModel!!.pendingCount == 6) {
                extras.put("button_back_type", "success_back")
            } else if (binding.actionButton.visibility == View.VISIBLE) {
                extras.put("button_back_type", "fail_back")
            } else {
                extras.put("button_back_type", "process_back")
            }
        }
        extras.put("button_name", buttonName)
        EFEventTrackManager.getInstance().trackEvent("network_setup_process", extras)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitEvent(event: ExitConfigEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleEnable(event: BleDisableEvent) {
        binding.secondImage.setImageResource(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleEnable(event: BleEnableEvent) {
        updateConnectIcon()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bleDisconnect(event: BleDisconnectEvent) {
        if (deviceItem!!.bleAddress == event.address) {
            binding.secondImage.setImageResource(0)
        }
    }

    override fun onBackPressed() {
        // Goes through the same handler as the on-screen back button, which records the event, so
        // back does nothing while syncing.
        binding.firstImage.performClick()
    }

    private fun setButtonListeners() {
        binding.firstImage.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                recordButtonEvent("back")
                if (isSyncing) {
                } else finish()
            }
        })
        binding.actionButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(v: View?) {
                recordButtonEvent("fail_retry")
                // The ap_new_2 text is set only for router states 15 or 204, so that failure
                // closes the screen instead of retrying.
                if (StringUtils.getString(R.string.error_paring_step2_content_ap_new_2) == binding.descText.text.toString()) {
                    finish()
                } else {
                    // Clears all timers and resets the UI to step 1. It then either reconnects,
                    // with message 9 failing the attempt after 7,000 ms if no link comes, or
                    // starts pairing at once. The reconnect passes requestType == 1, the same case
                    // in which updateConnectIcon shows the AP icon.
                    handler!!.removeCallbacksAndMessages(null)
                    binding.configLayout.reset()
                    binding.actionButton.visibility = View.GONE
                    binding.dividerView.visibility = View.GONE
                    binding.descText.text = ""
                    viewModel.setProgress(0)
                    binding.configLayout.setStepState(1, 0)
                    if (!MultiConnectManager.isConnected(deviceItem!!.toBleDeviceItemBean())) {
                        handler!!.removeMessages(9)
                        handler!!.sendEmptyMessageDelayed(9, 7 * 1000L)
                        MultiConnectManager
                            .connectRemote(deviceItem!!.toBleDeviceItemBean(),
                                deviceItem!!.requestType == 1)
                    } else {
                        XlogLogger.debugTagged(tag, "ble isConnected")
                        startPairing()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        // All messages are cleared before the handler is set to null, so pending timeouts cannot
        // fire into a destroyed screen. Removing the listener stops MultiConnectManager from
        // calling connectListener.
        super.onDestroy()
        EFEventTrackManager.getInstance().trackPageEnd("network_setup_process")
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        MultiConnectManager.removeConnectStateListener(connectListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if ((keyCode == KeyEvent.KEYCODE_BACK) && isSyncing
        ) {
            //配网过程中不可返回
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * 关闭弹窗，并保存设备记录
     */
    fun clearPopupAndSaveRecord() {
        // Dismisses the base activity's popup if it is showing, then stores the device with the
        // current time.
        val basePopupWindow: BasePopupWindow? = popupWindow
        if (basePopupWindow != null) {
            if (basePopupWindow.isShowing()) {
                basePopupWindow.dismiss()
            }
        }
        deviceItemService.insertData(deviceItem!!, System.currentTimeMillis())
    }

    fun updateConnectIcon() {
        if (deviceItem != null && deviceItem!!.requestType == 1) {
            binding.secondImage.setImageResource(R.drawable.ic_config_ap)
        } else {
            binding.secondImage.setImageResource(R.drawable.ic_config_ble)
        }
    }

    private fun initObservers() {
        viewModel.statusResult.observe(this, object : Observer<WifiNetState?> {
            override fun onChanged(state: WifiNetState?) {
                // null: the device is not reachable yet (MultiConnectManager.sendPacket)
                if (state != null) onWifiNetStateChanged(state)
            }
        })
        // Bind results are observed only outside Pro builds, matching handleMessage, where Pro
        // builds skip binding.
        if (!AppChannelHelper.isProApp()) {
            viewModel.bindResult.observe(this, object : Observer<BindDeviceResultBean> {
                override fun onChanged(it: BindDeviceResultBean) {
                    XlogLogger.debugTagged(tag, "initObserver onChanged resultCode:" + it.code)
                    if ("0" == it.code) {
                        // Code "0" sets requestType to 4. Either way, the flow finishes through
                        // onConnectSuccess.
                        deviceItem!!.requestType = 4
                    } else {
                        ReportCrashDelegate.getInstance().reportMessage("配网 绑定失败 " + it.message)
                    }
                    if (DeviceSnUtils.isProduct60(deviceItem!!.productType) || DeviceSnUtils.isProduct80(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct70(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct71(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct72(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct31(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct45(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct75(
                            deviceItem!!.productType) || DeviceSnUtils.isProduct46(
                            deviceItem!!.productType)) {
                        XlogLogger.debugTagged(tag,
                            "initObserver onChanged: 断开设备连接")
                    }
                    onConnectSuccess()
                }
            })
        }
        // When online equals 1, the flow moves to step 6 and binds with type 3. Anything else,
        // including null, polls again through message 10 after 3,000 ms, until queryConnectState
        // removes that message.
        viewModel.deviceStatus.observeForever(object : Observer<DeviceStatusBean?> {
            override fun onChanged(it: DeviceStatusBean?) {
                if (it != null && it.data.online == 1) {
                    //设备已经在线
                    viewModel.setProgress(6)
                    binding.configLayout.setStepState(3, 0)
                    viewModel.bindDevice(deviceItem!!.sn,
                        deviceItem!!.deviceName, deviceItem!!.cpuId,
                        3, deviceItem!!.recordTime)
                } else {
                    handler!!.removeMessages(10)
                    handler!!.sendEmptyMessageDelayed(10, 3000L)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, deviceItem: DeviceListItemBean?, ssid: String?, password: String?, ssidBeans: ArrayList<SSIDBean>?) {
            // The keys must match the ones initPrepare reads. deviceItem and ssidBeans travel as
            // Parcelable extras.
            val intent = Intent(context, MultiConnectSynchronousActivity::class.java)
            intent.putExtra("deviceListItemBean", deviceItem)
            intent.putExtra("ssid", ssid)
            intent.putExtra("password", password)
            intent.putParcelableArrayListExtra("ssidBeans", ssidBeans)
            context.startActivity(intent)
        }
    }

    override fun unregisterEventBus() {
        super.unregisterEventBus()
    }
}
