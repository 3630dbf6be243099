package com.galrador.bluetooth.base.bluetooth

import android.bluetooth.BluetoothDevice
import bluetooth.callback.BleCallback

/**
 * The link to one BLE device that [MultiBleController] keeps per address: the device it is bound
 * to, whether it is connected, and the operator that drives the GATT connection.
 */
abstract class SingleBleManager(val bindBluetoothDevice: BluetoothDevice) {

    /** Drives the device's connection; [MultiBleController.disconnectAllDevice] disconnects through it. */
    interface BleOperator {
        fun disconnect()
    }

    abstract val bleOperator: BleOperator

    abstract fun isConnected(): Boolean

    /** Links the device: up to [retryCount] more tries, each waiting [timeout] ms; [callback] hears the outcome. */
    abstract fun connect(callback: BleCallback?, retryCount: Int, timeout: Long, autoConnect: Boolean)
}
