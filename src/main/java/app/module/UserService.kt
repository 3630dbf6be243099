package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.bean.SmartSpeakerServiceBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** User calls of the cloud API, built by UserModule.provideUserService(). */
interface UserService {
    /**
     * Links the account to a third-party smart speaker service with the code and state its
     * authorization page returned.
     */
    @FormUrlEncoded
    @POST("connectSmartService")
    fun connectSmartService(@Field("code") code: String, @Field("state") state: String): Observable<BaseResponse<String?>>

    /**
     * The third-party voice services the account can be linked to (name, logo, authorization
     * page).
     */
    @GET("smartServices")
    fun getSmartServiceList(): Observable<BaseResponse<List<SmartSpeakerServiceBean>>>
}
