package com.galrador.common.ble.reset

import app.util.XlogLogger
import com.galrador.DensityUtil
import com.galrador.common.R
import com.galrador.common.utils.ToastUtils2
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class UnbindFailedAction(val activity: QrCodeVerifyActivity) : () -> Unit {

    override fun invoke() {
        XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "unBind Failed")
        // Posted to the activity handler so the reset runs on that handler's thread rather than
        // the caller's.
        QrCodeVerifyActivity.handler(activity).post {
            scheduleIdleReset(activity)
        }
    }

    class RxErrorLogger(private val activity: QrCodeVerifyActivity) : Consumer<Any> {
        override fun accept(t: Any) {
            val throwable = t as Throwable
            XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "Rxjava error")
        }
    }

    class EnterSnFailToast(private val activity: QrCodeVerifyActivity) : Consumer<Any> {

        override fun accept(t: Any) {
            val result = (t as Number).toLong()
            showEnterSnFailToast(result)
        }

        private fun showEnterSnFailToast(result: Long) {
            val enterSnFail = activity.getString(R.string.switch_reset_enter_sn_fail)
            ToastUtils2.showShort(enterSnFail)
        }
    }

    companion object {
        @JvmStatic
        fun scheduleIdleReset(activity: QrCodeVerifyActivity) {
            // The view model returns to idle and the in-progress flag clears before the user is
            // told.
            QrCodeVerifyActivity.viewModel(activity).postIdle()
            QrCodeVerifyActivity.viewModel(activity).resetInProgress().postValue(false)
            // This one-value stream only moves the toast onto the main thread; the emitted 1L is
            // never shown.
            val subscribe = Observable.just(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    EnterSnFailToast(
                        activity
                    ),
                    RxErrorLogger(
                        activity
                    )
                )
            // Kept with the activity's disposables so the pending toast is disposed along with
            // them.
            DensityUtil.addDisposable(subscribe, QrCodeVerifyActivity.disposables(activity))
        }
    }
}
