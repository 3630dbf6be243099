package scan

import android.bluetooth.BluetoothDevice

/** One device a BLE scan saw: its signal strength, raw advertisement and when it was seen (ms). */
data class ScanResultEntry(
    val device: BluetoothDevice,
    val rssi: Int,
    val scanRecord: ByteArray?,
    val timestamp: Long
)
