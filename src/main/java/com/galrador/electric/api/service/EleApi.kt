package com.galrador.electric.api.service

import com.galrador.base.http.BaseResponse
import com.galrador.electric.bean.DevicePropertyResponse
import com.galrador.electric.bean.ElePlanSaveInfo
import com.galrador.electric.bean.PlanInfo
import com.galrador.electric.bean.StateInfo
import com.galrador.electric.bean.SupplierInfo
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElectricBill
import com.galrador.electric.bean.SupportEleTypes
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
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
    ): Observable<BaseResponse<MutableList<ElePlanDetailInfo>>>

    /** How prices can be set for a device (utility plans by region, custom plan kinds). */
    @GET("/iot-service/electricity/component/supportType")
    fun querySupportTypes(@Query("sn") sn: String?): Observable<BaseResponse<List<SupportEleTypes>>>

    // Utility plans ("auto" mode). The first parameter of each is the Authorization header: the
    // callers pass null, which leaves the header to the client's own token.

    /** The states (regions) of a country that have utility plans. */
    @GET("/iot-service/electricity/component/state/list")
    fun getStateList(
        @Header("Authorization") token: String?,
        @Query("sn") sn: String?,
        @Query("countryCode") countryCode: String?,
        @Query("planType") planType: String?
    ): Observable<BaseResponse<List<StateInfo>>>

    /** The utilities (suppliers) of a state. */
    @GET("/iot-service/electricity/component/supplier/list")
    fun getSupplierList(
        @Header("Authorization") token: String?,
        @Query("sn") sn: String?,
        @Query("countryCode") countryCode: String?,
        @Query("planType") planType: String?,
        @Query("state") state: String?
    ): Observable<BaseResponse<List<SupplierInfo>>>

    /** The rate plans (schedules) of a utility. */
    @GET("/iot-service/electricity/component/plan/list")
    fun getPlanList(
        @Header("Authorization") token: String?,
        @Query("utilityId") utilityId: String?
    ): Observable<BaseResponse<List<PlanInfo>>>

    /** One saved rate plan by its id. */
    @GET("/iot-service/electricity/component/plan/detail")
    fun getPlanDetail(
        @Header("Authorization") token: String?,
        @Query("planId") planId: String?
    ): Observable<BaseResponse<ElePlanDetailInfo>>

    /** A utility plan's prices for a device, looked up by region, utility schedule and type. */
    @GET("/iot-service/electricity/component/plan/query")
    fun queryPlanDetail(
        @Header("Authorization") token: String?,
        @Query("sn") sn: String?,
        @Query("countryCode") countryCode: String?,
        @Query("planType") planType: String?,
        @Query("state") state: String?,
        @Query("scheduleId") scheduleId: String?,
        @Query("electricityType") electricityType: String?
    ): Observable<BaseResponse<ElePlanDetailInfo>>

    /** Saves the picked utility plan's details for a device. */
    @POST("/iot-service/electricity/component/plan/info/save")
    fun savePlanInfo(
        @Header("Authorization") token: String?,
        @Body info: ElePlanSaveInfo
    ): Observable<BaseResponse<Any>>

    /** Saves a rate plan. */
    @POST("/iot-service/electricity/component/plan/save")
    fun savePlan(
        @Header("Authorization") token: String?,
        @Body info: ElePlanSaveInfo
    ): Observable<BaseResponse<Any>>

    /** Deletes a rate plan. */
    @POST("/iot-service/electricity/component/plan/delete")
    fun deletePlan(
        @Header("Authorization") token: String?,
        @Query("planId") planId: String?
    ): Observable<BaseResponse<Any>>

    /** The device's properties (its time zone), from the cloud's device service. */
    @GET("/iot-service/app/device/property")
    fun getDeviceProperty(@Query("sn") sn: String?): Observable<BaseResponse<DevicePropertyResponse>>

    /** The same properties from the provider service (DeviceApiService's path). */
    @GET("/provider-service/app/device/property")
    fun getDevicePropertyAlt(@Query("sn") sn: String?): Observable<BaseResponse<DevicePropertyResponse>>

    /** The states of a country (by its ISO3 code) with utility plans of a kind. */
    @GET("/iot-service/electricity/component/state/list")
    fun getStates(
        @Query("sn") sn: String?,
        @Query("countryCode") iso3: String?,
        @Query("planType") planType: String?
    ): Observable<BaseResponse<MutableList<StateInfo>>>

    /** The utilities of a state. */
    @GET("/iot-service/electricity/component/supplier/list")
    fun getSuppliers(
        @Query("sn") sn: String?,
        @Query("countryCode") iso3: String?,
        @Query("planType") planType: String?,
        @Query("state") state: String?
    ): Observable<BaseResponse<MutableList<SupplierInfo>>>
}
