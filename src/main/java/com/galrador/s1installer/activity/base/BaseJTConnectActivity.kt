/*
 * Keeps one system device connected through MultiConnectManager and routes its traffic to
 * subclasses. initData registers Bluetooth, network and packet observers. Later events such as
 * Bluetooth on, network up, screen on or a delayed retry message all lead into connectDevice.
 * Subclasses learn of connection state through onConnectTypeChanged and onDeviceReady, and of MQTT
 * messages through onMessageReceived. Each packet from the view model's LiveData first reaches
 * onPacketReceived and may then be sent out again through PacketSender. The shared requestType and
 * certificate flag are updated by these callbacks, and onDestroy undoes each registration and
 * drops queued retries.
 */
package com.galrador.s1installer.activity.base

import android.os.Handler
import android.os.Message

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.NetworkUtils
import com.galrador.common.databus.MultiConnectManager
import com.galrador.common.helper.BleAuthDialogHelper
import com.galrador.common.helper.PacketSender
import com.galrador.common.utils.UserPrefs
import com.galrador.common.utils.NetworkUtils2
import com.galrador.common.utils.ScreenBroadcastReceiver
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.s1installer.activity.init.BaseSystemActivity

import app.util.XlogLogger

import ble.DataCallback

import eco.packet.EcoPacket

import listener.BluetoothStateListener

import com.galrador.common.databus.MultiConnectManager.MultiConnectListener

import org.eclipse.paho.client.mqttv3.MqttMessage

