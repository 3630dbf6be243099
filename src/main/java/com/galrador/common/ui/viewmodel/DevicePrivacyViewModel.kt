/*
 * Neither request is tied to the view model's lifecycle here, and each override handles only the
 * onSuccess path of the base response observer. No code in this view model reacts to an error, so
 * a failed fetch leaves the LiveData unchanged.
 */
package com.galrador.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.matter.ApiService
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.user.PrivacyProtocolBean
import com.galrador.common.bean.user.PrivacyProtocolRequest
import com.galrador.common.utils.RxSchedulerUtils

/**
 * The user's agreements to the device privacy protocols, as the cloud keeps them: each protocol
 * fetched is posted to [getPrivacyProtocolLiveData]; an agreement is sent back with
 * [submitPrivacyProtocol].
 */
class DevicePrivacyViewModel(application: Application) : BaseLifeViewModel(application) {

    private val privacyProtocolLiveData = MutableLiveData<PrivacyProtocolBean>()

    fun getPrivacyProtocolLiveData(): MutableLiveData<PrivacyProtocolBean> = privacyProtocolLiveData

    fun fetchPrivacyProtocol() {
        ApiService.getInstance().getPrivacyProtocol()
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<List<PrivacyProtocolBean>>() {
                override fun onSuccess(response: BaseResponse<List<PrivacyProtocolBean>>) {
                    // Each protocol replaces the value in turn. An observer that is not active
                    // during the loop later sees only the last protocol, and a null data list
                    // posts nothing.
                    response.data?.forEach { privacyProtocolLiveData.value = it }
                }
            })
    }

    fun submitPrivacyProtocol(request: PrivacyProtocolRequest) {
        ApiService.getInstance().updatePrivacyProtocol(request)
            .compose(RxSchedulerUtils.IoMainTransformer())
            .subscribe(object : BaseResponseObserver<Boolean>() {
                // The server's answer is only logged, and the caller gets no result back.
                override fun onSuccess(response: BaseResponse<Boolean>) {
                    XlogLogger.debugTagged(TAG, "submitPrivacyProtocol: ${response.data}")
                }
            })
    }

    companion object {
        private const val TAG = "DevicePrivacyViewModel"
    }
}
