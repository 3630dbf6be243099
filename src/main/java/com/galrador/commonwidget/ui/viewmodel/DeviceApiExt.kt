package com.galrador.commonwidget.ui.viewmodel

import api.DeviceApi
import com.galrador.commonwidget.bean.EcoUserDeviceBean

/**
 * The user's devices of [productType] attached to the system [belveRiaSn]; an unsuccessful answer
 * or one without data gives an empty list.
 */
internal suspend fun DeviceApi.getUserDeviceListByJtSn(
    belveRiaSn: String,
    productType: Int,
    online: Int?,
): List<EcoUserDeviceBean> {
    val result = getUserDeviceList(belveRiaSn, productType, online)
    return if (result.isSuccess) result.data.orEmpty() else emptyList()
}
