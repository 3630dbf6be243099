package com.galrador.s1installer.activity.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.s1installer.bean.BindEnterpriseReqBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Binds the installer's account to an enterprise (its ID and the chosen role) on the cloud and
 * posts the response code: 0 for success, the cloud's code otherwise (2320: no such enterprise),
 * -1 when the request failed.
 */
class BindEnterpriseViewModel(application: Application) : BaseLifeViewModel(application) {

    private val bindResult = MutableLiveData<Int>()

    fun bindResultLiveData(): LiveData<Int> = bindResult

    fun bindEnterprise(req: BindEnterpriseReqBean) {
        postLoading()
        ApiClientFactory.createApi().bindEnterprise(req)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onResponse(baseResponse: BaseResponse<Any>) {
                    postIdle()
                    bindResult.postValue(if (baseResponse.isSuccess()) 0 else baseResponse.code)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged("BindEnterpriseViewModel", "bindEnterprise: " + e.message)
                    postIdle()
                    bindResult.postValue(-1)
                }
            })
    }
}
