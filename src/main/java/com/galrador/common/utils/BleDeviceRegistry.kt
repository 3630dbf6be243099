package com.galrador.common.utils

import app.util.MmkvStore
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * Records each device a BLE scan resolves: its serial number's BLE address ("ble_address_" + sn)
 * and the serial number kept for that address, which [AddressGenerator.getBleAddress] and
 * [AddressGenerator.toLocalSn] read back.
 */
object BleDeviceRegistry {

    private const val KEY_BLE_ADDRESS = "ble_address_"

    @JvmStatic
    fun register(bean: DeviceListItemBean?) {
        val sn = bean?.sn
        val address = bean?.bleAddress
        if (sn.isNullOrEmpty() || address.isNullOrEmpty()) {
            return
        }
        MmkvStore.getInstance().putValue(KEY_BLE_ADDRESS + sn, address)
        MmkvStore.getInstance().putValue(address, sn)
    }
}
