/*
 * Declares the Retrofit service for linking the account to third-party platforms: listing them,
 * their support details and links, binding, checking a binding and unbinding. Each method
 * describes one request whose reply arrives, wrapped in BaseResponse, as an RxJava Observable that
 * sends on subscription; the interface holds no state.
 */
package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.bean.ThirdPlatformBean
import com.galrador.bean.ThirdPlatformBindRequest
import com.galrador.bean.ThirdPlatformDetailBean
import com.galrador.bean.ThirdPlatformLinkBean
import com.galrador.bean.ThirdPlatformSupportBean
import com.galrador.bean.ThirdPlatformUnBindRequest
import com.galrador.bean.ThirdPlatformUrlBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Profile calls of the cloud API, built by ServiceModule.provideProfileService(): the third-party
 * platform links of ui/model/ThirdPlatformRepository. No path for them is given in the code: each
 * is named after its method.
 */
interface ProfileService {

    /**
     * Binding answers with a ThirdPlatformUrlBean rather than a flag, while unbindThirdPlatform
     * answers with a Boolean.
     */
    @POST("bindThirdPlatform")
    fun bindThirdPlatform(@Body body: ThirdPlatformBindRequest): Observable<BaseResponse<ThirdPlatformUrlBean>>

    @GET("verifyThirdPlatformBinding")
    fun verifyThirdPlatformBinding(@Query("id") id: String): Observable<BaseResponse<Boolean>>

    @GET("getPlatformLinks")
    fun getPlatformLinks(@Query("id") id: String): Observable<BaseResponse<ArrayList<ThirdPlatformLinkBean>>>

    @GET("getThirdPlatformDetail")
    fun getThirdPlatformDetail(@Query("id") id: String): Observable<BaseResponse<ThirdPlatformDetailBean>>

    @GET("getThirdPlatforms")
    fun getThirdPlatforms(): Observable<BaseResponse<ArrayList<ThirdPlatformBean>>>

    /**
     * This lookup takes the platform id as a Long, while the other id queries here take a String.
     */
    @GET("getPlatformSupport")
    fun getPlatformSupport(@Query("id") id: Long): Observable<BaseResponse<ArrayList<ThirdPlatformSupportBean>>>

    @POST("unbindThirdPlatform")
    fun unbindThirdPlatform(@Body body: ThirdPlatformUnBindRequest): Observable<BaseResponse<Boolean>>
}
