package com.galrador.s1installer.activity.settings.reset

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.s1installer.bean.ResetSysReq
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The reset/erase page's model: asks the cloud to clean a system's data of one type (the type the
 * reset entry chose) and posts whether that worked (false for a failed response or an error).
 */
class S1DeviceResetClearViewModel(application: Application) : BaseLifeViewModel(application) {

    private val resetResult = MutableLiveData<Boolean>()

    fun resetResult(): LiveData<Boolean> = resetResult

    fun resetDevice(sn: String?, type: Int) {
        ApiClientFactory.createApi().cleanData(ResetSysReq(sn, type))
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onResponse(baseResponse: BaseResponse<Any>) {
                    resetResult.postValue(baseResponse.isSuccess())
                }

                override fun onError(e: Throwable) {
                    XlogLogger.debugTagged("S1DeviceResetClearViewModel", "resetDevice: " + e.message)
                    resetResult.postValue(false)
                }
            })
    }
}
