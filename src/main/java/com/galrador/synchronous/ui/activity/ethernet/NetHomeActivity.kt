/*
 * Shows a device's network settings summary (its Wi-Fi SSID and Ethernet mode), read from the
 * device over BLE. initData derives the BLE address from the serial number. It then either
 * connects, leaving onDeviceReady to start the query, or queries NetworkConfigManager at once if a
 * link already exists. The config callback fills the Wi-Fi and Ethernet rows; a null config, a
 * failed connect, a disconnect or a 20-second handler timeout switches to the retry panel instead.
 * getDataFlag stops one connection from starting more than one query, and a NetModeChangeEvent
 * received while away triggers a fresh fetch on the next onResume.
 */
package com.galrador.synchronous.ui.activity.ethernet

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.common.network.CommonNetConfig
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.utils.AddressGenerator
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.synchronous.R
import com.galrador.synchronous.databinding.ActivityNetHomeBinding
import com.galrador.synchronous.ui.activity.mobile.Mobile4GConfigActivity
import com.galrador.synchronous.ui.viewmodel.EthernetViewModel
import com.gyf.immersionbar.ImmersionBar
import app.util.XlogLogger
import app.device.DeviceSnUtils
import app.config.AppChannelHelper
import events.NetModeChangeEvent
import com.galrador.synchronous.NetworkConfigManager
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import protocol.EcoProtocol
import ble.BleConnectionListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/SynchronousModule/NetHomeActivity")
class NetHomeActivity : BaseSystemActivity<ActivityNetHomeBinding, EthernetViewModel>(),
    View.OnClickListener,
    Handler.Callback {
    /**
     * Set once a query has started, or once a connect failure has shown the retry panel; while
     * true, onDeviceReady issues no query, and only a retry tap or a reconnect resets it.
     */
    private var getDataFlag = false
    /**
     * BLE address derived from the serial number; when null or empty, no connection is made and a
     * retry tap does nothing.
     */
    private var deviceMac: String? = null
    private var mEcoProtocol: EcoProtocol? = null
    private var netModeChangeFlag = false
    private var isActivityVisible = false
    /**
     * Marks a connect started from the retry button, so the 0x0a timeout shows the retry panel
     * only for that attempt.
     */
    private var isReconnectBle = false
    /**
     * Listener registered with EFBleManager for deviceMac in initData and removed in
     * releaseResources.
     */
    private val mBleConnectionStateCallback: BleConnectionListener =
        object : BleConnectionListener {
            /**
             * Called when the device is connected and ready to communicate.
             * @param device Connected device.
             */
            override fun onDeviceReady(device: BluetoothDevice) {
                XlogLogger.debugTagged(
                    tag,
                    "onDeviceReady: lifecycle.currentState = " + lifecycle.currentState,
                )
                // Cancels the retry reconnect timeout once the link is up; the 0x0b timeout keeps
                // running until the config result clears it.
                handler.removeMessages(0x0a)
                // A ready event while paused is dropped; nothing refetches later unless a net mode
                // change or a retry tap triggers it.
                if (isActivityVisible) {
                    handleDeviceReady(device)
                }
            }

            override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
                XlogLogger.debugTagged(tag, "onDeviceFailedToConnect")
                lifeViewModel.postIdle()
                // Setting getDataFlag here also blocks a later onDeviceReady from querying, until
                // a retry tap resets the flag.
                if (isActivityVisible && !getDataFlag) {
                    getDataFlag = true
                    handler.removeMessages(0x0b)
                    showRetryView()
                }
            }

            override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
                XlogLogger.debugTagged(
                    tag,
                    "onDeviceDisconnected " + "bleAddress: " + device.address + " itemAddress: " + deviceMac + " reason=" + reason,
                )
                // Unlike the failure path, a disconnect shows the retry panel even when the screen
                // is not visible, and it leaves getDataFlag and the timers untouched.
                lifeViewModel.postIdle()
                if (reason == 0x6a) {
                    BleAuthDialogHelper.showNoInternetWindow(
                        this@NetHomeActivity,
                    )
                }
                showRetryView()
            }
        }

    /**
     * Starts the query only if the ready device's address matches deviceMac, the screen is RESUMED
     * and no query has run yet; product 84 devices also get the RTC time sent after the query.
     */
    private fun handleDeviceReady(device: BluetoothDevice) {
        if (deviceMac != null && TextUtils.equals(
                device.address,
                deviceMac,
            ) && lifecycle.currentState == Lifecycle.State.RESUMED && !getDataFlag
        ) {
            getDataFlag = true
            fetchNetConfig()
            getDeviceBean()?.let { bean ->
                if (DeviceSnUtils.isProduct84(bean.productType)) {
                    NetworkConfigManager.sendRtcTime(deviceMac)
                }
            }
        }
    }

    /**
     * Posts loading, then sends the query; the callback clears the 0x0b timeout and the loading
     * state before it renders the result or the retry panel.
     */
    private fun fetchNetConfig() {
        XlogLogger.debugTagged(tag, "getConfig -> send cmd")
        lifeViewModel.postLoading()
        NetworkConfigManager.queryNetConfig(
            deviceMac,
            object : NetworkConfigManager.NetConfigCallback {
                override fun onResult(config: CommonNetConfig?) {
                    XlogLogger.debugTagged(tag, "getConfig -> $config")
                    handler.removeMessages(0x0b)
                    lifeViewModel.postIdle()
                    if (config != null) {
                        showContentView()
                        // The let returns Unit when an SSID is present and null when
                        // wifiStaInfoBean or its ssid is null. For example, ssid "" gives a blue
                        // "settings" label, while a null ssid falls through to the grey "settings"
                        // label below.
                        var wifiWhenEmpty: Unit? =
                            config.wifiStaInfoBean?.ssid?.let { name ->
                                curSsidName = name
                                binding.tvWifiName.setTextColor(
                                    ColorUtils.getColor(R.color.color_578cff),
                                )
                                if (name.isEmpty()) {
                                    binding.tvWifiName.setText(getString(R.string.button_settings))
                                } else {
                                    binding.tvWifiName.setText(name)
                                }
                            }
                        if (wifiWhenEmpty == null) {
                            binding.tvWifiName.setTextColor(
                                ColorUtils.getColor(R.color.color_FFFFFF_34),
                            )
                            binding.tvWifiName.setText(getString(R.string.button_settings))
                        }

                        // Same pattern for Ethernet: isStaticMode 1 shows manual, any other value
                        // shows DHCP, and a null ethWanInfoBean gives the grey "settings" label.
                        var ethWhenEmpty: Unit? = config.ethWanInfoBean?.let { eth ->
                            if (eth.isStaticMode == 1) {
                                binding.tvEthernetMode.setTextColor(
                                    ColorUtils.getColor(R.color.color_578cff),
                                )
                                binding.tvEthernetMode.setText(getString(R.string.ethernet_manual))
                            } else {
                                binding.tvEthernetMode.setTextColor(
                                    ColorUtils.getColor(R.color.color_578cff),
                                )
                                binding.tvEthernetMode.setText(getString(R.string.ethernet_dhcp))
                            }
                        }

                        if (ethWhenEmpty == null) {
                            binding.tvEthernetMode.setTextColor(
                                ColorUtils.getColor(R.color.color_FFFFFF_34),
                            )
                            binding.tvEthernetMode.setText(getString(R.string.button_settings))
                        }
                    } else {
                        showRetryView()
                    }
                }
            },
        )
    }

    /**
     * 显示内容视图
     */
    private fun showContentView() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.retryLayout.root.visibility = View.GONE
    }

    /**
     * 返回按钮点击事件
     */
    fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 显示重试视图
     */
    private fun showRetryView() {
        binding.contentLayout.visibility = View.GONE
        binding.retryLayout.root.visibility = View.VISIBLE
    }

    /**
     * 隐藏所有视图
     */
    private fun hideAllPanels() {
        binding.contentLayout.visibility = View.GONE
        binding.retryLayout.root.visibility = View.GONE
    }

    override fun inflateViewBinding(): ActivityNetHomeBinding {
        return ActivityNetHomeBinding.inflate(layoutInflater)
    }

    /**
     * Last SSID reported by the device, handed to the view model before Wi-Fi setup opens; it
     * stays "" until a config with an SSID arrives.
     */
    private var curSsidName = ""

    /**
     * Refetch used after a net mode change: it arms the 20-second timeout, then either reconnects
     * with getDataFlag cleared so onDeviceReady runs the query, or queries directly over the
     * existing link.
     */
    fun connectAndFetchConfig(): Unit {
        handler.sendEmptyMessageDelayed(0x0b, 20000)
        lifeViewModel.postLoading()
        if (!EFBleManager.isConnected(deviceMac)) {
            getDataFlag = false
            EFBleManager.connect(getDeviceBean()?.toBleDeviceItemBean(), EcoProtocol())
        } else {
            getDataFlag = true
            fetchNetConfig()
        }
    }

    /**
     * Attached to mEcoProtocol in initData and on retry, and detached in releaseResources.
     */
    private val mEcoActiveEventListener: EcoActiveEventListener = EcoActiveEventListener()

    /**
     * Receives packets from the protocol and discards them.
     */
    internal class EcoActiveEventListener : BleEventListener {
        override fun onPacketReceived(eventType: Int, packet: EcoPacket) {
            // No packet handling is needed on this screen
        }
    }

    /**
     * Detaching both listeners and dropping every pending 0x0a/0x0b message keeps BLE callbacks
     * and timeouts from reaching the view after release.
     */
    override fun releaseResources() {
        super.releaseResources()
        if (mEcoProtocol != null) {
            mEcoProtocol!!.removeEventListener(mEcoActiveEventListener)
        }
        EFBleManager.removeConnectionListener(mBleConnectionStateCallback)
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData() {
        super.initData()
        // The handler only exists from here on, so every timeout and callback that uses it depends
        // on initData having run first.
        handler = Handler(this.mainLooper, this)
        isActivityVisible = true
        getDeviceBean()?.let { bean ->
            // A device that goes online over its 4G module gets the 4G entry.
            if (DeviceSnUtils.isProductNetWith4G(bean.productType)) {
                binding.ll4GSetting.visibility = View.VISIBLE
            }
            // If no usable address comes back, onMissingDeviceMac runs and no timeout, connection
            // or listener is set up.
            deviceMac = AddressGenerator.getBleAddress(bean.sn)
            XlogLogger.debugTagged(tag, "initData: deviceMac = $deviceMac")
            if (deviceMac.isNullOrEmpty()) {
                XlogLogger.errorTagged(tag, "initData: deviceMac = $deviceMac")
                onMissingDeviceMac()
            } else {
                // 20-second guard: unless a config result removes it first, the 0x0b message shows
                // the retry panel.
                handler.sendEmptyMessageDelayed(0x0b, 20000)
                lifeViewModel.postLoading()
                if (!EFBleManager.isConnected(deviceMac)) {
                    // getDataFlag stays false here, so the matching onDeviceReady performs the
                    // first query.
                    EFBleManager.connect(getDeviceBean()?.toBleDeviceItemBean(), EcoProtocol())
                } else {
                    getDataFlag = true
                    fetchNetConfig()
                    if (DeviceSnUtils.isProduct84(bean.productType)) {
                        NetworkConfigManager.sendRtcTime(deviceMac)
                    }
                }
                //事件监听
                EFBleManager.addConnectionListener(deviceMac, mBleConnectionStateCallback)
                // The cast is nullable; the packet listener is attached only when a protocol is
                // already registered for this address.
                mEcoProtocol = EFBleManager.getProtocol(deviceMac) as EcoProtocol?
                if (mEcoProtocol != null) {
                    mEcoProtocol!!.addEventListener(mEcoActiveEventListener)
                }
            }
            // Hides the "set later" entry in the non-Pro app for product types 83, 85, 48 and 86.
            if (!AppChannelHelper.isProApp() &&
                (
                    DeviceSnUtils.isProduct83(
                        bean.productType,
                    ) ||
                        DeviceSnUtils.isProduct85(
                            bean.productType,
                        ) ||
                        DeviceSnUtils.isProduct48(
                            bean.productType,
                        ) ||
                        DeviceSnUtils.isProduct86(
                            bean.productType,
                        )
                )
            ) {
                binding.tvSetLater.visibility = View.GONE
            }
        }
    }

    override fun initViews() {
        ImmersionBar.with(this).init()
        binding.titleBar.getBuilder()
            .setTitle(getString(R.string.network_settings))
            .setOnBackClickListener { view -> onBackClicked(view) }
        binding.llWifiSetting.setOnClickListener(this)
        binding.llEthernetSetting.setOnClickListener(this)
        binding.ll4GSetting.setOnClickListener(this)
        binding.retryLayout.tvRetry.setOnClickListener(this)
        binding.tvSetLater.setOnClickListener(this)
        // Only the Wi-Fi and Ethernet rows are debounced; the 4G, retry and set-later clicks are
        // not.
        ClickUtils.applySingleDebouncing(
            arrayOf<LinearLayout?>(
                binding.llWifiSetting,
                binding.llEthernetSetting,
            ),
            this,
        )
    }

    /**
     * 0x0a is the retry reconnect timeout and shows the retry panel only while isReconnectBle is
     * still set. 0x0b is the initial or refresh timeout and always shows it. Returning false
     * reports that the message was not handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0x0a ->
                {
                    lifeViewModel.postIdle()
                    if (isReconnectBle) {
                        isReconnectBle = false
                        showRetryView()
                    }
                }

            0x0b ->
                {
                    lifeViewModel.postIdle()
                    showRetryView()
                }
        }
        return false
    }

    /**
     * 启动Activity的回调方法，
     * 在该Activity退出时被调用，
     * 用于接收Activity的返回结果。
     *
     * @param requestCode 请求码，
     * 用于标识哪个Activity发出的请求。
     * @param resultCode 结果码，
     * 用于表示Activity返回的状态码。
     * @param data Activity返回的数据。
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A RESULT_OK from any screen started here also closes this one.
        if (resultCode == Activity.RESULT_OK) {
            // 关闭当前Activity
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.llWifiSetting) {
            // Wi-Fi setup needs a live BLE link; the Ethernet and 4G entries open without this
            // check.
            if (!EFBleManager.isConnected(deviceMac)) {
                showToast(R.string.device_bt_add_server_fail_ble)
            } else {
                getDeviceBean()?.let { bean ->
                    lifeViewModel.setCurSsidName(curSsidName)
                    ARouterJumpHelper.toNewBleWifiSetUp(bean)
                }
            }
        } else if (id == R.id.llEthernetSetting) {
            getDeviceBean()?.let { bean ->
                ARouterJumpHelper.toEthernetSetting(bean)
            }
        } else if (id == R.id.ll4GSetting) {
            getDeviceBean()?.let { bean -> Mobile4GConfigActivity.start(this, bean) }
        } else if (id == R.id.tvRetry) {
            if (TextUtils.isEmpty(deviceMac)) return
            hideAllPanels()
            // Clearing the flag lets the next onDeviceReady query again after reconnecting.
            getDataFlag = false
            if (EFBleManager.isConnected(deviceMac)) {
                fetchNetConfig()
            } else {
                isReconnectBle = true
                lifeViewModel.postLoading()
                // Reuses the protocol already registered for the address. Otherwise it connects
                // with a new EcoProtocol and reads back whatever EFBleManager registered, which
                // may still be null.
                mEcoProtocol = EFBleManager.getProtocol(deviceMac) as EcoProtocol?
                if (mEcoProtocol == null) {
                    EFBleManager.connect(
                        getDeviceBean()?.toBleDeviceItemBean(),
                        EcoProtocol(),
                    )
                    mEcoProtocol = EFBleManager.getProtocol(deviceMac) as EcoProtocol?
                } else {
                    EFBleManager.connect(
                        getDeviceBean()?.toBleDeviceItemBean(),
                        mEcoProtocol!!,
                    )
                }
                if (mEcoProtocol != null) {
                    mEcoProtocol!!.addEventListener(mEcoActiveEventListener)
                }
                // Replaces any pending reconnect timeout, so the 20 seconds count from this tap.
                if (handler.hasMessages(0x0a)) {
                    handler.removeMessages(0x0a)
                }
                handler.sendEmptyMessageDelayed(0x0a, 20000)
            }
        } else if (id == R.id.tvSetLater) {
            getDeviceBean()?.let { bean ->
                ARouterJumpHelper.toDeviceDetail(
                    getDeviceBean(),
                    bean.productType,
                    bean.model,
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetModeChange(event: NetModeChangeEvent): Unit {
        netModeChangeFlag = true
    }

    override fun onPause() {
        super.onPause()
        isActivityVisible = false
    }

    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        // The flag is cleared before fetching, so one event causes exactly one refresh.
        if (netModeChangeFlag) {
            XlogLogger.debugTagged(tag, "netModeChange refresh network config")
            netModeChangeFlag = false
            connectAndFetchConfig()
        }
    }
}
