package synchronous.api

import com.galrador.base.http.BaseResponse
import com.galrador.synchronous.bean.WirelessActivateStatus
import com.galrador.synchronous.bean.WirelessSimStatus
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud's 4G SIM service (NetWith4GModel): a SIM's status by its ICCID, and the activation of
 * the SIM's end point. No file names the paths: guesses after the device service's paths
 * (/iot-devices/device/...), from the callers' names.
 */
interface Wireless4GApi {

    @GET("/iot-devices/device/wireless/simStatus")
    fun querySimStatus(@Query("iccid") iccid: String): Observable<BaseResponse<WirelessSimStatus>>

    @POST("/iot-devices/device/wireless/activate")
    fun activate(@Query("endPointId") endPointId: String): Observable<BaseResponse<WirelessActivateStatus>>
}
