package com.galrador.common.bean.device

import com.galrador.common.bean.device.common.DeviceRequest

/**
 * Device requests split in two: those without cached BLE auth, and those carrying it.
 */
data class DeviceRequestListBean(
    val normalDevice: List<DeviceRequest>,
    val freeDevice: List<DeviceRequest>,
)
