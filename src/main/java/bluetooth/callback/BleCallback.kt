package bluetooth.callback

import android.bluetooth.BluetoothDevice

/**
 * The outcome of connecting to a BLE device (see [DeviceState]) and of dropping the link: the
 * device disconnected, or the disconnect failed with a code and a message.
 */
interface BleCallback : DeviceState {

    override fun onConnectSuccess(device: BluetoothDevice) {}

    override fun onConnectFail(device: BluetoothDevice?, state: Int, msg: String) {}

    fun onDeviceDisconnected(device: BluetoothDevice) {}

    /** The device dropped the link itself, [reason] the GATT status. */
    fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) = onDeviceDisconnected(device)

    fun onDisconnectFailed(device: BluetoothDevice?, failedCode: Int, failedMsg: String) {}
}
