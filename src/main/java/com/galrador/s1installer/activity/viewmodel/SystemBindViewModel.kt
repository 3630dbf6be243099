package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.pro.AppEventReport
import com.galrador.corebiz.bluetooth.bean.BindResponseBean
import com.galrador.s1installer.bean.BindBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The cloud side of SystemBindActivity's bind: [requestBind] hands the device's signature to the
 * cloud (preBind, answer in [bindResult]), [submitBind] completes the bind after the device has
 * confirmed it (bind, answer in [uploadResult]). A failed request posts null. It also keeps the
 * page's bind status (0 binding, 1 bound, 2 failed) and whether a device command is under way.
 */
class SystemBindViewModel(application: Application) : BaseLifeViewModel(application) {

    val bindResult = MutableLiveData<BaseResponse<BindResponseBean>?>()

    val uploadResult = MutableLiveData<BaseResponse<BindResponseBean>?>()

    /** Set while a bind command waits for the device's answer. */
    val isBinding = ObservableBoolean(false)

    var curBindStatus: Int = 0
        private set

    fun updateBindStatus(status: Int) {
        curBindStatus = status
    }

    fun requestBind(bindBean: BindBean) {
        request(ApiClientFactory.createApi().preBind(bindBean), bindResult)
    }

    fun submitBind(bindBean: BindBean) {
        request(ApiClientFactory.createApi().bindDevice(bindBean), uploadResult)
    }

    private fun request(call: Observable<BaseResponse<BindResponseBean>>, result: MutableLiveData<BaseResponse<BindResponseBean>?>) {
        postLoading()
        call.subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<BindResponseBean>() {
                override fun onResponse(baseResponse: BaseResponse<BindResponseBean>) {
                    result.postValue(baseResponse)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "bind request failed: ${e.message}")
                    result.postValue(null)
                }
            })
    }

    fun reportAppEvent(report: AppEventReport) {
        ApiClientFactory.createApi().reportAppEvents(listOf(report))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {})
    }

    companion object {
        private const val TAG = "SystemBindViewModel"
    }
}
