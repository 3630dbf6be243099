package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.common.alioss.log.bean.OssPrepareBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** Cloud calls made with the token service of NetworkModule. */
interface AuthApi {
    /** The STS credentials and bucket for OSS uploads. */
    @GET("/system/oss/fileUpload/prepareSts/v2")
    fun getOssPrepare(): Observable<BaseResponse<OssPrepareBean>>

    /** The push token of this phone (PushJumpManager.postTokenToServer): api.ApiService's saveToken. */
    @POST("/message/push/saveToken")
    fun uploadPushToken(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /** Drops a push token, with the login token it was saved under: api.ApiService's removeToken. */
    @POST("/message/push/removeToken")
    fun removePushToken(@Header("Authorization") token: String, @Body body: RequestBody): Observable<BaseResponse<Any>>
}
