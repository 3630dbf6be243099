package com.galrador.widget.efdevicecard.http

import com.galrador.base.http.BaseResponse
import com.galrador.common.operatemode.bean.PowerScheduleResponseBean
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeHistoryResponse
import com.galrador.widget.efdevicecard.bean.EFDeviceTOUChargeSummaryResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/** The time-of-use cloud endpoints the device card uses (JSON bodies). */
interface TouApiService {

    /** The caller passes the full URL (/tou-service/tou/strategy/data on the configured host). */
    @Headers("Content-type:application/json")
    @POST
    fun getPowerSchedule(@Url url: String, @Body body: RequestBody): Observable<BaseResponse<PowerScheduleResponseBean>>

    /** The caller passes the full URL (/tou-service/tou/strategy/publish on the configured host). */
    @Headers("Content-type:application/json")
    @POST
    fun publishPowerSchedule(@Url url: String, @Body body: RequestBody): Observable<BaseResponse<PowerScheduleResponseBean>>

    @Headers("Content-type:application/json")
    @POST("/tou-service/tou/charge/history")
    fun getChargeHistory(@Body body: RequestBody): Observable<BaseResponse<MutableList<EFDeviceTOUChargeHistoryResponse>>>

    @Headers("Content-type:application/json")
    @POST("/tou-service/tou/charge/summary")
    fun getChargeSummary(@Body body: RequestBody): Observable<BaseResponse<MutableList<EFDeviceTOUChargeSummaryResponse>>>
}
