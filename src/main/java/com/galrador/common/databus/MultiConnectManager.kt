package com.galrador.common.databus

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.ble.MqttProtocol
import app.ble.callback.BleCommand
import app.util.XlogLogger
import ble.BleConnectionListener
import bluetooth.callback.BleCallback
import com.galrador.common.helper.TcpConnectionManager
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import com.galrador.corebiz.mqtt.MqttCallback
import com.galrador.corebiz.mqtt.MqttClientManager
import com.galrador.corebiz.mqtt.MqttHelper
import com.galrador.corebiz.mqtt.MqttPublisher
import com.galrador.corebiz.mqtt.MqttTopics
import eco.packet.BleEventListener
import eco.packet.EcoPacket
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import protocol.EcoProtocol
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one place that knows how the current device is reached: over BLE (by its BLE address) or
 * over IoT, the cloud MQTT link (by its serial number). It opens the IoT link, sends packets over
 * the link that is up and hands the device's replies to whoever asked.
 *
 * Connect types: [CONNECT_TYPE_IOT] for IoT, [CONNECT_TYPE_BLE] for BLE.
 */
object MultiConnectManager {

    const val CONNECT_TYPE_IOT = 1
    const val CONNECT_TYPE_BLE = 3

    private const val TAG = "MultiConnectManager"

    /** BLE addresses whose link is ready. */
    private val bleLinks: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Serial numbers of devices whose IoT link is up (a reply came over MQTT). */
    private val iotLinks: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Serial numbers of the devices a connect was asked for, until they are disconnected. */
    private val devices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Serial numbers whose IoT link was opened and has not answered yet. */
    private val connecting: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** BLE addresses whose link [connect] is opening. */
    private val bleOpening: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Per BLE address, the packets [connect] was given while the link was opening: sent in turn once it is ready or fails. */
    private val bleWaiting = ConcurrentHashMap<String, () -> Unit>()

    /** A packet sent over IoT or BLE and where its replies go. */
    private class PendingRequest(val sn: String, val packet: EcoPacket, val result: MutableLiveData<EcoPacket>)

    private val pendingRequests = CopyOnWriteArrayList<PendingRequest>()

    /** Per device SN, where every packet the device sends is posted. */
    private val deviceData = ConcurrentHashMap<String, MutableLiveData<EcoPacket>>()

    private val mqttProtocol = MqttProtocol()

    /** Per BLE address, the serial number of the device a page named ([connect], [initMultiLiveData], [addPacketLiveData]). */
    private val bleSns = ConcurrentHashMap<String, String>()

    /** Per BLE address, the listener that hands the device's packets on (source 4, the BLE link). */
    private val bleListeners = ConcurrentHashMap<String, BleEventListener>()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A packet of device [sn] goes to its [deviceData], to the subscriptions and to the requests it
     * answers (a request waits on for more status reports), each packet in turn on the main thread
     * (postValue would keep only the last of a burst).
     */
    private fun postDevicePacket(sn: String, packet: EcoPacket) {
        mainHandler.post {
            deviceData[sn]?.value = packet
            packetSubscriptions.filter { it.sn == sn && it.packet.isSameRequest(packet) }.forEach { it.data.value = packet }
            for (request in pendingRequests.filter { it.sn == sn && it.packet.isSameRequest(packet) }) {
                request.result.value = packet
                if (!packet.isStatusReport()) {
                    pendingRequests.remove(request)
                }
            }
        }
    }

    private fun rememberBleSn(bean: BleDeviceItemBean) {
        bean.bleAddress?.takeIf { it.isNotEmpty() && bean.sn.isNotEmpty() }?.let { bleSns[it] = bean.sn }
    }

    /** A standing subscription: each packet of device [sn] that answers [packet]'s command goes to [data]. */
    private class PacketSubscription(val sn: String, val packet: EcoPacket, val data: MutableLiveData<EcoPacket>)

    private val packetSubscriptions = CopyOnWriteArrayList<PacketSubscription>()

    /**
     * Told when a device's link comes up or goes down and of each message that arrives over IoT.
     * [key] is the BLE address for [CONNECT_TYPE_BLE] and the serial number for [CONNECT_TYPE_IOT].
     */
    interface MultiConnectListener {
        fun onDeviceConnected(connectType: Int, key: String)

