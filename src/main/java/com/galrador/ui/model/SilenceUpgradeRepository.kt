package com.galrador.ui.model

import app.matter.ApiService
import app.module.SilenceUpgradeApi
import api.ApiUrlConfig
import com.galrador.base.http.BaseResponse
import com.galrador.bean.SilenceUpgradeConfigBean
import com.galrador.bean.UserSilenceUpgradeRecordBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import com.galrador.common.bean.device.common.BindDeviceListResponse
import com.galrador.common.service.DeviceInfoServiceImpl
import com.galrador.common.service.ServiceLocator
import lh.g0_2
import okhttp3.RequestBody

/**
 * Each call builds a fresh API proxy and reads the base URL at that moment, so a base URL change
 * takes effect on the next request.
 */
class SilenceUpgradeRepository {

    fun getUserSilenceUpgradeRecords(
        createTime: String
    ): g0_2<BaseResponse<List<UserSilenceUpgradeRecordBean>>> {
        return ApiService.create(ApiUrlConfig.getBaseUrl(), SilenceUpgradeApi::class.java)
            .getUserSilenceUpgradeRecords(createTime)
    }

    fun getUpgradeList(
        id: Int
    ): g0_2<BaseResponse<List<UpgradeBean>>> {
        return ApiService.create(ApiUrlConfig.getBaseUrl(), SilenceUpgradeApi::class.java)
            .getUpgradeList(id)
    }

    /**
     * Bound devices come from the located device-info service, not SilenceUpgradeApi. The cast
     * throws if no service is registered under that tag or it is another type.
     */
    fun getBindDevices(): g0_2<BindDeviceListResponse> {
        return (ServiceLocator.getInstance()
            .getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl)
            .getUserBindDevices()
    }

    fun getSilenceUpgradeConfig(): g0_2<BaseResponse<SilenceUpgradeConfigBean>> {
        return ApiService.create(ApiUrlConfig.getBaseUrl(), SilenceUpgradeApi::class.java)
            .getSilenceUpgradeConfig()
    }

    /**
     * The caller builds the request body; it is sent unchanged.
     */
    fun updateSilenceUpgradeConfig(requestBody: RequestBody): g0_2<BaseResponse<Boolean>> {
        return ApiService.create(ApiUrlConfig.getBaseUrl(), SilenceUpgradeApi::class.java)
            .updateSilenceUpgradeConfig(requestBody)
    }
}
