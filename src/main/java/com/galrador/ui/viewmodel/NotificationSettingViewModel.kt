/*
 * Both calls run on the io scheduler without switching back, which is why results are delivered
 * with postValue, and both are bound to this view model through RxLife. Only successful answers
 * are published: a failed load or save, or a thrown error, leaves notifyConfig and configUpdated
 * as they were.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.module.NetworkModule
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.NotifiMessageConfigBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The account's push notification switches (system, activity, device) kept in the cloud, for
 * NotificationSettingActivity: loaded into notifyConfig; a save that the cloud accepts is
 * announced through configUpdated, after which the screen loads them again.
 */
class NotificationSettingViewModel(application: Application) : BaseLifeViewModel(application) {

    private val notifyConfig = MutableLiveData<NotifiMessageConfigBean?>()
    private val configUpdated = MutableLiveData<Boolean>()

    fun getNotifyConfig(): LiveData<NotifiMessageConfigBean?> = notifyConfig

    fun getConfigUpdated(): LiveData<Boolean> = configUpdated

    fun loadNotifyConfig() {
        NetworkModule.apiService.getNotifyConfig()
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<NotifiMessageConfigBean>() {
                override fun onSuccess(response: BaseResponse<NotifiMessageConfigBean>?) {
                    super.onSuccess(response)
                    // A failed answer keeps the previously loaded switches rather than clearing
                    // them.
                    if (response != null && response.isSuccess) {
                        notifyConfig.postValue(response.data)
                    }
                }
            })
    }

    fun saveNotifyConfig(config: NotifiMessageConfigBean) {
        NetworkModule.apiService.saveNotifyConfig(config)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess) {
                        // The value is always true. Each accepted save posts it again, and
                        // LiveData notifies observers even though the value did not change, so
                        // every accepted save reaches the screen.
                        configUpdated.postValue(true)
                    }
                }
            })
    }
}
