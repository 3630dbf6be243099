/*
 * Serializes a device serial number, product type, timezone and timestamp into a JSON request body
 * and sends it through the shared ApiService. Each method returns the service's Observable with
 * RxSchedulerUtils.IoMainTransformer applied. The two methods differ only in which endpoint
 * receives the body.
 */
package com.galrador.common.operatemode

import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.operatemode.bean.PowerScheduleRequestBean
import com.galrador.common.operatemode.bean.PowerScheduleResponseBean
import com.galrador.common.utils.RxSchedulerUtils
import app.matter.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.core.Observable

class PowerScheduleApi {
    fun requestPowerSchedule(
        sn: String,
        productType: Int,
        timezone: Int,
        timestamp: Long
    ): Observable<BaseResponse<PowerScheduleResponseBean>> {
        // The constructor arguments are positional, so their order must match
        // PowerScheduleRequestBean's parameters, or values land in the wrong JSON fields.
        val requestJson = GsonUtils.toJson(
            PowerScheduleRequestBean(
                sn,
                productType,
                timezone,
                timestamp
            )
        )
        // Sets the Content-Type to JSON with UTF-8; toMediaTypeOrNull yields null only for a
        // malformed type string.
        val requestBody =
            requestJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return ApiService.getInstance()
            .queryPowerSchedule(requestBody)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    // Same request body as requestPowerSchedule, sent to a different endpoint
    fun requestPowerScheduleAlt(
        sn: String,
        productType: Int,
        timezone: Int,
        timestamp: Long
    ): Observable<BaseResponse<PowerScheduleResponseBean>> {
        val requestJson = GsonUtils.toJson(
            PowerScheduleRequestBean(
                sn,
                productType,
                timezone,
                timestamp
            )
        )
        val requestBody =
            requestJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        // The body goes to publishPowerSchedule instead of queryPowerSchedule, but the response
        // type is the same.
        return ApiService.getInstance()
            .publishPowerSchedule(requestBody)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }
}
