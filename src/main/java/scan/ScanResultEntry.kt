package scan

import android.bluetooth.BluetoothDevice

/**
 * One cached BLE scan result: the device, its signal strength, the raw advertisement bytes and
 * when it was seen (ms since the epoch).
 */
data class ScanResultEntry(
    val device: BluetoothDevice,
    val rssi: Int,
    val scanRecord: ByteArray?,
    val timestamp: Long
)
