package com.galrador.corebiz.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.ble.callback.BaseProtocol
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import ble.BleConnectionListener
import bleconfig.BluetoothFeature
import bleconfig.ScanFilterConfig
import bleconfig.ScanRuleConfig
import blehandler.BaseBleHandler
import bluetooth.callback.BleCallback
import bluetooth.callback.BleScanCallback
import callback.ResultListener
import com.galrador.bluetooth.base.bluetooth.BleScanner
import com.galrador.bluetooth.protocol.ProtocolBleManager
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean
import event.EventPayload
import scan.ScanResultEntry
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point of the BLE core: holds the scan rules and filters, the connection settings, the
 * logger and event callback, and the chain of handlers (encryption, authentication, ...) that
 * runs on each connected device. Configure it, then call [init] once with the application.
 */
object EFBleManager {

    private const val TAG = "EFBleManager"

    fun interface Logger {
        fun log(level: Int, tag: String, msg: String)
    }

    fun interface EventCallback {
        fun onEvent(key: String, eventBean: EventPayload)
    }

    fun interface BluetoothStateListener {
        fun onStateChanged(enabled: Boolean)
    }

    @Volatile
    private var context: Context? = null
    private var debug = false
    private var logger: Logger? = null
    private var eventCallback: EventCallback? = null
    var scanRule: ScanRuleConfig = ScanRuleConfig.Builder().build()
        private set
    val scanFilters: MutableList<ScanFilterConfig> = CopyOnWriteArrayList()
    var bluetoothFeature: BluetoothFeature = BluetoothFeature.Builder().build()
        private set
    private val handlers: MutableList<BaseBleHandler> = CopyOnWriteArrayList()
    private val stateListeners: MutableList<BluetoothStateListener> = CopyOnWriteArrayList()

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                log(Log.INFO, TAG, "bluetooth state: $state")
                stateListeners.forEach { it.onStateChanged(state == BluetoothAdapter.STATE_ON) }
            }
        }
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    fun setEventCallback(callback: EventCallback?) {
        this.eventCallback = callback
    }

    fun setScanRule(rule: ScanRuleConfig) {
        this.scanRule = rule
    }

    fun addScanFilter(filter: ScanFilterConfig) {
        scanFilters.add(filter)
    }

    fun setBluetoothFeature(feature: BluetoothFeature) {
        this.bluetoothFeature = feature
    }

    /**
     * Keeps the application context and listens for the adapter being switched on and off; a
     * different application replaces the one kept before, and the handler chain it had set up.
     */
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        if (this.context === app) return
        if (this.context != null) handlers.clear()
        this.context = app
        app.registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        (app as? Application)?.let { ProtocolBleManager.init(it) }
        log(Log.INFO, TAG, "init: bluetooth enabled = ${isBluetoothEnabled()}, filters = ${scanFilters.size}")
    }

    fun isInitialized(): Boolean = context != null

    /**
     * Appends a handler to the chain run on every connected device; handlers run in the order
     * they were added.
     */
    fun addHandler(handler: BaseBleHandler) {
        handlers.lastOrNull()?.setNextHandler(handler)
        handlers.add(handler)
    }

    fun getHandlers(): List<BaseBleHandler> = handlers

    /**
     * Runs the handler chain on a connected device; with no handlers the listener gets 0 at once.
     */
    fun runHandlers(bean: BleDeviceItemBean, listener: ResultListener) {
        val first = handlers.firstOrNull()
        if (first == null) {
            listener.onResult(0)
        } else {
            first.handle(bean, listener)
        }
    }

    fun getAdapter(): BluetoothAdapter? {
        val ctx = context ?: return null
        val manager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter
    }

    fun isBluetoothEnabled(): Boolean = getAdapter()?.isEnabled == true

    fun addBluetoothStateListener(listener: BluetoothStateListener) {
        stateListeners.add(listener)
    }

    fun removeBluetoothStateListener(listener: BluetoothStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Reports a statistic event to the callback set with [setEventCallback].
     */
    fun reportEvent(key: String, eventBean: EventPayload) {
        eventCallback?.onEvent(key, eventBean)
    }

    fun log(level: Int, tag: String, msg: String) {
        if (!debug && level < Log.INFO) return
        logger?.log(level, tag, msg)
    }

    /** Queues [command] on the link to [mac]; with no link its listener hears 1003 at once. */
    fun sendCommand(mac: String?, command: BleCommand<out Packet>) {
        ProtocolBleManager.sendTask(mac, command)
    }

    /** Whether the link to [mac] is up: one the BLE core holds, or any GATT link of the app. */
    fun isConnected(mac: String?): Boolean {
        if (ProtocolBleManager.isConnected(mac)) return true
        val ctx = context ?: return false
        if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return false
        val manager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return false
        val adapter = manager.adapter ?: return false
        return try {
            manager.getConnectionState(adapter.getRemoteDevice(mac), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
        } catch (e: SecurityException) {
            false
        }
    }

    /** Drops the link to [mac]; its connection listeners hear the disconnect. */
    fun disconnect(mac: String?, callback: BleCallback?) {
        ProtocolBleManager.disconnect(mac, callback)
        if (mac != null) {
            remoteDevice(mac)?.let { device -> notifyConnection(mac) { it.onDeviceDisconnected(device, 0) } }
        }
    }

    /** Connection listeners, each with the device address it listens to (empty: every device). */
    private val connectionListeners = ConcurrentHashMap<BleConnectionListener, String>()

    /**
     * [listener] hears the connection states (connecting, connected, ready once the handler chain
     * passed, failed, disconnected) of the device at [mac], or of every device with a null [mac].
     */
    fun addConnectionListener(mac: String?, listener: BleConnectionListener?) {
        connectionListeners[listener ?: return] = mac ?: ""
    }

    fun removeConnectionListener(listener: BleConnectionListener?) {
        connectionListeners.remove(listener ?: return)
    }

    private fun notifyConnection(mac: String, event: (BleConnectionListener) -> Unit) {
        connectionListeners.forEach { (listener, address) ->
            if (address.isEmpty() || address.equals(mac, ignoreCase = true)) event(listener)
        }
    }

    private fun remoteDevice(mac: String): android.bluetooth.BluetoothDevice? {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) return null
        return getAdapter()?.getRemoteDevice(mac)
    }

    /** The protocol the link to [mac] speaks, null with no link. */
    fun getProtocol(mac: String?): BaseProtocol<*, *>? = ProtocolBleManager.getDeviceProtocolByMac(mac)

    fun isBleEnable(): Boolean = isBluetoothEnabled()

    /**
     * Links the device of [bean] speaking [protocol], with the connection settings set here (or
     * the given tries and timeout); once linked, the handler chain (encryption, authentication,
     * ...) runs on it, and [callback] hears success only when every handler passed (else the
     * failing handler's code). A link the device drops later is told to [callback] and the
     * connection listeners with the GATT status.
     */
    @JvmOverloads
    fun connect(
        bean: BleDeviceItemBean?,
        protocol: BaseProtocol<*, *>,
        callback: BleCallback? = null,
        retryCount: Int = bluetoothFeature.retryCount,
        timeout: Long = bluetoothFeature.connectTimeout,
    ) {
        val chained = object : BleCallback {
            override fun onConnectSuccess(device: android.bluetooth.BluetoothDevice) {
                notifyConnection(device.address) { it.onDeviceConnected(device) }
                if (bean == null) {
                    callback?.onConnectSuccess(device)
                    notifyConnection(device.address) { it.onDeviceReady(device) }
                    return
                }
                runHandlers(deviceItems[device.address.uppercase()] ?: bean) { code ->
                    if (code == 0) {
                        callback?.onConnectSuccess(device)
                        notifyConnection(device.address) { it.onDeviceReady(device) }
                    } else {
                        callback?.onConnectFail(device, code, "handler chain failed: $code")
                        notifyConnection(device.address) { it.onDeviceFailedToConnect(device, code) }
                    }
                }
            }

            override fun onConnectFail(device: android.bluetooth.BluetoothDevice?, state: Int, msg: String) {
                callback?.onConnectFail(device, state, msg)
                if (device != null) {
                    notifyConnection(device.address) { it.onDeviceFailedToConnect(device, state) }
                }
            }

            override fun onDeviceDisconnected(device: android.bluetooth.BluetoothDevice, reason: Int) {
                callback?.onDeviceDisconnected(device, reason)
                notifyConnection(device.address) { it.onDeviceDisconnected(device, reason) }
            }
        }
        bean?.bleAddress?.let { mac ->
            deviceItems[mac.uppercase()] = bean
            remoteDevice(mac)?.let { device -> notifyConnection(mac) { it.onDeviceConnecting(device) } }
        }
        val feature = bluetoothFeature
        ProtocolBleManager.connectByMac(
            bean?.bleAddress, protocol, chained,
            retryCount, timeout, feature.isAutoConnect
        )
    }

    /**
     * Links the device at [mac] speaking [protocol] without a device item, so no handler chain
     * runs on it: [callback] hears the link itself.
     */
    @JvmOverloads
    fun connectDirect(mac: String?, protocol: BaseProtocol<*, *>, callback: BleCallback? = null) {
        val feature = bluetoothFeature
        ProtocolBleManager.connectByMac(
            mac, protocol, callback,
            feature.retryCount, feature.connectTimeout, feature.isAutoConnect
        )
    }

    /** Whether screens ask the user to switch Bluetooth on when it is off. */
    var disableOffBluetooth: Boolean = true

    /** The protocol object of the link to [mac] (what the device speaks over it), null with no link. */
    fun getBleDevice(mac: String?): BaseProtocol<*, *>? = getProtocol(mac)

    /** Drops the link to [mac]; a later connect makes a new one. */
    fun disconnectDevice(mac: String?, callback: BleCallback?) {
        disconnect(mac, callback)
    }

    /** Drops the link to [mac] and forgets the device, its protocol and listeners. */
    @Suppress("DEPRECATION")
    fun removeDevice(mac: String?, callback: BleCallback?) {
        ProtocolBleManager.destroyBleManager(mac)
        mac?.let { deviceItems.remove(it.uppercase()) }
    }

    private val cacheOnlyScanCallback = object : BleScanCallback {
        override fun onDeviceFound(device: android.bluetooth.BluetoothDevice, rssi: Int, scanRecord: ByteArray?) {
        }

        override fun onScanFailed(errorCode: Int, errorMessage: String) {
            log(Log.WARN, TAG, "scan failed: $errorCode $errorMessage")
        }
    }

    /** Scans with the rules and filters set here; results only go to the scan cache. */
    fun startScan() {
        startScan(cacheOnlyScanCallback)
    }

    /** Scans with the rules and filters set here; [callback] hears each device found. */
    fun startScan(callback: BleScanCallback) {
        lastScanCallback = callback
        BleScanner.startScan(callback, scanRule, scanFilters, ProtocolBleManager.getConnectedAddresses())
    }

    private var lastScanCallback: BleScanCallback? = null

    /**
     * The app came back to the foreground: a scan still running is stopped for real and started
     * again with its callback, since the system throttles scans started in the background.
     */
    fun onAppRestart() {
        val callback = lastScanCallback ?: return
        if (BleScanner.isScanStopped()) return
        log(Log.INFO, TAG, "onAppRestart: restarting the scan")
        BleScanner.realStopScan()
        startScan(callback)
    }

    /** The device items of the links, by address: the handler chain runs on the latest one. */
    private val deviceItems = ConcurrentHashMap<String, BleDeviceItemBean>()

    /** Replaces the device item of [bean]'s address (e.g. its verification support changed). */
    fun updateDeviceItem(bean: BleDeviceItemBean?) {
        val mac = bean?.bleAddress ?: return
        deviceItems[mac.uppercase()] = bean
    }

    /** Stops the scan (the scanner keeps running up to its minimum scan time). */
    fun stopScan() {
        BleScanner.stopScan()
    }

    fun isScanning(): Boolean = !BleScanner.isScanStopped()

    /** Scan results handed in from outside the BLE core's scanner, newest per device address. */
    private val scanCache = ConcurrentHashMap<String, ScanResultEntry>()

    /** Keeps a scan result; a newer result of the same address replaces the older one. */
    fun cacheScanResult(entry: ScanResultEntry) {
        scanCache[entry.device.address] = entry
    }

    /** The devices the last scans saw, one result per device address. */
    fun getScanCacheList(): MutableList<ScanResultEntry> {
        val all = HashMap<String, ScanResultEntry>(scanCache)
        BleScanner.getCachedScanResults().forEach { all[it.device.address] = it }
        return all.values.toMutableList()
    }
}
