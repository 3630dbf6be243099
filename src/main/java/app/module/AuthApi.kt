/*
 * Declares the Retrofit service for the account, login, profile, points, notification and
 * device-share calls of the cloud API. Each method describes one HTTP request and hands back its
 * decoded reply, wrapped in BaseResponse, as an RxJava Observable. The interface keeps no state:
 * Retrofit builds the implementation, nothing is sent until the returned Observable is subscribed,
 * and each subscription makes its own request. Paths that start with "/" are resolved from the
 * host root of the client's base url, while the others are appended to the base url's own path, so
 * a leading slash decides which server prefix a call uses.
 */
package app.module

import com.galrador.base.http.BaseResponse
import com.galrador.bean.AccountCancellationRequest
import com.galrador.bean.AppGetFunctionEntranceRequest
import com.galrador.bean.BannerResultBean
import com.galrador.bean.CheckValidityRequestParams
import com.galrador.bean.CloseBannerRequest
import com.galrador.bean.FunctionEntranceItemBean
import com.galrador.bean.SendVerifyCodeRequestParams
import com.galrador.common.bean.common.notification.NotifyCationStatus
import com.galrador.common.bean.device.common.UpdDeviceResponse
import com.galrador.common.bean.user.UnBindThird
import com.galrador.common.bean.user.UserInfoResponse
import com.galrador.common.bean.user.UserSubscribeStatus
import com.galrador.bean.AppScoreTask
import com.galrador.bean.BindEmailBean
import com.galrador.bean.CountryBean
import com.galrador.bean.ModifyAccountParams
import com.galrador.bean.NotifiMessageConfigBean
import com.galrador.bean.SharingReceivedBean
import com.galrador.bean.PointsTaskBean
import com.galrador.bean.RedDotMessageBean
import com.galrador.bean.RedDotMessageCloseBean
import com.galrador.bean.RuleWebSiteRequest
import com.galrador.bean.SetPwdBean
import com.galrador.bean.SetPwdNoAccountBean
import com.galrador.bean.VerifyAccountParams
import com.galrador.bean.UserPointDetailBean
import com.galrador.bean.UserPointsRecordBean
import com.galrador.bean.VerifyPwdBean
import com.galrador.bean.WebSiteBean
import com.galrador.bean.UserCouponBean
import com.galrador.bean.RedeemCouponRequest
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.PUT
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

    /**
     * Answers with a VerificationBean rather than a bare result, so the caller reads the outcome
     * of the code check from that bean.
     */
    @POST("checkValidCode")
    fun checkValidCode(@Body body: CheckValidCodeRequestBean): Observable<BaseResponse<VerificationBean>>

    /**
     * Takes the same request bean as resetProPassword; the two differ only in their path, so the
     * caller picks the account kind by choosing the method.
     */
    @POST("resetPassword")
    fun resetPassword(@Body body: ResetPwdRequestBean): Observable<BaseResponse<Any>>

    @POST("resetProPassword")
    fun resetProPassword(@Body body: ResetPwdRequestBean): Observable<BaseResponse<Any>>

    @GET("getCountryList")
    fun getCountryList(): Observable<BaseResponse<ArrayList<CountryBean>>>

    /**
     * A null account leaves the query parameter out of the url instead of sending an empty value;
     * checkProAccountStatus below follows the same rule.
     */
    @GET("checkAccountStatus")
    fun checkAccountStatus(@Query("account") account: String?): Observable<BaseResponse<Any>>

    @GET("checkProAccountStatus")
    fun checkProAccountStatus(@Query("account") account: String?): Observable<BaseResponse<Any>>

    @POST("login")
    fun login(@Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("proLogin")
    fun proLogin(@Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    /**
     * Each entry of the map becomes a header of this one request, next to the JSON body;
     * proPasswordLogin takes its headers the same way.
     */
    @POST("accountLogin")
    fun accountLogin(@HeaderMap headers: Map<String, String>, @Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    @POST("proPasswordLogin")
    fun proPasswordLogin(@HeaderMap headers: Map<String, String>, @Body body: LoginRequestBean): Observable<BaseResponse<LoginResponseBean>>

    /**
     * Unlike most account calls here, which decode their reply into Any, registration decodes it
     * into RegisterRespNewBean.
     */
    @POST("register")
    fun register(@Body body: RegisteRequestBean): Observable<BaseResponse<RegisterRespNewBean>>

    @POST("sendVerificationCode")
    fun sendVerificationCode(@Body body: VerificationCodeRequestBean): Observable<BaseResponse<Any>>

    @POST("sendProVerificationCode")
    fun sendProVerificationCode(@Body body: VerificationCodeRequestBean): Observable<BaseResponse<Any>>

    /**
     * Here the account goes in a query named username, while checkAccountStatus names the same
     * kind of value account; a null username drops the parameter.
     */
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

    // Profile calls of http/UserServiceImpl (name, password, red dots, app rating tasks) and of
    // ui/model/UserRepository (rule web sites, points). The password and user-info changes use
    // the paths api.ApiService gives them; the others are named after their methods.

    @PUT("/usercenter/provider/user/changePassword")
    fun modifyPassword(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * A PUT to a host-root path, like modifyPassword above; the RequestBody is sent as built, so
     * the caller sets its media type and content.
     */
    @PUT("/usercenter/provider/user")
    fun modifyUserInfo(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Takes the same kind of raw body as modifyUserInfo, but uses POST and a path relative to the
     * base url.
     */
    @POST("updateUserInfo")
    fun updateUserInfo(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The three red-dot lists share one element type and differ only in the path they ask; each
     * decodes into a List of RedDotMessageBean.
     */
    @GET("getRedDotMessageList")
    fun getRedDotMessageList(): Observable<BaseResponse<List<RedDotMessageBean>>>

    @GET("getRedDotMessages")
    fun getRedDotMessages(): Observable<BaseResponse<List<RedDotMessageBean>>>

    @GET("getDomesticRedDotMessages")
    fun getDomesticRedDotMessages(): Observable<BaseResponse<List<RedDotMessageBean>>>

    /**
     * The reply carries a Boolean for the close itself, unlike the calls here that decode into
     * Any.
     */
    @POST("closeRedDotMessage")
    fun closeRedDotMessage(@Body body: RedDotMessageCloseBean): Observable<BaseResponse<Boolean>>

    @GET("getAppScoringTask")
    fun getAppScoringTask(): Observable<BaseResponse<List<AppScoreTask>>>

    /**
     * The scoring-task calls from here to triggerAppScoringTaskShow all post a prebuilt
     * RequestBody, so the content and its media type come wholly from the caller.
     */
    @POST("praiseAppScoringTask")
    fun praiseAppScoringTask(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("scoreAppScoringTask")
    fun scoreAppScoringTask(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("ratingAppSubmit")
    fun ratingAppSubmit(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("triggerAppScoringTaskShow")
    fun triggerAppScoringTaskShow(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * A POST whose RuleWebSiteRequest body selects the sites; the reply is a list of WebSiteBean.
     */
    @POST("getRuleWebSites")
    fun getRuleWebSites(@Body body: RuleWebSiteRequest): Observable<BaseResponse<List<WebSiteBean>>>

    /** The user's coupons and the coupons redeemable with points at a store site (UserCouponViewModel). */
    @GET("getUserCoupons")
    fun getUserCoupons(@Query("siteId") siteId: String): Observable<BaseResponse<UserCouponBean>>

    @POST("redeemCoupon")
    fun redeemCoupon(@Body body: RedeemCouponRequest): Observable<BaseResponse<Any>>

    @GET("getUserPointDetail")
    fun getUserPointDetail(): Observable<BaseResponse<UserPointDetailBean>>

    /**
     * Both paging values are plain Ints put into the query, and the records arrive as one
     * UserPointsRecordBean rather than a bare list.
     */
    @GET("getUserPointsRecords")
    fun getUserPointsRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<BaseResponse<UserPointsRecordBean>>

    @GET("getPointsTaskList")
    fun getPointsTaskList(): Observable<BaseResponse<List<PointsTaskBean>>>

    // Calls of the other ui/model repositories and view models. Where api.ApiService has the same
    // call (user info), its path is used; the others are named after their methods.

    @POST("sendVerifyCode")
    fun sendVerifyCode(@Body body: SendVerifyCodeRequestParams): Observable<BaseResponse<Any>>

    @POST("checkValidity")
    fun checkValidity(@Body body: CheckValidityRequestParams): Observable<BaseResponse<VerificationBean>>

    @POST("uploadDiagnostic")
    fun uploadDiagnostic(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("closeBanner")
    fun closeBanner(@Body body: CloseBannerRequest): Observable<BaseResponse<Any>>

    /**
     * Paging here uses a query named pageSize, not size as in getUserPointsRecords, so the two
     * calls cannot share one set of parameter names.
     */
    @GET("getUpdDeviceList")
    fun getUpdDeviceList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<UpdDeviceResponse>>

    /**
     * Both queries are non-null Strings, so every request carries position and client.
     */
    @GET("getBanners")
    fun getBanners(@Query("position") position: String, @Query("client") client: String): Observable<BaseResponse<List<BannerResultBean>>>

    @GET("queryFlag")
    fun queryFlag(): Observable<BaseResponse<Boolean>>

    @POST("getFunctionEntrance")
    fun getFunctionEntrance(@Body body: AppGetFunctionEntranceRequest): Observable<BaseResponse<List<FunctionEntranceItemBean>>>

    @GET("getUserSubscribeStatus")
    fun getUserSubscribeStatus(@Query("deviceId") deviceId: String): Observable<BaseResponse<UserSubscribeStatus>>

    @POST("correctDeviceInfo")
    fun correctDeviceInfo(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @GET("getPreferences")
    fun getPreferences(): Observable<BaseResponse<Any>>

    /** Withdraws a pending account deletion (the undo-deletion screen). */
    @POST("cancelAccount")
    fun cancelAccount(): Observable<BaseResponse<Any>>

    /**
     * Kotlin overload of the no-argument cancelAccount above: both post to the same relative path,
     * and Retrofit tells them apart by their parameter lists; this one sends the
     * AccountCancellationRequest as the body.
     */
    @POST("cancelAccount")
    fun cancelAccount(@Body body: AccountCancellationRequest): Observable<BaseResponse<Any>>

    @GET("getNotificationStatus")
    fun getNotificationStatus(): Observable<BaseResponse<NotifyCationStatus>>

    @POST("updatePushSwitch")
    fun updatePushSwitch(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("sendLoginRequest")
    fun sendLoginRequest(@Body body: LoginRequestBean): Observable<BaseResponse<Any>>

    /**
     * The only user-info call with a host-root path; getProUserInfo below decodes into the same
     * UserInfoResponse from a relative path.
     */
    @GET("/usercenter/provider/user/info")
    fun getUserInfo(): Observable<BaseResponse<UserInfoResponse>>

    @GET("getProUserInfo")
    fun getProUserInfo(): Observable<BaseResponse<UserInfoResponse>>

    @POST("unbindThirdParty")
    fun unbindThirdParty(@Body body: UnBindThird): Observable<BaseResponse<Any>>

    /**
     * isPasswordSet and isPhoneBound both decode the reply's data as a Boolean.
     */
    @GET("isPasswordSet")
    fun isPasswordSet(): Observable<BaseResponse<Boolean>>

    @GET("isPhoneBound")
    fun isPhoneBound(): Observable<BaseResponse<Boolean>>

    /** A feedback attachment (ui/model/FeedbackRepository), sent as a multipart form. */
    @Multipart
    @POST("uploadFile")
    fun uploadFile(@Part parts: List<MultipartBody.Part>): Observable<BaseResponse<Any>>

    // The push notification switches of NotificationSettingActivity (ui/viewmodel/
    // NotificationSettingViewModel). No path for them is given in the code: each is named after its
    // method.

    @GET("getNotifyConfig")
    fun getNotifyConfig(): Observable<BaseResponse<NotifiMessageConfigBean>>

    /**
     * Posts the same NotifiMessageConfigBean type that getNotifyConfig returns, so a config that
     * was read can be changed and sent back as it is.
     */
    @POST("saveNotifyConfig")
    fun saveNotifyConfig(@Body body: NotifiMessageConfigBean): Observable<BaseResponse<Any>>

    // The device shares this account received (ShareDeviceReceivedActivity, ui/viewmodel/
    // ShareDeviceReceivedViewModel). No path for them is given in the code: each is named after
    // its method.

    @GET("getReceivedShareList")
    fun getReceivedShareList(): Observable<BaseResponse<List<SharingReceivedBean>>>

    /**
     * A POST with no body: the share id travels in the query string, written as a decimal Long.
     */
    @POST("acceptShare")
    fun acceptShare(@Query("id") id: Long): Observable<BaseResponse<Any>>
}
