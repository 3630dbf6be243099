/*
 * Builds request bodies for profile edits, password changes, the red-dot message list and
 * app-rating tasks, and returns the token service's observables. Name and password changes branch
 * on AppChannelHelper.isProApp(). The pro channel sends JSON and the other channel sends a
 * multipart form. setUserInfo then picks the endpoint using the same flag, so the body format and
 * the endpoint always agree. Only setUserInfo applies IoMainTransformer, and every other call
 * returns the raw service observable, leaving threading to the caller. The class keeps no state
 * between calls.
 */
package com.galrador.http

import android.util.Base64
import app.config.AppChannelHelper
import app.matter.ApiService
import app.module.NetworkModule
import app.util.HmacUtils
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.http.BaseResponse
import com.galrador.bean.AppScoreTask
import com.galrador.bean.RedDotMessageBean
import com.galrador.common.service.DeviceInfoService
import com.galrador.common.utils.RxSchedulerUtils.IoMainTransformer
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserServiceImpl : DeviceInfoService {


    /**
     * 修改用户名
     */
    fun modifyName(name: String): Observable<BaseResponse<Any>> {
        val toRequestBody: RequestBody
        if (AppChannelHelper.isProApp()) {
            val param: MutableMap<String, String> = HashMap()
            param["userName"] = name
            // The pro channel sends a JSON body of the form {"userName": name}.
            toRequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), GsonUtils.toJson(param))
        } else {
            toRequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("name", name)
                .build()
        }
        return setUserInfo(toRequestBody)
    }

    /**
     * 修改密码
     */
    fun changePassword(oldPassword: String, newPassword: String): Observable<BaseResponse<Any>> {
        val toRequestBody: RequestBody
        if (AppChannelHelper.isProApp()) {
            val param: MutableMap<String, String> = HashMap()
            // NO_WRAP keeps line breaks out of the Base64 output, and both password and
            // confirmPassword are built from newPassword.
            param["oldPassword"] = Base64.encodeToString(oldPassword.toByteArray(), Base64.NO_WRAP)
            param["password"] = Base64.encodeToString(newPassword.toByteArray(), Base64.NO_WRAP)
            param["confirmPassword"] = Base64.encodeToString(newPassword.toByteArray(), Base64.NO_WRAP)
            toRequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), GsonUtils.toJson(param))
        } else {
            // The non-pro channel sends the HmacUtils.doubleHmacHex output under the oldPassword2
            // and newPassword2 form fields instead.
            toRequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("oldPassword2", HmacUtils.doubleHmacHex(oldPassword))
                .addFormDataPart("newPassword2", HmacUtils.doubleHmacHex(newPassword))
                .build()
        }
        // The true flag sends pro requests to modifyPassword, while on the non-pro channel it has
        // no effect because both edits go to updateUserInfo.
        return setUserInfo(toRequestBody, true)
    }

    /**
     * The body must be built for the same channel this method checks, because pro endpoints get
     * the JSON bodies and the non-pro endpoint gets the form bodies.
     */
    fun setUserInfo(requestBody: RequestBody, isChangePassword: Boolean = false): Observable<BaseResponse<Any>> {
        val request: Observable<BaseResponse<Any>>
        if (AppChannelHelper.isProApp()) {
            if (isChangePassword) {
                request = NetworkModule.tokenService.modifyPassword(requestBody).compose(IoMainTransformer())
            } else {
                request = NetworkModule.tokenService.modifyUserInfo(requestBody).compose(IoMainTransformer())
            }
        } else {
            // The non-pro channel uses one endpoint for both name and password updates.
            request = NetworkModule.tokenService.updateUserInfo(requestBody).compose(IoMainTransformer())
        }
        return request
    }
    /**
     * 获取小红点消息列表
     */
    fun getRedDotMessageList(): Observable<BaseResponse<List<RedDotMessageBean>>> {
        // This returns the raw observable with no scheduler transformer, unlike setUserInfo.
        return NetworkModule.tokenService.getRedDotMessageList()
    }

    companion object {
        /**
         * This resolves to the class's simple name, "UserServiceImpl".
         */
        val TAG = UserServiceImpl::class.java.simpleName

        /** The key ServiceLocator serves this service under. */
        @JvmStatic
        fun getServiceKey(): String = "UserServiceImpl"
    }

    /**
     * 获取评分任务
     */
    fun getAppScoringTask(): Observable<BaseResponse<List<AppScoreTask>>> {
        return NetworkModule.tokenService.getAppScoringTask()

    }
    /**
     * 提交去好评
     * scoreResult 评分结果
     */
    fun praiseAppScoringTask(scoreResult:Int):Observable<BaseResponse<Any>>{
        // The body holds the single key scoreResult.
        val body = ApiService.toRequestBody(mapOf("scoreResult" to scoreResult))
        return NetworkModule.tokenService.praiseAppScoringTask(body)
    }
    /**
     *提交评分
     * scoreResult 评分结果
     * taskId --	任务id
     */
    fun scoreAppScoringTask(scoreResult:Int,taskId:String):Observable<BaseResponse<Any>>{
        // LinkedHashMap keeps the keys in insertion order, with scoreResult first and then taskId.
        val params = LinkedHashMap<String,Any?>()
        params["scoreResult"] = scoreResult
        params["taskId"] = taskId
        val body = ApiService.toRequestBody(params)
        return NetworkModule.tokenService.scoreAppScoringTask(body)
    }
    /**
     * 提交评价
     * star	评分分数
     * advice	评价内容
     * taskId	任务id
     */
    fun ratingAppSubmit(starRank:String,content:String,taskId: String):Observable<BaseResponse<Any>>{
        val params = LinkedHashMap<String,Any?>()
        // The request keys are star and advice, which differ from the parameter names starRank and
        // content.
        params["star"] = starRank
        params["advice"] = content
        params["taskId"] = taskId
        val body = ApiService.toRequestBody(params)
        return NetworkModule.tokenService.ratingAppSubmit(body)
    }
    /**
     * 触发展示弹窗
     * taskId	任务id
     */
    fun triggerAppScoringTaskShow(taskId: String):Observable<BaseResponse<Any>>{
        // Only the taskId is sent to mark that the rating popup was shown.
        val body = ApiService.toRequestBody(mapOf("taskId" to taskId))
        return NetworkModule.tokenService.triggerAppScoringTaskShow(body)
    }


}