        fun onDeviceDisconnected(connectType: Int, reason: Int, key: String)

        fun onMessageArrived(connectType: Int, topic: String, message: MqttMessage) {}
    }

    private val connectStateListeners = CopyOnWriteArrayList<MultiConnectListener>()

    fun addConnectStateListener(listener: MultiConnectListener?) {
        if (listener != null && listener !in connectStateListeners) {
            connectStateListeners.add(listener)
        }
    }

    fun removeConnectStateListener(listener: MultiConnectListener?) {
        connectStateListeners.remove(listener)
    }

    /**
     * Keeps [bleLinks] in step with the BLE layer: a device is linked once it is ready and
     * unlinked when it disconnects or fails to connect.
     */
    val bleConnectionListener: BleConnectionListener = object : BleConnectionListener {
        override fun onDeviceReady(device: BluetoothDevice) {
            bleLinks.add(device.address)
            XlogLogger.debugTagged(TAG, "BLE ready: ${device.address}")
            val listener = bleListeners.getOrPut(device.address) {
                object : BleEventListener {
                    override fun onPacketReceived(eventType: Int, packet: EcoPacket) {
                        val sn = bleSns[device.address] ?: return
                        packet.dataResource = 4
                        postDevicePacket(sn, packet)
                    }
                }
            }
            (EFBleManager.getBleDevice(device.address) as? EcoProtocol)?.addEventListener(listener)
            connectStateListeners.forEach { it.onDeviceConnected(CONNECT_TYPE_BLE, device.address) }
            bleWaiting.remove(device.address)?.invoke()
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            bleLinks.remove(device.address)
            XlogLogger.debugTagged(TAG, "BLE connect failed: ${device.address} reason = $reason")
            connectStateListeners.forEach { it.onDeviceDisconnected(CONNECT_TYPE_BLE, reason, device.address) }
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            bleLinks.remove(device.address)
            XlogLogger.debugTagged(TAG, "BLE disconnected: ${device.address} reason = $reason")
            connectStateListeners.forEach { it.onDeviceDisconnected(CONNECT_TYPE_BLE, reason, device.address) }
        }
    }

    /**
     * Replies from devices over MQTT: a reply on a device's reply topic marks its IoT link up, and
     * each packet in it goes to the requests it answers.
     */
    private val mqttCallback = object : MqttCallback() {
        override fun onStateChanged(isConnect: Boolean, msg: String?) {
            XlogLogger.debugTagged(TAG, "MQTT state: isConnect = $isConnect msg = $msg")
            if (!isConnect) {
                val lost = iotLinks.toList()
                iotLinks.clear()
                for (sn in lost) {
                    connectStateListeners.forEach { it.onDeviceDisconnected(CONNECT_TYPE_IOT, -1, sn) }
                }
            }
        }

        override fun onMessage(topic: String, message: MqttMessage) {
            val sn = snOfReplyTopic(topic) ?: return
            connecting.remove(sn)
            if (iotLinks.add(sn)) {
                connectStateListeners.forEach { it.onDeviceConnected(CONNECT_TYPE_IOT, sn) }
            }
            connectStateListeners.forEach { it.onMessageArrived(CONNECT_TYPE_IOT, topic, message) }
            for (result in mqttProtocol.parseBytes(message.payload).toList()) {
                val packet = result.packet as? EcoPacket ?: continue
                postDevicePacket(sn, packet)
            }
        }

        override fun onSent(code: Int, msg: IMqttToken?) {
        }

        override fun onSendError(code: Int, msg: IMqttToken?, throwable: Throwable?) {
            XlogLogger.errorTagged(TAG, "MQTT send error: code = $code ${throwable?.message}")
        }

        override fun onConnectionLost(error: Throwable?) {
            XlogLogger.errorTagged(TAG, "MQTT error: ${error?.message}")
        }
    }

    /** The device SN a get_reply / set_reply topic of this user names, or null for other topics. */
    private fun snOfReplyTopic(topic: String): String? {
        val prefix = "/app/${MqttClientManager.getInstance().userId}/"
        if (!topic.startsWith(prefix)) {
            return null
        }
        val rest = topic.substring(prefix.length)
        val sn = rest.substringBefore('/')
        val action = rest.substringAfter('/')
        return if (action == "thing/property/get_reply" || action == "thing/property/set_reply") sn else null
    }

