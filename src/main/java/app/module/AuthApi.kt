package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.bean.BindEmailBean
import com.galrador.bean.CountryBean
import com.galrador.bean.ModifyAccountParams
import com.galrador.bean.SetPwdBean
import com.galrador.bean.SetPwdNoAccountBean
import com.galrador.bean.VerifyAccountParams
import com.galrador.bean.VerifyPwdBean
import com.galrador.common.bean.user.login.CheckValidCodeRequestBean
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.bean.user.login.LoginResponseBean
import com.galrador.common.bean.user.login.RegisteRequestBean
import com.galrador.common.bean.user.login.RegisterRespNewBean
import com.galrador.common.bean.user.login.ResetPwdRequestBean
import com.galrador.common.bean.user.login.VerificationBean
import com.galrador.common.bean.user.login.VerificationCodeRequestBean
import com.galrador.common.alioss.log.bean.OssPrepareBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/** Cloud calls made with the token service of NetworkModule. */
interface AuthApi {
    /** The STS credentials and bucket for OSS uploads. */
    @GET("/system/oss/fileUpload/prepareSts/v2")
    fun getOssPrepare(): Observable<BaseResponse<OssPrepareBean>>

    // Account calls of the login screens (ui/model repositories). No path for them is given
    // anywhere in the code: each is named plainly after its method.

    @FormUrlEncoded
    @POST("verifyCredentials")
    fun verifyCredentials(@Field("account") account: String?, @Field("password") password: String?): Observable<BaseResponse<Any>>

    @POST("checkValidCode")
    fun checkValidCode(@Body body: CheckValidCodeRequestBean): Observable<BaseResponse<VerificationBean>>

    @POST("resetPassword")
    fun resetPassword(@Body body: ResetPwdRequestBean): Observable<BaseResponse<Any>>

    @POST("resetProPassword")
    fun resetProPassword(@Body body: ResetPwdRequestBean): Observable<BaseResponse<Any>>

    @GET("getCountryList")
    fun getCountryList(): Observable<BaseResponse<ArrayList<CountryBean>>>

    @GET("checkAccountStatus")
    fun checkAccountStatus(@Query("account") account: String?): Observable<BaseResponse<Any>>

    @GET("checkProAccountStatus")
    fun checkProAccountStatus(@Query("account") account: String?): Observable<BaseResponse<Any>>

    @POST("login")
    fun login(@Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("proLogin")
    fun proLogin(@Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("accountLogin")
    fun accountLogin(@HeaderMap headers: Map<String, String>, @Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("proPasswordLogin")
    fun proPasswordLogin(@HeaderMap headers: Map<String, String>, @Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("register")
    fun register(@Body body: RegisteRequestBean): Observable<BaseResponse<RegisterRespNewBean>>

    @POST("sendVerificationCode")
    fun sendVerificationCode(@Body body: VerificationCodeRequestBean): Observable<BaseResponse<Any>>

    @POST("sendProVerificationCode")
    fun sendProVerificationCode(@Body body: VerificationCodeRequestBean): Observable<BaseResponse<Any>>

    @GET("checkAccount")
    fun checkAccount(@Query("username") username: String?): Observable<BaseResponse<Any>>

    @GET("checkProAccount")
    fun checkProAccount(@Query("username") username: String?): Observable<BaseResponse<Any>>

    @POST("bindEmail")
    fun bindEmail(@Body body: BindEmailBean): Observable<BaseResponse<Any>>

    @POST("setPassword")
    fun setPassword(@Body body: SetPwdBean): Observable<BaseResponse<Any>>

    @POST("setPasswordNoAccount")
    fun setPasswordNoAccount(@Body body: SetPwdNoAccountBean): Observable<BaseResponse<Any>>

    @POST("verifyPassword")
    fun verifyPassword(@Body body: VerifyPwdBean): Observable<BaseResponse<Any>>

    @POST("verifyAccount")
    fun verifyAccount(@Body body: VerifyAccountParams): Observable<BaseResponse<Any>>

    @POST("modifyAccount")
    fun modifyAccount(@Body body: ModifyAccountParams): Observable<BaseResponse<Any>>
}
