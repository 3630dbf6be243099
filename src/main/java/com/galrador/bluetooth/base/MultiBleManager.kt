package com.galrador.bluetooth.base

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import bluetooth.callback.BleCallback
import com.galrador.bluetooth.base.bluetooth.MultiBleController
import com.galrador.bluetooth.base.bluetooth.SingleBleManager
import com.galrador.bluetooth.base.utils.BleErrorMessages
import com.galrador.bluetooth.base.utils.BleLogger
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher
import listener.BluetoothStateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the BLE core: keeps the application, the adapter's on/off listeners and the controller
 * that holds one link per device address; connects, disconnects and releases those links.
 */
open class MultiBleManager {

    private val TAG = "MultiBleManager"

    private var application: Application? = null
    private var taskController: MultiBleController<out SingleBleManager>? = null
    private val bleConfig = BleConfig()
    private val stateListeners = CopyOnWriteArrayList<BluetoothStateListener>()

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> stateListeners.forEach { it.onBluetoothOn() }
                BluetoothAdapter.STATE_OFF -> stateListeners.forEach { it.onBluetoothOff() }
            }
        }
    }

    open fun init(app: Application) {
        application = app
        BluetoothDispatcher.start()
        app.registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun getApplication(): Application? = application

    fun getBleConfig(): BleConfig = bleConfig

    fun setTaskController(controller: MultiBleController<out SingleBleManager>) {
        taskController = controller
    }

    fun getTaskController(): MultiBleController<out SingleBleManager> =
        taskController ?: throw IllegalStateException("BLE core not initialised: call init first")

    fun getBluetoothAdapter(): BluetoothAdapter? {
        val manager = application?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter
    }

    fun isBluetoothEnabled(): Boolean = getBluetoothAdapter()?.isEnabled == true

    fun addBluetoothStateListener(listener: BluetoothStateListener) {
        stateListeners.addIfAbsent(listener)
    }

    fun removeBluetoothStateListener(listener: BluetoothStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Links [device] through the manager [managerBuilder] gives (the existing one for its address,
     * or a new one); the callback hears the outcome.
     */
    fun connect(
        device: BluetoothDevice,
        managerBuilder: () -> SingleBleManager?,
        callback: BleCallback?,
        retryCount: Int,
        timeout: Long,
        autoConnect: Boolean
    ) {
        val manager = managerBuilder()
        if (manager == null) {
            callback?.onConnectFail(device, -1001, BleErrorMessages.getErrorMessage(-1001))
            return
        }
        if (manager.isConnected()) {
            callback?.onConnectSuccess(device)
            return
        }
        manager.connect(callback, retryCount, timeout, autoConnect)
    }

    /**
     * Drops the link to [mac] (if any); the manager stays for a later connect. [callback] hears
     * that the device is disconnected, or the failure when [mac] names no device.
     */
    fun disconnect(mac: String?, callback: BleCallback?) {
        BleLogger.info(TAG, "disconnect: mac = $mac")
        val manager = taskController?.getBleManagerByMac(mac)
        manager?.bleOperator?.disconnect()
        val device = if (mac != null && BluetoothAdapter.checkBluetoothAddress(mac)) getBluetoothAdapter()?.getRemoteDevice(mac) else null
        if (device != null) {
            callback?.onDeviceDisconnected(device)
        } else {
            callback?.onDisconnectFailed(null, -1, "no device at $mac")
        }
    }

    fun isConnected(mac: String?): Boolean = taskController?.getBleManagerByMac(mac)?.isConnected() == true

    /** The addresses of the devices linked now. */
    fun getConnectedAddresses(): List<String> = taskController?.getConnectedAddresses() ?: emptyList()

    /** Disconnects every device and stops the callback threads. */
    fun releaseAll() {
        taskController?.disconnectAll()
        BluetoothDispatcher.stop()
    }
}
