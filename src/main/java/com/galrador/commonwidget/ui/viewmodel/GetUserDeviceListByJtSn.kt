/*
 * Loads the user's device list for a serial, product type and optional online filter through the
 * device API, and posts the result to userDeviceListLiveData.
 */
package com.galrador.commonwidget.ui.viewmodel

import api.DeviceApi
import app.util.XlogLogger
import app.matter.ApiService

internal suspend fun PowerGlowSettingsViewModel.getUserDeviceListByJtSn(
    belveRiaSn: String,
    productType: Int,
    online: Int?,
) {
    val result = ApiService.create(DeviceApi::class.java).getUserDeviceList(
        belveRiaSn,
        productType,
        online,
    )
    // Observers get a list either way: null data and a failed call both post an empty list.
    if (result.isSuccess) {
        XlogLogger.d(logTag, "getUserDeviceListByJtSn success: ${result.data}")
        val data = result.data
        if (data != null) {
            userDeviceListLiveData.postValue(data)
        } else {
            XlogLogger.d(logTag, "getUserDeviceListByJtSn: error")
            userDeviceListLiveData.postValue(emptyList())
        }
    } else {
        XlogLogger.d(logTag, "getDevicePrivacyProtocolData failed")
        XlogLogger.d(logTag, "getUserDeviceListByJtSn: error")
        userDeviceListLiveData.postValue(emptyList())
    }
}