    /** Whether the device's BLE link is ready. */
    fun isBleConnected(bean: BleDeviceItemBean?): Boolean = isConnectedByAddress(bean?.bleAddress)

    /** Whether the BLE link to [address] is ready. */
    fun isConnectedByAddress(address: String?): Boolean = !address.isNullOrEmpty() && address in bleLinks

    /** Whether the device with serial number [sn] is reachable over the cloud MQTT link. */
    fun isSnConnected(sn: String?): Boolean =
        !sn.isNullOrEmpty() && MqttHelper.getInstance().isConnected && sn in iotLinks

    /**
     * Whether the device is reachable over IoT: the MQTT link is up and the device has answered
     * over it, or the cloud lists it online.
     */
    fun isIotConnected(bean: BleDeviceItemBean?): Boolean {
        if (bean == null) {
            return false
        }
        return isSnConnected(bean.sn) || (bean.isIotOnline && MqttHelper.getInstance().isConnected)
    }

    /**
     * Whether the app is linked to the device over the device's own access point (the TCP session
     * on its hotspot).
     */
    fun isApConnected(bean: BleDeviceItemBean?): Boolean =
        bean != null && TcpConnectionManager.getInstance().isConnected

    /** Whether the device is reachable over any link. */
    fun isConnected(bean: BleDeviceItemBean?): Boolean = isBleConnected(bean) || isIotConnected(bean)

    /**
     * Connects to the device: over IoT when the cloud lists it online, otherwise over BLE (the BLE
     * layer reports the link through [bleConnectionListener]).
     */
    fun connect(bean: BleDeviceItemBean?) {
        if (bean == null) {
            XlogLogger.errorTagged(TAG, "connect: bean == null")
            return
        }
        devices.add(bean.sn)
        rememberBleSn(bean)
        if (isConnected(bean)) {
            return
        }
        val address = bean.bleAddress.orEmpty()
        if (bean.isIotOnline) {
            connectRemote(bean, false)
        } else if (bleOpening.add(address)) {
            XlogLogger.debugTagged(TAG, "connect: ${bean.sn} is not online over IoT, opening BLE ${bean.bleAddress}")
            init()
            EFBleManager.connect(bean, EcoProtocol(), object : BleCallback {
                override fun onConnectSuccess(device: BluetoothDevice) {
                    bleOpening.remove(address)
                }

                override fun onConnectFail(device: BluetoothDevice?, state: Int, msg: String) {
                    bleOpening.remove(address)
                    bleWaiting.remove(address)?.invoke()
                }
            })
        }
    }

    /**
     * Connects, then sends [packet] as [sendPacket] does: its replies go to [result], which gets
     * null when the device is not reachable yet. While the BLE link opens, the packet waits for it.
     */
    fun connect(bean: BleDeviceItemBean?, result: MutableLiveData<EcoPacket>, packet: EcoPacket) {
        connect(bean)
        if (bean != null && bean.bleAddress.orEmpty() in bleOpening) {
            bleWaiting.merge(bean.bleAddress.orEmpty(), { sendPacket(bean, result, packet) }) { first, next -> { first(); next() } }
        } else {
            sendPacket(bean, result, packet)
        }
    }

    /**
     * Opens the IoT link: connects the MQTT client for the signed-in user when it is down and
     * subscribes to the device's reply topics. With [force], the device's earlier IoT state is
     * dropped first, so it counts as linked only after it answers again.
     */
    fun connectRemote(bean: BleDeviceItemBean?, force: Boolean) {
        if (bean == null || bean.sn.isEmpty()) {
            XlogLogger.errorTagged(TAG, "connectRemote: no device sn")
            return
        }
        init()
        devices.add(bean.sn)
        if (force) {
            iotLinks.remove(bean.sn)
        }
        if (bean.sn !in iotLinks) {
            connecting.add(bean.sn)
        }
        val helper = MqttHelper.getInstance()
        val userId = MqttClientManager.getInstance().userId
        if (!helper.isConnected) {
            helper.connect(userId)
        }
        helper.addSubscribeTopic(String.format(MqttTopics.deviceGetReplyTopic, userId.toString(), bean.sn), null)
        helper.addSubscribeTopic(String.format(MqttTopics.deviceSetReplyTopic, userId.toString(), bean.sn), null)
    }

