package com.galrador.corebiz.bluetooth

/**
 * The GATT status codes a BLE link reports when it ends (see BleErrorMessages for their names).
 */
object BleStateCode {
    const val GATT_CONN_FAIL_ESTABLISH = 62
    const val GATT_ERROR = 133
    const val GATT_FAILURE = 257

    /** The link ended because it could not be set up, not because an established link dropped. */
    @JvmStatic
    fun isConnectFailed(stateCode: Int): Boolean =
        stateCode == GATT_CONN_FAIL_ESTABLISH || stateCode == GATT_ERROR || stateCode == GATT_FAILURE
}
