package com.galrador.electric.api.service

import com.galrador.base.http.BaseResponse
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.SupportEleTypes
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's electricity price endpoints (the proxy is made in EleApi.kt through
 * ApiService.create, on the configured cloud host).
 */
interface EleApi {

    /** A device's (or space's) price settings of one plan type. */
    @GET("/iot-service/electricity/component/setting")
    fun getElectricBill(
        @Query("sn") sn: String,
        @Query("spaceId") spaceId: String?,
        @Query("type") type: Int
    ): Observable<BaseResponse<ElectricBill>>

    /** Saves a device's price settings. */
    @POST("/iot-service/electricity/component/setting")
    fun saveElectricBill(@Body data: ElectricBill): Observable<BaseResponse<Any>>

    /** The rate plans of a device or space, a page at a time. */
    @GET("/iot-service/electricity/component/plan/page")
    fun getPlanDetails(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sn") sn: String?,
        @Query("spaceId") spaceId: String?,
        @Query("type") type: Int?
    ): Observable<BaseResponse<List<ElePlanDetailInfo>>>

    /** How prices can be set for a device (utility plans by region, custom plan kinds). */
    @GET("/iot-service/electricity/component/supportType")
    fun querySupportTypes(@Query("sn") sn: String?): Observable<BaseResponse<List<SupportEleTypes>>>
}
