package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.WeChatBean
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.bean.user.login.LoginResponseBean
import com.galrador.common.bean.user.login.RegisterRespNewBean
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.common.utils.UserPrefs
import com.galrador.ui.model.LoginModel
import com.galrador.ui.model.LoginRepository
import com.galrador.usermoudle.R

/**
 * "No verification code received" (NoVerificationCodeReceivedClickActivity): the sign-in goes on
 * without the code: a sign-up is registered with the device label, an OAuth request signed in.
 * A successful answer stores the session; every answer reaches the screen through
 * [getErrorMsgLiveData] (a network failure as a failed answer with the network-error text).
 */
class NoVerificationCodeReceivedClickViewModel(application: Application) : BaseLifeViewModel(application) {

    private val loginModel = LoginModel()
    private val loginRepository = LoginRepository()
    private val errorMsgLiveData = MutableLiveData<BaseResponse<LoginResponseBean>>()

    fun getErrorMsgLiveData(): MutableLiveData<BaseResponse<LoginResponseBean>> = errorMsgLiveData

    /**
     * Sign-up (from = 1) without the code: the account is registered with the device label, which
     * [LoginModel.register] sends when the bean holds no code, then signed in with the same
     * credentials, as a typed code does on the verification screen.
     */
    fun loginWithWeChat(bean: WeChatBean?) {
        bean ?: return
        loginModel.register(bean)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<RegisterRespNewBean>() {
                override fun onSuccess(response: BaseResponse<RegisterRespNewBean>) {
                    if (response.isSuccess) {
                        loginModel.login(bean.phone, bean.password)
                            .compose(RxSchedulerUtils.IoMainTransformer())
                            .subscribe(loginObserver(bean.phone))
                    } else {
                        val failed = BaseResponse<LoginResponseBean>()
                        failed.code = response.code
                        failed.message = response.message
                        errorMsgLiveData.value = failed
                    }
                }

                override fun onFailure(e: Throwable) {
                    loginObserver(null).onFailure(e)
                }
            })
    }

    fun loginWithRequest(request: LoginRequestBean?) {
        request ?: return
        loginRepository.login(request)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(loginObserver(request.email))
    }

    private fun loginObserver(email: String?) = object : BaseResponseObserver<LoginResponseBean>() {
        override fun onResponse(response: BaseResponse<LoginResponseBean>?) {
            super.onResponse(response)
            response ?: return
            if (response.isSuccess) {
                UserPrefs.saveLoginResponse(response.data, email)
            }
            errorMsgLiveData.value = response
        }

        override fun onFailure(e: Throwable) {
            super.onFailure(e)
            val failed = BaseResponse<LoginResponseBean>()
            failed.code = -1
            failed.message = StringUtils.getString(R.string.device_user_login_err_network_error)
            errorMsgLiveData.value = failed
        }
    }
}
