package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.s1installer.bean.UnbindBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The hidden functions screen's model: unbinds a system from the installer's enterprise on the
 * cloud and posts whether that worked (false for a failed response or an error).
 */
class HiddenFunctionViewModel(app: Application) : BaseLifeViewModel(app) {

    private val unbindResult = MutableLiveData<Boolean>()

    fun getUnbindResult(): LiveData<Boolean> = unbindResult

    fun unbindDevice(sn: String?) {
        ApiClientFactory.createApi().unbindDevice(UnbindBean(sn))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onResponse(baseResponse: BaseResponse<Any>) {
                    unbindResult.postValue(baseResponse.isSuccess())
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged("HiddenFunctionViewModel", "unbindDevice: " + e.message)
                    unbindResult.postValue(false)
                }
            })
    }
}
