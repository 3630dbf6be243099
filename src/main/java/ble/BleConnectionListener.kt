package ble

import android.bluetooth.BluetoothDevice

/**
 * The connection states of one BLE device, in the order a link goes through them: connecting,
 * connected, ready (services found, commands may be sent), disconnecting, disconnected; or failed
 * to connect. Each has an empty default, so a listener overrides only the states it needs.
 */
interface BleConnectionListener {
    fun onDeviceConnecting(device: BluetoothDevice) {}

    fun onDeviceConnected(device: BluetoothDevice) {}

    fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {}

    fun onDeviceReady(device: BluetoothDevice) {}

    fun onDeviceDisconnecting(device: BluetoothDevice) {}

    fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {}
}
