package com.galrador.common.service

import app.config.AppChannelHelper
import app.util.MmkvStore
import app.util.XlogLogger
import com.galrador.common.constants.MmkvConstants
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The devices' error-code table (ServiceLocator key "DeviceErrorServiceImpl"): asks the cloud
 * whether a newer version than the one kept offline is published (the installer app asks the
 * enterprise table), and keeps the version it answers.
 */
class DeviceErrorServiceImpl {

    companion object {
        val TAG: String = "DeviceErrorServiceImpl"
    }

    fun checkDeviceErrorVersionUpdate() {
        val mmkv = MmkvStore.getMmkv()
        val localVersion = mmkv.decodeString(MmkvConstants.DEVICE_ERROR_CODE_OFFLINE_VERSION, "") ?: ""
        val api = app.matter.ApiService.getInstance()
        val request = if (AppChannelHelper.isProApp()) {
            api.getEnterpriseErrorCodeVersion(localVersion)
        } else {
            api.getErrorCodeVersion(localVersion)
        }
        request.subscribeOn(Schedulers.io()).subscribe({ response ->
            val version = response.data?.versionCode
            if (response.isSuccess && !version.isNullOrEmpty() && version != localVersion) {
                mmkv.encode(MmkvConstants.DEVICE_ERROR_CODE_OFFLINE_VERSION, version)
                if (AppChannelHelper.isProApp()) {
                    mmkv.encode(MmkvConstants.IS_PRO_APP_ALREADY_GET_ERROR_CODE, true)
                }
            }
        }, { e ->
            XlogLogger.errorTagged(TAG, "checkDeviceErrorVersionUpdate: $e")
        })
    }
}