    /** Reopens the device's IoT link from scratch. */
    fun reconnectIot(bean: BleDeviceItemBean?) {
        connectRemote(bean, true)
    }

    /**
     * Sends [packet] to the device over its BLE link when that is ready (the link's EcoProtocol),
     * else over IoT; each reply that answers it is posted to [result]. A device that is reachable
     * over neither gets nothing sent and [result] gets null.
     */
    fun sendPacket(bean: BleDeviceItemBean?, result: MutableLiveData<EcoPacket>, packet: EcoPacket) {
        if (isBleConnected(bean)) {
            pendingRequests.add(PendingRequest(bean!!.sn, packet, result))
            EFBleManager.sendCommand(bean.bleAddress, BleCommand(packet, null))
            return
        }
        if (bean == null || !isIotConnected(bean)) {
            XlogLogger.errorTagged(TAG, "sendPacket: device not reachable over IoT, packet = $packet")
            result.postValue(null)
            return
        }
        val bytes = mqttProtocol.packetToBytes(packet)
        if (bytes == null) {
            result.postValue(null)
            return
        }
        init()
        pendingRequests.add(PendingRequest(bean.sn, packet, result))
        MqttPublisher.getInstance().publishSetBytes(bean.sn, bytes)
    }

    /** Every packet the device sends from now on is posted to [data]. */
    fun initMultiLiveData(bean: BleDeviceItemBean?, data: MutableLiveData<EcoPacket>) {
        if (bean == null) {
            return
        }
        init()
        rememberBleSn(bean)
        deviceData[bean.sn] = data
    }

    /**
     * Every packet the device sends that answers [packet]'s command (the same command set and id,
     * from the address [packet] goes to) is posted to [data] from now on, until the device is
     * disconnected. A second call with the same [data] replaces the first.
     */
    fun addPacketLiveData(bean: BleDeviceItemBean?, data: MutableLiveData<EcoPacket>, packet: EcoPacket) {
        if (bean == null) {
            return
        }
        init()
        rememberBleSn(bean)
        packetSubscriptions.removeAll { it.sn == bean.sn && it.data === data }
        packetSubscriptions.add(PacketSubscription(bean.sn, packet, data))
    }

    /** Whether a connect was asked for this device and it has not been disconnected since. */
    fun hasDevice(bean: BleDeviceItemBean?): Boolean = bean != null && bean.sn in devices

    /** Whether the device's IoT link was opened and the device has not answered yet. */
    fun isConnecting(bean: BleDeviceItemBean?): Boolean = bean != null && bean.sn in connecting

    /**
     * Closes the device's IoT link (its reply topics are unsubscribed) and forgets its links and
     * waiting requests.
     */
    fun disconnect(bean: BleDeviceItemBean?) {
        if (bean == null) {
            return
        }
        val userId = MqttClientManager.getInstance().userId.toString()
        MqttHelper.getInstance().unsubscribeTopic(String.format(MqttTopics.deviceGetReplyTopic, userId, bean.sn))
        MqttHelper.getInstance().unsubscribeTopic(String.format(MqttTopics.deviceSetReplyTopic, userId, bean.sn))
        devices.remove(bean.sn)
        connecting.remove(bean.sn)
        iotLinks.remove(bean.sn)
        bean.bleAddress?.let { bleLinks.remove(it); bleWaiting.remove(it) }
        pendingRequests.removeAll { it.sn == bean.sn }
        packetSubscriptions.removeAll { it.sn == bean.sn }
        deviceData.remove(bean.sn)
    }

    /** After the device is unlinked from the account, it is disconnected. */
    fun onUnlinkSuccess(bean: BleDeviceItemBean?) {
        disconnect(bean)
    }

    /**
     * Starts listening to device replies over MQTT (again after a disconnect dropped the MQTT
     * listeners; the listener is added once) and to the BLE links of every device ([bleConnectionListener]).
     */
    @Synchronized
    fun init() {
        MqttHelper.getInstance().addListener(mqttCallback)
        EFBleManager.addConnectionListener(null, bleConnectionListener)
    }
}
