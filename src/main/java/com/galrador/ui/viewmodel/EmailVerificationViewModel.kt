/*
 * Each action subscribes to a repository call through IoMainTransformer and writes its outcome to
 * one of the private LiveData fields, each exposed by a function of the same name. Every network
 * failure ends in errorMsg with a fixed text. Sign-up chains register into login, and both login
 * paths share loginObserver, which stores the session with the account's email before routing to
 * the main screen. Only a successful send-code answer starts the countdown that drives
 * sendCodeState.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.BindEmailBean
import com.galrador.bean.ModifyAccountParams
import com.galrador.bean.SendCodeBean
import com.galrador.bean.WeChatBean
import com.galrador.common.arouter.ARouterJumpHelper
import com.galrador.common.bean.user.login.LoginRequestBean
import com.galrador.common.bean.user.login.LoginResponseBean
import com.galrador.common.bean.user.login.RegisterRespNewBean
import com.galrador.common.utils.RxSchedulerUtils
import com.galrador.common.utils.UserPrefs
import com.galrador.ui.model.AccountRepository
import com.galrador.ui.model.AccountSecurityRepository
import com.galrador.ui.model.LoginModel
import com.galrador.ui.model.LoginRepository
import com.galrador.usermoudle.R
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The verification-code screen (EmailVerificationActivity): sends the code with a 60 s resend
 * countdown, and submits a typed code as the screen's `from` asks: sign-up by email (then
 * sign-in with the same email and password) or sign-in with an OAuth account (on success the
 * session is stored and the main screen opens), binding an
 * email, verifying the account's email, or changing it. Nothing beside it tells when a code must
 * be submitted again, so [needResubmit] is only observed.
 */
class EmailVerificationViewModel(application: Application) : BaseLifeViewModel(application) {

    private val accountRepository = AccountRepository()
    private val loginModel = LoginModel()
    private val loginRepository = LoginRepository()
    private val securityRepository = AccountSecurityRepository()

    private val errorMsg = MutableLiveData<String>()
    /**
     * Starts in the not-ready state that the running countdown also uses, with empty text, and
     * stays there until a send succeeds.
     */
    private val sendCodeState = MutableLiveData(SendCodeBean(false, ""))
    private val needResubmit = MutableLiveData<Boolean>()
    private val bindEmailResult = MutableLiveData<Boolean>()
    private val verifyResult = MutableLiveData<BaseResponse<Any>>()
    private val modifyAccountResult = MutableLiveData<BaseResponse<Any>>()

    fun errorMsg() = errorMsg
    fun sendCodeState() = sendCodeState
    fun needResubmit() = needResubmit
    fun bindEmailResult() = bindEmailResult
    fun verifyResult() = verifyResult
    fun modifyAccountResult() = modifyAccountResult

    fun sendVerifyCode(bean: WeChatBean?) {
        bean ?: return
        accountRepository.sendVerificationCode(bean)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    super.onSuccess(data)
                    when {
                        data.isSuccess -> startCountdown()
                        // A failed answer whose message contains "url", in any letter case, is
                        // shown as the too-many-requests text. Any other failed message is shown
                        // as received.
                        data.message?.lowercase()?.contains("url") == true ->
                            errorMsg.postValue(StringUtils.getString(R.string.device_user_signup_get_code_too_many))
                        else -> errorMsg.postValue(data.message)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    errorMsg.postValue(StringUtils.getString(R.string.device_user_signup_get_code_err_no_network))
                }
            })
    }

    /** 60, 59, ... 0 seconds: resend stays disabled with the seconds shown until 0. */
    private fun startCountdown() {
        // interval emits on RxJava's computation scheduler, so the state goes out with postValue.
        // take(61) with 60 - it gives 60 at the first tick and 0 at the 61st, about 60 s later.
        // RxLife ties the timer to this view model, so it stops when the view model is cleared.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map { 60 - it }
            .to(RxLife.to(this))
            .subscribe { remaining ->
                val resend = StringUtils.getString(R.string.device_user_signup_resend)
                // Example: remaining 42 yields a disabled state labelled with the resend text plus
                // "(42", the seconds unit and ")". Remaining 0 gives the enabled state with the
                // bare resend text.
                sendCodeState.postValue(
                    if (remaining <= 0) SendCodeBean(true, resend)
                    else SendCodeBean(false, resend + "(" + remaining + StringUtils.getString(R.string.unit_second) + ")")
                )
            }
    }

    fun submitWeChatCode(bean: WeChatBean?) {
        bean ?: return
        loginModel.register(bean)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<RegisterRespNewBean>() {
                override fun onSuccess(data: BaseResponse<RegisterRespNewBean>) {
                    super.onSuccess(data)
                    if (data.isSuccess) {
                        // Registering does not sign in by itself, so the same phone field and
                        // password are sent to login. The phone field is what gets stored as the
                        // session's email.
                        loginModel.login(bean.phone, bean.password)
                            .compose(RxSchedulerUtils.IoMainTransformer())
                            .subscribe(loginObserver(bean.phone))
                    } else {
                        errorMsg.postValue(data.message)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    errorMsg.postValue(StringUtils.getString(R.string.device_user_login_err_network_error))
                }
            })
    }

    fun submitOauthCode(request: LoginRequestBean?) {
        request ?: return
        loginRepository.login(request)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(loginObserver(request.email))
    }

    private fun loginObserver(email: String?) = object : BaseResponseObserver<LoginResponseBean>() {
        override fun onSuccess(data: BaseResponse<LoginResponseBean>) {
            super.onSuccess(data)
            if (data.isSuccess) {
                // The session is saved before routing, so it is stored by the time the main screen
                // is requested. A null email is passed on as received.
                UserPrefs.saveLoginResponse(data.data, email)
                ARouterJumpHelper.toMain("login")
            } else {
                errorMsg.postValue(data.message)
            }
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
            errorMsg.postValue(StringUtils.getString(R.string.device_user_login_err_network_error))
        }
    }

    fun bindEmail(bean: BindEmailBean) {
        // A success sets bindEmailResult and a failed answer goes to errorMsg instead, so
        // bindEmailResult only ever holds true.
        securityRepository.bindEmail(bean)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(resultObserver { data ->
                if (data.isSuccess) bindEmailResult.value = true else errorMsg.postValue(data.message)
            })
    }

    fun verifyCode(code: String, account: String?) {
        // The whole answer, success or not, goes to verifyResult, leaving the screen to read its
        // code and message. Only a network failure reaches errorMsg.
        securityRepository.verifyAccount(account, code)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(resultObserver { verifyResult.value = it })
    }

    fun modifyAccount(params: ModifyAccountParams) {
        securityRepository.modifyAccount(params)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(resultObserver {
                // The stored email is updated before the result is published, so observers
                // reacting to a success already find the new account in UserPrefs. A failed answer
                // leaves it unchanged.
                if (it.isSuccess) UserPrefs.setEmail(params.newAccount)
                modifyAccountResult.value = it
            })
    }

    /**
     * Shared by the three security calls. onResult receives every server answer, and a thrown
     * error posts the network-error text.
     */
    private fun resultObserver(onResult: (BaseResponse<Any>) -> Unit) = object : BaseResponseObserver<Any>() {
        override fun onSuccess(data: BaseResponse<Any>) {
            super.onSuccess(data)
            onResult(data)
        }

        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
            errorMsg.postValue(StringUtils.getString(R.string.device_user_login_err_network_error))
        }
    }
}
