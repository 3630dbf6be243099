package bluetooth.callback

import android.bluetooth.BluetoothDevice

/**
 * What a BLE scan reports: each device found (with its signal strength and raw advertisement),
 * or the scan's failure with a code and a message.
 */
interface BleScanCallback {

    fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray?)

    fun onScanFailed(errorCode: Int, errorMessage: String)
}
