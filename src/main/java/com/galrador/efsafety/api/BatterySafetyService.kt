package com.galrador.efsafety.api

import com.galrador.base.http.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The cloud's battery safety endpoints (made with ApiService.create on the configured host). */
interface BatterySafetyService {

    /** Whether the installer app shows the battery safety entry for the system [sn]. */
    @GET("/iot-service/battery/safety/pro/isShow")
    fun getBatteryIsShowPro(@Query("sn") sn: String): Observable<BaseResponse<Boolean>>

    /** The production dates (text) battery packs can be set to, for the installer app. */
    @GET("/iot-service/battery/safety/pro/productionDate/list")
    fun getProductionDateListPro(): Observable<BaseResponse<Any>>

    /** The production dates (text) battery packs can be set to. */
    @GET("/iot-service/battery/safety/productionDate/list")
    fun getProductionDateList(): Observable<BaseResponse<Any>>
}
