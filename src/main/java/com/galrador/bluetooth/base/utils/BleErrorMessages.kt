package com.galrador.bluetooth.base.utils

/**
 * Names of the Bluetooth GATT status codes a failed BLE operation reports (android.bluetooth
 * BluetoothGatt and the stack's connection status codes), for logs.
 */
object BleErrorMessages {
    fun getErrorMessage(code: Int): String = when (code) {
        0 -> "GATT_SUCCESS"
        2 -> "GATT_READ_NOT_PERMITTED"
        3 -> "GATT_WRITE_NOT_PERMITTED"
        5 -> "GATT_INSUFFICIENT_AUTHENTICATION"
        6 -> "GATT_REQUEST_NOT_SUPPORTED"
        7 -> "GATT_INVALID_OFFSET"
        8 -> "GATT_CONN_TIMEOUT"
        13 -> "GATT_INVALID_ATTRIBUTE_LENGTH"
        15 -> "GATT_INSUFFICIENT_ENCRYPTION"
        19 -> "GATT_CONN_TERMINATE_PEER_USER"
        22 -> "GATT_CONN_TERMINATE_LOCAL_HOST"
        62 -> "GATT_CONN_FAIL_ESTABLISH"
        133 -> "GATT_ERROR"
        143 -> "GATT_CONNECTION_CONGESTED"
        257 -> "GATT_FAILURE"
        else -> "UNKNOWN_ERROR($code)"
    }

    /**
     * Scan failures that point at a stuck Bluetooth stack (registration failed, internal error,
     * out of hardware resources): enough of them in a row and Bluetooth needs a restart.
     */
    fun shouldCountError(code: Int): Boolean = code == 2 || code == 3 || code == 5
}
