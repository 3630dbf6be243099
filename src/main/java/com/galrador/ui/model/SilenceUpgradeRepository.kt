/*
 * Wraps the silence-upgrade endpoints as RxJava observables. Four methods build a
 * SilenceUpgradeApi client against ApiUrlConfig.httpsUrl on each call and return its request
 * unchanged, while the device list is delegated to the registered device info service. The class
 * holds no fields, so every call is independent.
 */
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
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody

class SilenceUpgradeRepository {

    fun getUserSilenceUpgradeRecords(
        createTime: String
    ): Observable<BaseResponse<List<UserSilenceUpgradeRecordBean>>> {
        // The client is created anew on each call rather than cached, and createTime is forwarded
        // as a raw string.
        return ApiService.createService(ApiUrlConfig.httpsUrl, SilenceUpgradeApi::class.java)
            .getUserSilenceUpgradeRecords(createTime)
    }

    fun getUpgradeList(
        id: Int
    ): Observable<BaseResponse<List<UpgradeBean>>> {
        return ApiService.createService(ApiUrlConfig.httpsUrl, SilenceUpgradeApi::class.java)
            .getUpgradeList(id)
    }

    /**
     * The cast throws if the locator returns null or an object of another type under
     * DeviceInfoServiceImpl.TAG.
     */
    fun getBindDevices(): Observable<BindDeviceListResponse> {
        return (ServiceLocator.getInstance()
            .getService(DeviceInfoServiceImpl.TAG) as DeviceInfoServiceImpl)
            .getUserBindDevices()
    }

    /**
     * The declared type allows a null payload, so subscribers must handle a successful response
     * that carries no config.
     */
    fun getSilenceUpgradeConfig(): Observable<BaseResponse<SilenceUpgradeConfigBean?>> {
        return ApiService.createService(ApiUrlConfig.httpsUrl, SilenceUpgradeApi::class.java)
            .getSilenceUpgradeConfig()
    }

    /**
     * The body is sent exactly as the caller built it, because this method adds no serialization
     * of its own.
     */
    fun updateSilenceUpgradeConfig(requestBody: RequestBody): Observable<BaseResponse<Boolean>> {
        return ApiService.createService(ApiUrlConfig.httpsUrl, SilenceUpgradeApi::class.java)
            .updateSilenceUpgradeConfig(requestBody)
    }
}
