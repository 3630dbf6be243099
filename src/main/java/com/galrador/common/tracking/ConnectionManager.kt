package com.galrador.common.tracking

import app.device.DeviceContext

/**
 * How the app is linked to the device now in use, for the tracked events' "connect_type" field:
 * the connect type of the current device item, 0 when no device is selected.
 */
class ConnectionManager private constructor() {

    fun getConnectType(): Int {
        return DeviceContext.getInstance().getDeviceListItem()?.getConnectType() ?: 0
    }

    companion object {
        private val instance = ConnectionManager()

        @JvmStatic
        fun getInstance(): ConnectionManager = instance
    }
}
