package com.galrador.s1installer.activity.settings.reset

import androidx.lifecycle.LifecycleOwner
import api.BaseResponseObserver
import app.api.ApiClientFactory
import app.util.XlogLogger
import com.galrador.base.http.BaseResponse
import com.galrador.reset.ResetSender
import com.galrador.s1installer.bean.ResetSysReq
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The installer's reset sender (registered for ResetService before the reset entry opens): asks the
 * cloud to clear all of the system's settings, as the installer's own reset page does with its
 * "clear all settings" type, and completes once the cloud has answered.
 */
class InstallResetImpl : ResetSender {

    private var request: BaseResponseObserver<Any>? = null

    override fun sendMessage(sn: String?, owner: LifecycleOwner, callback: ResetSender.Callback) {
        cancel(sn)
        val observer = object : BaseResponseObserver<Any>() {
            override fun onResponse(baseResponse: BaseResponse<Any>) {
                XlogLogger.debugTagged(TAG, "sendMessage: sn = $sn code = ${baseResponse.code}")
                callback.onComplete()
            }

            override fun onError(e: Throwable) {
                XlogLogger.errorTagged(TAG, "sendMessage: sn = $sn ${e.message}")
                callback.onComplete()
            }
        }
        request = observer
        ApiClientFactory.createApi().cleanData(ResetSysReq(sn, RESET_TYPE_ALL))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    override fun notifyError(code: Int, sn: String?, callback: ResetSender.Callback) {
        XlogLogger.errorTagged(TAG, "notifyError: code = $code sn = $sn")
        callback.onComplete()
    }

    override fun cancel(sn: String?) {
        request?.dispose()
        request = null
    }

    override fun reset() {
        cancel(null)
    }

    override fun onDestroy() {
        cancel(null)
    }

    private companion object {
        const val TAG = "InstallResetImpl"

        /** The reset page's "clear all settings" type (S1DeviceResetActivity). */
        const val RESET_TYPE_ALL = 3
    }
}
