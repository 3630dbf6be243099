package bluetooth.callback

import android.bluetooth.BluetoothDevice

/**
 * The outcome of connecting to a BLE device: connected, or failed with a code and a message
 * (the device is null when the failure came before one was found, e.g. Bluetooth off).
 */
interface DeviceState {

    fun onConnectSuccess(device: BluetoothDevice)

    fun onConnectFail(device: BluetoothDevice?, state: Int, msg: String)
}
