/*
 * Every method wraps one ThirdPlatformRepository call on the io scheduler. Each call is bound by
 * RxLife to the LifecycleOwner the screen passes, not to this view model, so a request ends with
 * the screen that made it. Results come back through postValue. The platform list keeps its last
 * value when a load fails. The link and support lists fall back to an empty list on an
 * unsuccessful answer. bind posts the returned URL bean or null, and unbind posts true only when
 * the cloud confirms with a true result.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.ThirdPlatformBean
import com.galrador.bean.ThirdPlatformLinkBean
import com.galrador.bean.ThirdPlatformSupportBean
import com.galrador.bean.ThirdPlatformUrlBean
import com.galrador.ui.model.ThirdPlatformRepository
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The third-party platforms (ThirdPlatformActivity) and one platform's links, supported products,
 * bind and unbind (ThirdPlatformLinkActivity, ThirdPlatformLinkSuccessActivity).
 */
class ThirdPlatformViewModel(application: Application) : BaseLifeViewModel(application) {

    private val repository = ThirdPlatformRepository()
    private val platformList = MutableLiveData<ArrayList<ThirdPlatformBean>>()
    /**
     * Public and mutable, unlike platformList, so the link screens observe these fields directly.
     */
    val linkList = MutableLiveData<ArrayList<ThirdPlatformLinkBean>>()
    val supportList = MutableLiveData<ArrayList<ThirdPlatformSupportBean>>()
    val bindUrl = MutableLiveData<ThirdPlatformUrlBean?>()
    val unbindResult = MutableLiveData<Boolean>()

    fun getPlatformList(): LiveData<ArrayList<ThirdPlatformBean>> = platformList

    fun loadPlatforms(owner: LifecycleOwner) {
        repository.getThirdPlatforms().subscribeOn(Schedulers.io()).to(RxLife.to(owner))
            .subscribe(object : BaseResponseObserver<ArrayList<ThirdPlatformBean>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ThirdPlatformBean>>?) {
                    super.onSuccess(response)
                    if (response != null && response.isSuccess && response.data != null) {
                        // An unsuccessful answer or missing data posts nothing, leaving the
                        // previous platform list in place.
                        platformList.postValue(response.data)
                    }
                }
            })
    }

    fun loadLinks(owner: LifecycleOwner, id: Long) {
        // The platform id goes to this call as a string; the other repository calls take it as a
        // Long.
        repository.getPlatformLinks(id.toString()).subscribeOn(Schedulers.io()).to(RxLife.to(owner))
            .subscribe(object : BaseResponseObserver<ArrayList<ThirdPlatformLinkBean>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ThirdPlatformLinkBean>>?) {
                    super.onSuccess(response)
                    // An unsuccessful answer posts an empty list so the screen can clear its rows.
                    // There is no onFailure override here, so a thrown error posts nothing from
                    // this observer.
                    linkList.postValue(if (response != null && response.isSuccess && response.data != null) response.data else ArrayList())
                }
            })
    }

    fun loadSupports(owner: LifecycleOwner, id: Long) {
        repository.getPlatformSupport(id).subscribeOn(Schedulers.io()).to(RxLife.to(owner))
            .subscribe(object : BaseResponseObserver<ArrayList<ThirdPlatformSupportBean>>() {
                override fun onSuccess(response: BaseResponse<ArrayList<ThirdPlatformSupportBean>>?) {
                    super.onSuccess(response)
                    // Same rule as the links: an unsuccessful answer or no data posts an empty
                    // list, and a thrown error posts nothing.
                    supportList.postValue(if (response != null && response.isSuccess && response.data != null) response.data else ArrayList())
                }
            })
    }

    fun bind(owner: LifecycleOwner, id: Long, platformName: String) {
        repository.bindThirdPlatform(id, platformName).subscribeOn(Schedulers.io()).to(RxLife.to(owner))
            .subscribe(object : BaseResponseObserver<ThirdPlatformUrlBean>() {
                override fun onSuccess(response: BaseResponse<ThirdPlatformUrlBean>?) {
                    super.onSuccess(response)
                    // A successful answer with null data also posts null, so the screen sees it
                    // exactly like a failure.
                    bindUrl.postValue(if (response != null && response.isSuccess) response.data else null)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // Null on a thrown error, matching the unsuccessful case above.
                    bindUrl.postValue(null)
                }
            })
    }

    fun unbind(owner: LifecycleOwner, id: Long) {
        repository.unbindThirdPlatform(id).subscribeOn(Schedulers.io()).to(RxLife.to(owner))
            .subscribe(object : BaseResponseObserver<Boolean>() {
                override fun onSuccess(response: BaseResponse<Boolean>?) {
                    super.onSuccess(response)
                    // Comparing with true also covers null data: a successful answer whose data is
                    // null posts false.
                    unbindResult.postValue(response != null && response.isSuccess && response.data == true)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    unbindResult.postValue(false)
                }
            })
    }
}
