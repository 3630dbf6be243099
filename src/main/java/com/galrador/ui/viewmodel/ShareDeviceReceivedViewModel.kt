/*
 * Both requests run on the io scheduler and are bound by RxLife to this view model. Their
 * callbacks are not moved back to the main thread, which is why every result goes out through
 * postValue. Each MutableLiveData stays private and is handed out as read-only LiveData by the
 * accessor of the same name. loadReceivedList writes the cache before it posts the list.
 * acceptShare only reports the outcome; it reloads neither the list nor the cached copy.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.module.NetworkModule
import app.util.MmkvStore
import com.blankj.utilcode.util.GsonUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.SharingReceivedBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The device shares this account received (ShareDeviceReceivedActivity). A loaded list is also
 * kept under "DEVICE_SHARE_LIST", where ShareDeviceService and ShareDeviceManager read it. Accepting
 * a share reports true or false; a list that cannot be loaded is reported through failResult.
 */
class ShareDeviceReceivedViewModel(application: Application) : BaseLifeViewModel(application) {

    private val receivedList = MutableLiveData<List<SharingReceivedBean>?>()
    private val acceptResult = MutableLiveData<Boolean>()
    private val failResult = MutableLiveData<Throwable?>()

    fun receivedList(): LiveData<List<SharingReceivedBean>?> = receivedList

    fun acceptResult(): LiveData<Boolean> = acceptResult

    fun failResult(): LiveData<Throwable?> = failResult

    fun loadReceivedList() {
        NetworkModule.apiService.getReceivedShareList()
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<SharingReceivedBean>>() {
                override fun onSuccess(response: BaseResponse<List<SharingReceivedBean>>?) {
                    super.onSuccess(response)
                    // An unsuccessful or null response posts null into failResult. Observers must
                    // therefore accept a null Throwable as well as a real error, and the cached
                    // list is left untouched.
                    if (response != null && response.isSuccess) {
                        // Null data counts as an empty list, so the cache is then overwritten with
                        // an empty JSON array.
                        val list = response.data ?: emptyList()
                        // Written before the post, so readers of "DEVICE_SHARE_LIST" never see an
                        // older list than the screen does.
                        MmkvStore.getInstance().putValue("DEVICE_SHARE_LIST", GsonUtils.toJson(list))
                        receivedList.postValue(list)
                    } else {
                        failResult.postValue(null)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    failResult.postValue(e)
                }
            })
    }

    fun acceptShare(id: Long) {
        NetworkModule.apiService.acceptShare(id)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    super.onSuccess(response)
                    // True only for a successful response; any other answer posts false.
                    acceptResult.postValue(response != null && response.isSuccess)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // A thrown error also posts false, so the screen cannot tell it apart from a
                    // refused share.
                    acceptResult.postValue(false)
                }
            })
    }
}
