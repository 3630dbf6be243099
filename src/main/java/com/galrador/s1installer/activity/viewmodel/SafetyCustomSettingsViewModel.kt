package com.galrador.s1installer.activity.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import belveria.FeedUpperLimitUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.common.databus.MultiConnectManager
import com.galrador.s1installer.bean.SafetyDetailBean
import com.galrador.s1installer.bean.SafetyParamsCheckReqBean
import com.galrador.s1installer.bean.SafetyParamsCheckResBean
import com.rxjava.rxlife.RxLife
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The custom grid-code (safety) settings of a JT303 system: the cloud's parameter groups of the
 * system's grid code with their current values, the cloud's check of the values the installer
 * changed, and whether anything is changed.
 */
class SafetyCustomSettingsViewModel(application: Application) : BaseLifeViewModel(application) {

    /** Whether the installer changed at least one parameter. */
    var hasChange = false
        private set

    /** The parameter groups of the system's grid code (null when they could not be loaded). */
    val safetyDetail = MutableLiveData<SafetyDetailBean?>()

    /** The cloud's check of the changed values: empty when all pass, null when the check failed. */
    val checkResults = MutableLiveData<List<SafetyParamsCheckResBean>?>()

    /** The key (BLE address or SN) of each link to the system that comes up. */
    val connectedState = MutableLiveData<String>()

    private val connectListener = object : MultiConnectManager.MultiConnectListener {
        override fun onDeviceConnected(connectType: Int, key: String) {
            connectedState.postValue(key)
        }

        override fun onDeviceDisconnected(connectType: Int, reason: Int, key: String) {
        }
    }

    init {
        MultiConnectManager.addConnectStateListener(connectListener)
    }

    fun setChanged(changed: Boolean) {
        hasChange = changed
    }

    /** Loads the parameter groups of the grid code of the system [sn]. */
    fun loadDetail(sn: String?) {
        ApiClientFactory.createApi().getSafetyDetail(sn)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<SafetyDetailBean>() {
                override fun onResponse(baseResponse: BaseResponse<SafetyDetailBean>?) {
                    safetyDetail.postValue(if (baseResponse?.isSuccess == true) baseResponse.data else null)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "loadDetail: ${e.message}")
                    safetyDetail.postValue(null)
                }
            })
    }

    /** Loads the feed-in power limits the rows of the system [sn] check their values against. */
    fun loadParams(sn: String?) {
        FeedUpperLimitUtils.getFeedUpperLimitList(false) {
            XlogLogger.debugTagged(TAG, "loadParams: sn = $sn feed upper limits = ${it?.size}")
        }
    }

    /** Has the cloud check the changed values of [req]. */
    fun checkParams(req: SafetyParamsCheckReqBean) {
        ApiClientFactory.createApi().checkSafetyParams(req)
            .subscribeOn(Schedulers.io())
            .to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<List<SafetyParamsCheckResBean>>() {
                override fun onResponse(baseResponse: BaseResponse<List<SafetyParamsCheckResBean>>?) {
                    checkResults.postValue(if (baseResponse?.isSuccess == true) baseResponse.data ?: emptyList() else null)
                }

                override fun onError(e: Throwable) {
                    XlogLogger.errorTagged(TAG, "checkParams: ${e.message}")
                    checkResults.postValue(null)
                }
            })
    }

    override fun onCleared() {
        MultiConnectManager.removeConnectStateListener(connectListener)
        super.onCleared()
    }

    companion object {
        private const val TAG = "SafetyCustomSettingsVM"
    }
}