abstract class BaseJTConnectActivity<T : ViewBinding, VM : BaseJTConnectViewModel> :
    BaseSystemActivity<T, VM>(), Handler.Callback {

    /**
     * Set once the first certificate request is issued, so later disconnects with reason 17 do not
     * request it again for the life of this activity.
     */
    var hadGetMqttCertificate = false

    /**
     * Holds the connect type last reported as connected, or the bean's requestType when
     * connectDevice finds the device already connected; it stays 0 until one of these happens.
     */
    protected var requestType = 0

    val screenReceiver by lazy { ScreenBroadcastReceiver() }

    /**
     * Bound to the main looper with this activity as its callback, so delayed retry messages reach
     * handleMessage on the main thread.
     */
    protected val mHandler by lazy {
        Handler(
            mainLooper,
            this
        )
    }

    abstract val dataCallback: DataCallback

    companion object {
        /**
         * Serves both as the connect type compared in the disconnect checks and as the
         * Message.what of the delayed reconnect.
         */
        const val RE_MULTI_CONNET = 4
        const val DELAY_3000L_MILLS = 3000L
        const val DELAY_5000L_MILLS = 5000L
    }

    private val multiConnectStateListener = object : MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            XlogLogger.debugTagged(tag, "onDeviceConnected connectType = $connectType key = $key")
            // onConnectTypeChanged runs before requestType is updated, so a subclass reading
            // requestType there still sees the previous value, while onDeviceReady sees the new
            // one.
            onConnectTypeChanged(connectType)
            requestType = connectType
            onDeviceReady(connectType)
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
            XlogLogger.debugTagged(
                    tag,
                    "onDeviceDisconnected: connectType = $connectType reason = $reason key = $key"
            )
            if (connectType == RE_MULTI_CONNET && reason == 17) {
                // 尝试获取MQTT证书
                fetchMqttCertificate()
            }
            // The retry is posted as a delayed message rather than reconnecting at once, and
            // handleMessage turns it into connectDevice five seconds later. Each qualifying
            // disconnect posts another message.
            if (checkNeedRetry(connectType, reason)) {
                mHandler.sendEmptyMessageDelayed(RE_MULTI_CONNET, DELAY_5000L_MILLS)
            }
            onConnectTypeChanged(connectType)
        }

        // Type 4 retries only for reason 17 or 257. Any other type except 3 never retries. Type 3
        // retries unless the reason is -1001, -100, 0 or within 101..112. For example, type 3 with
        // reason 106 shows the no-internet window and returns false, while type 3 with reason 50
        // returns true.
        private fun checkNeedRetry(connectType: Int, reason: Int): Boolean {
            if (connectType == RE_MULTI_CONNET && (reason == 17 || reason == 257)) {
                // MQTT断开，需要尝试重连
                XlogLogger.debugTagged(tag, "checkNeedRetry: mqtt断开了连接，尝试重连 reason = $reason")
                return true
            } else if (connectType != 3) {
                return false
            }
            XlogLogger.debugTagged(tag, "check Need Retry $connectType, reason = $reason")
            if (reason == -1001 || reason == -100 || reason == 0) {
                // 这些原因不需要重试
                return false
            }
            if (reason in 101..112) {
                // 不需要重试
                if (reason == 106) {
                    BleAuthDialogHelper.showNoInternetWindow(this@BaseJTConnectActivity)
                }
                return false
            }
            return true
        }

        override fun onMessageArrived(connectType: Int, topic: String, message: MqttMessage) {
            onMessageReceived(connectType, topic, message)
        }
    }

    private val onNetworkStatusChangedListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                XlogLogger.debugTagged(tag, "NetworkStatusChanged: onConnected: ")
                connectDevice()
            }

            override fun onDisconnected() {
                XlogLogger.debugTagged(tag, "NetworkStatusChanged: onDisconnected: ")
                // No current connect type is known here, so the bean's requestType is reported, or
                // 3 when the bean or its requestType is null.
                onConnectTypeChanged(systemDeviceBean?.requestType ?: 3)
            }
        }

    val onScreenChangedListener: ScreenBroadcastReceiver.OnScreenChangedListener =
        object : ScreenBroadcastReceiver.OnScreenChangedListener {
            override fun onScreenOn() {
                connectDevice()
            }

            override fun onScreenOff() {}

            override fun onUserPresent() {}
        }

    private val bluetoothStateChangeListener = object : BluetoothStateListener {
        override fun onBluetoothOn() {
            XlogLogger.debugTagged(tag, "onBluetoothON: ${Thread.currentThread().name}")
            connectDevice()
        }

        override fun onBluetoothOff() {
            XlogLogger.debugTagged(tag, "onBluetoothOFF: ${Thread.currentThread().name}")
            onConnectTypeChanged(systemDeviceBean?.requestType ?: 3)
        }
    }

    /**
     * 监听蓝牙和AP的数据可以用bleAndApDataObserver
     */
    private val bleAndApDataObserver: Observer<EcoPacket> = Observer {
        onDataReceived(it)
    }

    private fun onDataReceived(packet: EcoPacket) {

        XlogLogger.debugTagged(tag, "initObserver: dataRes = ${packet.dataResource} packet = $packet")
        // Header fields are masked to 0..255, so a negative value such as -1 is passed on as 255.
        val src = packet.src.toInt() and 0xFF
        val dSrc = packet.dSrc.toInt() and 0xFF
        val dDst = packet.dDst.toInt() and 0xFF
        val cmdSet = packet.cmdSet.toInt() and 0xFF
        val cmdId = packet.cmdId.toInt() and 0xFF
        val payLoad = packet.payload
        // Subclasses see every packet; forwarding below depends on the packet's source
        // (dataResource), and other sources are not forwarded.
        onPacketReceived(packet)
        // Sources 1 and 3 are sent out and handed to the view model only while MultiConnectManager
        // reports the bean's device as not connected. Source 1 additionally needs isApConnected to
        // be false.
        when (packet.dataResource) {
            1 -> {
                if (!MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean) &&
                    !MultiConnectManager.isApConnected(systemDeviceBean?.bleDeviceItemBean)
                ) {
                    PacketSender.sendPacket(
                        src,
                        dSrc,
                        dDst,
                        cmdSet,
                        cmdId,
                        payLoad,
                        dataCallback
                    )
                    // The view model gets the packet keyed by the device's BLE address, which is
                    // null when systemDeviceBean is null.
                    viewModel.onPacketReceived(systemDeviceBean?.bleAddress, packet)
                }
            }
            3 -> {
                if (!MultiConnectManager.isConnected(systemDeviceBean?.bleDeviceItemBean)) {
                    PacketSender.sendPacket(
                        src,
                        dSrc,
                        dDst,
                        cmdSet,
                        cmdId,
                        payLoad,
                        dataCallback
                    )
                    viewModel.onPacketReceived(systemDeviceBean?.bleAddress, packet)
                }
            }
            // The system's BLE link (MultiConnectManager): always forwarded, as MergeSystemUpgradeActivity does.
            4 -> {
                PacketSender.sendPacket(src, dSrc, dDst, cmdSet, cmdId, payLoad, dataCallback)
                viewModel.onPacketReceived(systemDeviceBean?.bleAddress, packet)
            }
        }
    }

    /**
     * 获取证书，只有在从未取过证书且拥有合法的互联网IP的时候有效
     */
    private fun fetchMqttCertificate() {
        if (!hadGetMqttCertificate && NetworkUtils2.hasInternetCapability()) {
            viewModel.getMqttCertificate()
            // The flag is set as soon as the request is issued, not on its result.
            hadGetMqttCertificate = true
        } else {
            XlogLogger.debugTagged(tag, "skip getMqttCertificate as $hadGetMqttCertificate")
        }
    }

    /**
     * 填入用户名和SN，方便进行MQTT相关操作
     */
    fun formatTopic(topic: String): String {
        // Fills the topic's format specifiers in order with the account and then the serial
        // number. For a pattern such as "%s/%s" this yields account/sn, and a null sn is written
        // as the text null.
        return topic.format(UserPrefs.account, systemDeviceBean?.sn)
    }

    /**
     * 初始化BLE连接
     */
    fun initConnect() {
        // When Bluetooth is off, a connect is also queued through runWhenReady; connectDevice is
        // called immediately in either case.
        if (!EFBleManager.isBluetoothEnabled()) {
            runWhenReady {
                connectDevice()
            }
        }
        connectDevice()
    }

    /**
     * MQTT消息监听
     */
    open fun onMessageReceived(type: Int, topic: String, message: MqttMessage) {}

    /**
     * 设备已连接的回调
     */
    open fun onDeviceReady(connectType: Int) {
        //子类实现
    }

    /**
     * 每收到一个数据包的回调
     */
    open fun onPacketReceived(packet: EcoPacket) {
        //子类实现
    }

    /**
     * 连接设备
     */
    fun connectDevice() {
        // Does nothing when systemDeviceBean is null; otherwise the state listener is added on
        // every call before connecting.
        systemDeviceBean?.run {
            MultiConnectManager.addConnectStateListener(multiConnectStateListener)
            // There are three cases. An unknown device is connected without a type report. A known
            // but disconnected device is reconnected and the bean's type is reported. An already
            // connected device only has its type reported and stored in requestType.
            if (!MultiConnectManager.hasDevice(bleDeviceItemBean)) {
                MultiConnectManager.connect(bleDeviceItemBean)
            } else if (!MultiConnectManager.isConnected(bleDeviceItemBean)) {
                MultiConnectManager.connect(bleDeviceItemBean)
                onConnectTypeChanged(systemDeviceBean?.requestType ?: RE_MULTI_CONNET)
            } else {
                onConnectTypeChanged(systemDeviceBean?.requestType ?: RE_MULTI_CONNET)
                this@BaseJTConnectActivity.requestType = systemDeviceBean?.requestType ?: RE_MULTI_CONNET
            }
        }
    }

    /**
     * 选择AP还是BLE的方式
     */
    open fun onConnectTypeChanged(connectType: Int) {
        //子类实现
    }

    /**
     * Each registration made here is matched in onDestroy. observeForever is not tied to the
     * lifecycle, so without removeObserver the observer would keep receiving packets after the
     * activity is gone.
     */
    override fun initData() {
        super.initData()
        EFBleManager.addBluetoothStateListener(bluetoothStateChangeListener)
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        viewModel.getPacketLiveData().observeForever(bleAndApDataObserver)
        viewModel.initDevice(systemDeviceBean)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == RE_MULTI_CONNET) {
            connectDevice()
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false
    }

    override fun onDestroy() {
        EFBleManager.removeBluetoothStateListener(bluetoothStateChangeListener)
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
        MultiConnectManager.removeConnectStateListener(multiConnectStateListener)
        viewModel.getPacketLiveData().removeObserver(bleAndApDataObserver)
        // Drops pending reconnect messages so that connectDevice does not run after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
