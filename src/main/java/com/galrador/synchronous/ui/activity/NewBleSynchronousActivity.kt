package com.galrador.synchronous.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.view.View
import api.ApiUrlConfig
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.command.BleCommandSender
import app.config.AppChannelHelper
import app.device.DeviceSnUtils
import app.util.SafeClickListener
import app.util.XlogLogger
import ble.BleBaseListener
import com.galrador.base.BaseLifeActivity
import com.galrador.common.bean.common.network.SSIDBean
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.bean.device.common.BindDeviceResultBean
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.SyncConfigBean
import com.galrador.synchronous.databinding.ActCongifgDeviceBinding
import com.galrador.synchronous.model.SynchronousModel
import com.galrador.synchronous.ui.viewmodel.SynchronousViewModel
import org.greenrobot.eventbus.EventBus
import protocol.EcoProtocol
import syncevent.WifiSetUpSuccessEvent
import java.lang.ref.WeakReference

/**
 * Network setup over BLE with the new protocol, started by NewBleWifiSetUpActivity (home Wi-Fi
 * typed or picked, or taken from the zero-config setup) and by WPSSynchronousGuideActivity (WPS).
 * It runs the same steps as MultiConnectSynchronousActivity, which runs them over the
 * multi-connect link.
 *
 * Steps: the home Wi-Fi with the certification url goes to the device (WPS mode: the device is told
 * to start WPS instead); then the device reports its Wi-Fi state (0x35/0x20: type 1 router joined,
 * 2 MQTT secret received, 3 MQTT connected). Once it is online the device is bound to the account
 * (not in pro builds) and the success screen opens. Each step has its own time limit.
 */
