package api

import com.galrador.base.http.BaseResponse
import com.galrador.commonwidget.bean.EcoUserDeviceBean
import com.galrador.commonwidget.bean.PowerHeatInfoBean
import com.galrador.commonwidget.bean.UnBindBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's device calls that the device-setting view models make from coroutines (the
 * Observable ones are in app.api.DeviceApiService; Retrofit does not let one interface extend
 * another, so the suspend calls stand here).
 */
interface DeviceApi {

    /** The user's devices of [productType] attached to the system [belveRiaSn], optionally only online ones. */
    @GET(USER_DEVICE_LIST_BY_JT_SN)
    suspend fun getUserDeviceList(
        @Query("sn") belveRiaSn: String,
        @Query("productType") productType: Int,
        @Query("online") online: Int?,
    ): BaseResponse<List<EcoUserDeviceBean>>

    /** Tells the cloud that the sub-device [UnBindBean.subSn] left the system [UnBindBean.mainSn]. */
    @POST("/provider-service/app/device/unbind")
    fun unbindDevice(@Body bean: UnBindBean): Observable<BaseResponse<Any>>

    /** The PowerHeat that the code [deviceCode] (scanned from the device) names. */
    @GET(POWER_HEAT_INFO_BY_CODE)
    suspend fun getPowerHeatInfo(@Query("deviceCode") deviceCode: String): BaseResponse<PowerHeatInfoBean>

    companion object {
        /** Path not named by any file: taken from the method name in the style of DeviceApiService. */
        const val USER_DEVICE_LIST_BY_JT_SN = "/provider-service/app/device/userDeviceList"

        /** Path not named by any file: taken from the method name in the style of USER_DEVICE_LIST_BY_JT_SN. */
        const val POWER_HEAT_INFO_BY_CODE = "/provider-service/app/device/powerHeatInfo"
    }
}
