package com.galrador.common.bean.core.synchronous

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galrador.common.bean.device.DeviceListItemBean

/**
 * One row of the multiple-device selection list: the device and whether it is ticked.
 */
data class MultipleDeviceSelectItemBean(
    val device: DeviceListItemBean,
    var selectState: Boolean = false,
    override val itemType: Int = 1,
) : MultiItemEntity