open class NewBleSynchronousActivity :
    BaseLifeActivity<ActCongifgDeviceBinding, SynchronousViewModel>(), Handler.Callback {

    var deviceItem: DeviceListItemBean? = null
    var ssid: String? = null
    var password: String? = null
    var ssidBeans: ArrayList<SSIDBean>? = null
    /** The setup mode of the run (SyncConfigBean.folw): 0 typed Wi-Fi, 1 WPS, 2 zero-config. */
    var fastSynchronousConfig = 0
    var handler: Handler? = null
    var isSyncing = false
    private val stateListener = WifiStateListener(this)

    override fun createBinding(): ActCongifgDeviceBinding =
        ActCongifgDeviceBinding.inflate(layoutInflater)

    override fun initPrepare() {
        super.initPrepare()
        deviceItem = intent.getParcelableExtra("data")
        ssid = intent.getStringExtra("ssid")
        password = intent.getStringExtra("password")
        ssidBeans = intent.getParcelableArrayListExtra("ssidBeans")
        fastSynchronousConfig = intent.getIntExtra("fastSynchronousConfig", 0)
    }

    override fun initView() {
        val item = deviceItem
        binding.titleText.text = item?.deviceName ?: ""
        binding.valueText.text = String.format(
            "%s:%s", getString(R.string.device_setting_help_center_sn), item?.sn ?: ""
        )
        binding.actionButton.visibility = View.GONE
        binding.actionButton.setOnClickListener(object : SafeClickListener() {
            override fun onSafeClick(view: View?) {
                startPairing()
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        handler = Handler(Looper.getMainLooper(), this)
        val item = deviceItem
        if (item == null) {
            showToast(R.string.device_bt_add_device_faild)
            finish()
            return
        }
        viewModel.reset()
        viewModel.bindResult.observe(this) { bean -> onBindResult(bean) }
        EFBleManager.addConnectionListener(item.bleAddress, stateListener)
        (EFBleManager.getBleDevice(item.bleAddress) as? EcoProtocol)?.addEventListener(stateListener)
        startPairing()
    }

    fun startPairing() {
        val item = deviceItem ?: return
        isSyncing = true
        binding.actionButton.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.descText.text = ""
        binding.configLayout.setStepState(1, 0)
        viewModel.setProgress(2)
        restartTimeout(SEND_TIMEOUT_MS)
        sendWifiConfig(item, ApiUrlConfig.httpsUrl + CERTIFICATION_PATH)
    }

    /** Sends the run's Wi-Fi (or the WPS start) to the device; the reply goes to [onSent]. */
    open fun sendWifiConfig(item: DeviceListItemBean, url: String) {
        if (fastSynchronousConfig == CONFIG_WPS) {
            SynchronousModel().startWpsSynchronous(item, url, object : SynchronousModel.StartCallback {
                override fun onResult(code: Int, packet: Packet?, isReadyStart: Boolean) {
                    runOnUiThread { onSent(isReadyStart) }
                }
            })
        } else {
            BleCommandSender.getInstance().setWifiInfoWithUrl(
                DeviceSnUtils.isProductGroupO1(item.productType), item.bleAddress, url,
                ssid ?: "", password ?: "", item.bleModel,
                object : BleCommand.BleCommandListener {
                    override fun onResult(code: Int, packet: Packet?) {
                        XlogLogger.infoTagged(tag, "setWifiInfo code: $code, ssid: $ssid")
                        runOnUiThread { onSent(packet != null) }
                    }
                })
        }
    }

    /** The device took the Wi-Fi (or started WPS): wait for it to join the router. */
    open fun onSent(accepted: Boolean) {
        if (!isSyncing) return
        if (!accepted) {
            showConnectFailure()
            return
        }
        if (viewModel.pendingCount == 2) viewModel.setProgress(3)
        binding.configLayout.setStepState(2, 0)
        binding.configLayout.setExplainText(getString(R.string.pairing_step_1_explain))
        restartTimeout(ROUTER_TIMEOUT_MS)
    }

    /** A Wi-Fi state report of the device (type 1 router, 2 MQTT secret, 3 MQTT connected). */
    fun onWifiState(payload: ByteArray?) {
        if (!isSyncing || payload == null || payload.isEmpty()) return
        val stateBean = viewModel.parseWifiState(payload)
        XlogLogger.debugTagged(tag, "wifi state: ${stateBean.state}, type: ${stateBean.type}")
        if (stateBean.state != 0) return
        when (stateBean.type) {
            1 -> if (viewModel.pendingCount < 4) {
                viewModel.setProgress(4)
                restartTimeout(CLOUD_TIMEOUT_MS)
            }
            2 -> if (viewModel.pendingCount < 5) {
                viewModel.setProgress(5)
                restartTimeout(CLOUD_TIMEOUT_MS)
            }
            3 -> onDeviceOnline()
        }
    }

    fun onDeviceOnline() {
        val item = deviceItem ?: return
        handler?.removeMessages(MSG_TIMEOUT)
        viewModel.setProgress(6)
        binding.configLayout.setStepState(3, 0)
        if (AppChannelHelper.isProApp()) {
            onConnectSuccess()
        } else {
            viewModel.bindDevice(item.sn, item.deviceName, item.cpuId, item.bindType, item.recordTime)
        }
    }

    fun onBindResult(bean: BindDeviceResultBean?) {
        if (!isSyncing) return
        if (bean != null && "0" == bean.code) {
            onConnectSuccess()
        } else {
            XlogLogger.errorTagged(tag, "bindDevice code: ${bean?.code}, msg: ${bean?.message}")
            showConnectFailure()
        }
    }

    fun onConnectSuccess() {
        isSyncing = false
        viewModel.uploadWifiLog(ssidBeans, ssid, deviceItem!!.sn, 0, null)
        EventBus.getDefault().post(WifiSetUpSuccessEvent())
        // The success screen of this package, with the extras of SynchronousSuccessActivity.start.
        val intent = Intent().setClassName(this, SUCCESS_SCREEN)
        intent.putExtra("data", deviceItem as Parcelable?)
        intent.putExtra("name", deviceItem!!.deviceName)
        intent.putExtra("from", 0)
        startActivity(intent)
        finish()
    }

    /** Stops the run and shows the failed step with a retry button. */
    fun showConnectFailure() {
        if (!isSyncing) return
        isSyncing = false
        handler?.removeMessages(MSG_TIMEOUT)
        val step = if (viewModel.pendingCount <= 2) 1 else 2
        val explain = if (step == 1) getString(R.string.error_paring_step1_title)
        else getString(R.string.pairing_step_2_err_iot_connect_title)
        binding.configLayout.setStepState(step, 2)
        binding.configLayout.setStepText(step, explain)
        binding.descText.text = getString(R.string.error_paring_step1_content)
        binding.dividerView.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        viewModel.uploadWifiLog(ssidBeans, ssid, deviceItem!!.sn, viewModel.pendingCount, null)
    }

    private fun restartTimeout(delayMs: Long) {
        handler?.removeMessages(MSG_TIMEOUT)
        handler?.sendEmptyMessageDelayed(MSG_TIMEOUT, delayMs)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_TIMEOUT) {
            XlogLogger.errorTagged(tag, "step timeout, progress: ${viewModel.pendingCount}")
            showConnectFailure()
        }
        return false
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        EFBleManager.removeConnectionListener(stateListener)
        deviceItem?.let { item ->
            (EFBleManager.getBleDevice(item.bleAddress) as? EcoProtocol)?.removeEventListener(stateListener)
        }
        super.onDestroy()
    }

    /** Holds the screen weakly; the link may outlive it. */
    class WifiStateListener(activity: NewBleSynchronousActivity) : BleBaseListener() {
        private val activityRef = WeakReference(activity)

        override fun onWifiConfigState(bytes: ByteArray?) {
            val activity = activityRef.get() ?: return
            activity.runOnUiThread { activity.onWifiState(bytes) }
        }

        override fun onReady(macAddr: String?) {
        }

        override fun onDisconnected(address: String?, reason: Int) {
            val activity = activityRef.get() ?: return
            XlogLogger.errorTagged(activity.tag, "disconnected: $reason")
            // Once the Wi-Fi is sent the device may drop BLE while it joins the router.
            activity.runOnUiThread { if (activity.viewModel.pendingCount <= 2) activity.showConnectFailure() }
        }

        override fun onConnectFailed(address: String?, reason: Int) {
        }
    }

    companion object {
        const val MSG_TIMEOUT = 7
        const val SUCCESS_SCREEN = "com.galrador.synchronous.ui.activity.SynchronousSuccessActivity"
        const val CONFIG_WPS = 1
        const val SEND_TIMEOUT_MS = 10 * 1000L
        const val ROUTER_TIMEOUT_MS = 90 * 1000L
        const val CLOUD_TIMEOUT_MS = 60 * 1000L

        /** The device gets this endpoint with the Wi-Fi, as in MultiConnectSynchronousActivity. */
        const val CERTIFICATION_PATH = "/iot-auth/device/certification"

        @JvmStatic
        fun start(
            context: Context,
            itemData: DeviceListItemBean?,
            ssid: String?,
            password: String?,
            ssidBeans: ArrayList<SSIDBean>?,
            syncConfig: SyncConfigBean
        ) {
            val intent = Intent(context, NewBleSynchronousActivity::class.java)
            intent.putExtra("data", itemData as Parcelable?)
            intent.putExtra("ssid", ssid)
            intent.putExtra("password", password)
            intent.putParcelableArrayListExtra("ssidBeans", ssidBeans)
            intent.putExtra("fastSynchronousConfig", syncConfig.folw ?: 0)
            context.startActivity(intent)
        }
    }
}
