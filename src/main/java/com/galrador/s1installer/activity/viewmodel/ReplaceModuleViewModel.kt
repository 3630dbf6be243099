package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.s1installer.bean.ModuleReplaceReqBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The replace screens (ReplaceInverterActivity): the old and new SN scans and the cloud's module
 * replace request, whose answer code (0 success) is posted to [replaceResult].
 */
class ReplaceModuleViewModel(application: Application) : BaseLifeViewModel(application) {

    private val TAG = "ReplaceModuleViewModel"

    /** Request codes of the scan screen, for the old and the new SN field. */
    val oldSnRequestCode = 1001
    val newSnRequestCode = 1002

    /** The request code of the scan in progress (kept across the permission settings page). */
    var requestCode = 0

    /** The checked transfer-data option (the radio button's id). */
    var selectedModeId = 0

    /** The answer code of the replace request; RESULT_FAILED when it could not be sent. */
    val replaceResult = MutableLiveData<Int>()

    fun selectMode(checkedId: Int) {
        selectedModeId = checkedId
    }

    fun submitReplace(reqBean: ModuleReplaceReqBean) {
        XlogLogger.debugTagged(TAG, "submitReplace: reqBean = $reqBean")
        postLoading()
        ApiClientFactory.createApi().replaceModule(reqBean)
            .subscribeOn(Schedulers.io()).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    postIdle()
                    replaceResult.postValue(response.code)
                }

                override fun onFailure(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "submitReplace: ${e.message}")
                    postIdle()
                    replaceResult.postValue(RESULT_FAILED)
                }
            })
    }

    companion object {
        /** The request did not reach the cloud. */
        const val RESULT_FAILED = -1
    }
}
