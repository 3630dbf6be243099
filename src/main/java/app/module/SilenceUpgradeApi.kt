package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.bean.SilenceUpgradeConfigBean
import com.galrador.bean.UserSilenceUpgradeRecordBean
import com.galrador.common.bean.core.upgrade.UpgradeBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Automatic (silent) firmware update calls of the cloud API, used by ui/model/SilenceUpgradeRepository:
 * the update records, a device's update list and the user's auto-update settings. No path for them
 * is given in the code: each is named after its method.
 */
interface SilenceUpgradeApi {

    /** One page of records, older than createTime ("" for the newest page). */
    @GET("getUserSilenceUpgradeRecords")
    fun getUserSilenceUpgradeRecords(@Query("createTime") createTime: String): Observable<BaseResponse<List<UserSilenceUpgradeRecordBean>>>

    @GET("getUpgradeList")
    fun getUpgradeList(@Query("id") id: Int): Observable<BaseResponse<List<UpgradeBean>>>

    @GET("getSilenceUpgradeConfig")
    fun getSilenceUpgradeConfig(): Observable<BaseResponse<SilenceUpgradeConfigBean?>>

    @POST("updateSilenceUpgradeConfig")
    fun updateSilenceUpgradeConfig(@Body body: RequestBody): Observable<BaseResponse<Boolean>>
}
