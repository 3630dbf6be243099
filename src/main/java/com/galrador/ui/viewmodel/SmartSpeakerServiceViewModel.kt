/*
 * Each loadServices call asks the user service from UserModule for the voice-service list, on the
 * io scheduler and bound by RxLife to this view model. The result is posted with postValue. Only a
 * successful response with data changes the list; errors and empty answers post nothing, so the
 * screen keeps its last list.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.module.UserModule
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.SmartSpeakerServiceBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The third-party voice services the account can be linked to (SmartSpeakerServiceActivity), as
 * the cloud lists them.
 */
class SmartSpeakerServiceViewModel(application: Application) : BaseLifeViewModel(application) {

    private val serviceList = MutableLiveData<List<SmartSpeakerServiceBean>>()

    fun getServiceList(): LiveData<List<SmartSpeakerServiceBean>> = serviceList

    fun loadServices() {
        // Without a user service no request is made and nothing is posted.
        val userService = UserModule.getService() ?: return
        userService.getSmartServiceList().subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<SmartSpeakerServiceBean>>() {
                override fun onSuccess(response: BaseResponse<List<SmartSpeakerServiceBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess && response.data != null) {
                        serviceList.postValue(response.data)
                    }
                }
            })
    }
}
