package com.galrador.common.bean.device.common

import com.galrador.common.bean.device.DeviceListItemBean

/**
 * The user's bound devices as fetched from the cloud: whether the fetch succeeded, and the list
 * (empty on failure).
 */
data class BindDeviceListResponse(
    val isSuccess: Boolean,
    val deviceListItemBeans: List<DeviceListItemBean>?,
)
