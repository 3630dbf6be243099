/*
 * Shows a device's 4G status (carrier, signal level, data connection state and IP address), read
 * over Bluetooth LE, and opens the APN settings screen. initData reads the device from the
 * launching intent and derives a BLE address from its serial number. If the device is already
 * connected it requests the config; otherwise it starts a connection and relies on the registered
 * connection listener to request the config once connected. Each load posts a loading state and
 * queues a 20-second timeout message on the UI handler; either the config callback or that timeout
 * returns the view model to idle. releaseResources detaches both listeners.
 */
package com.galrador.synchronous.ui.activity.mobile

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.tracking.EFEventTrackManager
import com.galrador.common.utils.AddressGenerator
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.bean.Mobile4GConfig
import com.galrador.synchronous.databinding.Act4gConfigLayoutBinding
import com.galrador.synchronous.ui.activity.ethernet.BaseSystemActivity
import com.galrador.synchronous.ui.viewmodel.NetWith4GViewModel
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import app.device.DeviceSnUtils
import com.galrador.synchronous.NetworkConfigManager
import network.IpUtils
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import protocol.EcoProtocol
import ble.BleConnectionListener

class Mobile4GConfigActivity: BaseSystemActivity<Act4gConfigLayoutBinding, NetWith4GViewModel>(),
    Handler.Callback {
    companion object {
        /**
         * Message code for the load timeout, handled in handleMessage and cancelled by the config
         * callback.
         */
        private const val MSG_TIME_OUT = 11
        /**
         * 20 seconds, in milliseconds.
         */
        private const val TIME_OUT = 20 * 1000L

        /**
         * Packs the device under the key "data", which initData reads back with
         * getParcelableExtra.
         */
        fun start(context: Context, deviceListItemBean: DeviceListItemBean) {
            val intent = Intent(context, Mobile4GConfigActivity::class.java)
            intent.putExtra("data", deviceListItemBean)
            context.startActivity(intent)
        }
    }

    private var mEcoProtocol: EcoProtocol? = null
    /**
     * Gates BleConnectionStateCallback: a connection that completes while the screen is paused
     * does not trigger a fetch.
     */
    private var isActivityVisible = false
    /**
     * Set only when initData finds an existing connection and requests the config. While it is
     * set, onResume skips connectAndLoad; the config result or the timeout clears it.
     */
    private var isInitGetDataFlag = false
    private var deviceMac: String? = null

    private val mBleConnectionStateCallback = BleConnectionStateCallback()

    // Events are received but not handled here
    private val mEcoActiveEventListener = object : BleEventListener {
        override fun onPacketReceived(eventType: Int, packet: EcoPacket) {
        }
    }

    override fun createViewBinding(): Act4gConfigLayoutBinding {
        return Act4gConfigLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Reports page start on resume and page end on pause under "yj_set". This happens only for
     * devices whose product type DeviceSnUtils.isTrackedProduct accepts.
     */
    private fun trackStep(isShow: Boolean) {
        val device = currentDevice()
        if (device != null && DeviceSnUtils.isTrackedProduct(device.productType)) {
            val params = HashMap<String, String>()
            params["step_name"] = "yj_set_4g"
            if (isShow) {
                EFEventTrackManager.getInstance().trackPageStart("yj_set", params)
            } else {
                EFEventTrackManager.getInstance().trackPageEnd("yj_set", params)
            }
        }
    }

    /**
     * Uses the same product-type filter as trackStep, so untracked devices send no click events.
     */
    private fun trackButtonClick(eventName: String) {
        val device = currentDevice()
        if (device != null && DeviceSnUtils.isTrackedProduct(device.productType)) {
            val params = HashMap<String, String>()
            params["button_name"] = eventName
            EFEventTrackManager.getInstance().trackEvent("yj_set", params)
        }
    }

    /**
     * Without a current device, the click neither tracks nor navigates.
     */
    private fun onApnClicked(view: View) {
        val device = currentDevice()
        if (device == null) {
            return
        }
        trackButtonClick("4g_apn")
        Mobile4GSettingActivity.start(this, device)
    }

    override fun onPause() {
        super.onPause()
        trackStep(false)
        isActivityVisible = false
    }

    fun bindApnClick() {
        binding.settingText.setOnClickListener { view ->
            onApnClicked(view)
        }
    }

    override fun onResume() {
        super.onResume()
        trackStep(true)
        isActivityVisible = true
        if (!isInitGetDataFlag) {
            connectAndLoad()
        }
    }

    /**
     * Repeats initData's load without registering listeners. When not connected, it only starts
     * the connection, so the config request comes from the callback registered in initData.
     */
    private fun connectAndLoad() {
        if (deviceMac.isNullOrEmpty()) return
        // The timeout is queued before connecting, so a connection that never reports back still
        // ends the loading state after 20 seconds.
        uiHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT)
        lifeViewModel.postLoading()
        val connected = EFBleManager.isConnected(deviceMac)
        if (!connected) {
            val device = currentDevice()
            EFBleManager.connect(
                device?.toBleDeviceItemBean(), EcoProtocol(), null
            )
        } else {
            requestGet4GConfig()
        }
    }

    override fun initData() {
        super.initData()
        // Every later step reads the device through currentDevice, so it is stored first.
        setCurrentDevice(intent.getParcelableExtra("data"))
        isActivityVisible = true
        val device = currentDevice()
        if (device != null) {
            // The BLE address is derived from the serial number; an empty result leads to
            // showInitError instead of a connection attempt.
            deviceMac = AddressGenerator.getBleAddress(device.sn)
            XlogLogger.debugTagged(logTag, "initData: deviceMac = $deviceMac")
            if (!deviceMac.isNullOrEmpty()) {
                uiHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT)
                lifeViewModel.postLoading()
                val connected = EFBleManager.isConnected(deviceMac)
                if (!connected) {
                    val device = currentDevice()
                    EFBleManager.connect(
                        device?.toBleDeviceItemBean(),
                        EcoProtocol(),
                        null
                    )
                } else {
                    isInitGetDataFlag = true
                    requestGet4GConfig()
                }
                // Registered on both paths, so any later connection for this address also triggers
                // a fetch while the screen is visible.
                EFBleManager.addConnectionListener(deviceMac, mBleConnectionStateCallback)
                // The cast is nullable; when no protocol is returned, no event listener is
                // attached.
                mEcoProtocol = EFBleManager.getProtocol(deviceMac) as EcoProtocol?
                mEcoProtocol?.addEventListener(mEcoActiveEventListener)
            } else {
                XlogLogger.errorTagged(logTag, "initData: deviceMac = $deviceMac")
                showInitError()
            }
        }
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // The handler runs on the main looper with this activity as its callback, so the timeout
        // reaches handleMessage on the UI thread.
        setUiHandler(Handler(mainLooper, this))
        binding.toolbar.setTitleRes(R.string.jt303_4g_setup_title).showBack().setOnBackClickListener { view ->
            onBackClicked(view)
        }
        bindApnClick()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    fun prepareView() {
        val viewBinding = binding
    }

    fun requestGet4GConfig() {
        XlogLogger.debugTagged(logTag, "get4GConfig start")
        lifeViewModel.postLoading()
        // On a result, the callback clears the loading state, cancels the pending timeout and
        // clears the init flag. A null config leaves the displayed fields unchanged.
        NetworkConfigManager.get4GConfig(deviceMac, object : NetworkConfigManager.Callback {
            override fun onResult(config: Mobile4GConfig?) {
                XlogLogger.debugTagged(logTag, "get4GConfig -> $config")
                lifeViewModel.postIdle()
                uiHandler.removeMessages(MSG_TIME_OUT)
                isInitGetDataFlag = false
                config?.let {
                    showConfig(it)
                }
            }
        })
    }

    fun showConfig(configGInfoBean: Mobile4GConfig) {
        val viewBinding = binding
        val netWorkSopr = configGInfoBean.netWorkSopr
        // The operator bytes are decoded as UTF-8 and formatted. An empty formatted name is shown
        // as "-".
        val simOperator = String(netWorkSopr, Charsets.UTF_8)
        val brand = DeviceSnUtils.formatOperatorName(simOperator)
        viewBinding.carrierText.text = if (TextUtils.isEmpty(brand)) "-" else brand
        val signal = configGInfoBean.signalIco
        // The text label is hidden and the icon shown, so the signal always appears as an image.
        viewBinding.signalText.visibility = View.GONE
        viewBinding.signalIcon.visibility = View.VISIBLE
        viewBinding.signalIcon.setImageResource(getSignalIconRes(configGInfoBean.signalIco))
        val state = if (configGInfoBean.pdpActive) {
            StringUtils.getString(R.string.jt303_internet_setup_connected)
        } else {
            StringUtils.getString(R.string.jt303_internet_setup_not_connected)
        }
        viewBinding.connectStateText.text = state
        // An empty formatted IP is shown as "-".
        val ipString = IpUtils.formatIp(configGInfoBean.ip)
        val content = if (TextUtils.isEmpty(ipString)) "-" else ipString
        viewBinding.ipAddrText.text = content
    }


    /**
     * Levels 1 to 5 map to their own icons. For example, 3 gives icon_4g_signal_3, while 0,
     * negative values or anything above 5 give icon_4g_signal_0.
     */
    fun getSignalIconRes(signal: Int): Int {
        return when (signal) {
            1 -> R.drawable.icon_4g_signal_1
            2 -> R.drawable.icon_4g_signal_2
            3 -> R.drawable.icon_4g_signal_3
            4 -> R.drawable.icon_4g_signal_4
            5 -> R.drawable.icon_4g_signal_5
            else -> R.drawable.icon_4g_signal_0
        }
    }

    /**
     * Removes the listeners added in initData so the BLE manager and protocol stop calling into
     * this activity.
     */
    override fun releaseResources() {
        super.releaseResources()
        mEcoProtocol?.removeEventListener(mEcoActiveEventListener)
        EFBleManager.removeConnectionListener(mBleConnectionStateCallback)
    }

    /**
     * The timeout only clears the flag and the loading state; it does not cancel a connection.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_TIME_OUT) {
            isInitGetDataFlag = false
            lifeViewModel.postIdle()
        }
        return false
    }

    /**
     * An inner class, so its callbacks read the activity's visibility flag and view model
     * directly.
     */
    inner class BleConnectionStateCallback : BleConnectionListener {
        override fun onDeviceConnected(device: BluetoothDevice) {
            if (isActivityVisible) {
                // ble连接成功，拉取4g配置
                requestGet4GConfig()
            }
        }

        /**
         * Clears the loading state at once. The queued timeout message stays and posts idle again
         * when it fires.
         */
        override fun onDeviceFailedToConnect(device: BluetoothDevice, status: Int) {
            lifeViewModel.postIdle()
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            // Logs the callback's address alongside deviceMac, the address this listener was
            // registered for.
            XlogLogger.debugTagged(
                logTag,
                "onDeviceDisconnected bleAddress: ${device.address} itemAddress: $deviceMac reason=${reason}"
            )
            lifeViewModel.postIdle()
            if (reason == 106) {
                BleAuthDialogHelper.showNoInternetWindow(this@Mobile4GConfigActivity)
            }
        }
    }
}
