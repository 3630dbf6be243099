package com.galrador.common.ble.reset

import android.os.Handler
import android.view.View
import com.galrador.DensityUtil
import app.util.XlogLogger
import function.NullaryFunction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class UnbindFailedAction(private val activity: ScanQrCodeActivity) : NullaryFunction<kotlin.Unit?> {
    override fun invoke() {
        val handler: Handler = activity.mHandler
        // Posted so the view and view-model updates run on the handler's looper thread, not the
        // caller's.
        handler.post(Runnable { handleUnbindFailed(activity) })
    }


    class ErrorConsumer(val activity: ScanQrCodeActivity) : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            logError(it)
        }

        /**
         * Only a fixed message is logged; the throwable's details are dropped.
         */
        fun logError(it: Throwable) {
            XlogLogger.debugTagged(activity.TAG, "Rxjava error")
        }
    }

    class TimerConsumer(val activity: ScanQrCodeActivity) : Consumer<Long> {
        override fun accept(t: Long) {
            onTick(t)
        }

        fun onTick(it: Long) {
            activity.showResetResult()
        }
    }

    companion object {
        private fun handleUnbindFailed(activity: ScanQrCodeActivity) {
            XlogLogger.debugTagged(activity.TAG, "unBind Failed")
            activity.getLoadingView()?.visibility = View.GONE
            activity.mViewModel.getLoadingState().postValue(false)
            activity.mViewModel.setUnbindFailed(true)
            // Emits a single value, so showResetResult runs once on the main thread, after the
            // failure state above is set.
            val c: Disposable = Observable.just(1L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    TimerConsumer(activity),
                    ErrorConsumer(activity)
                )
            // Added to the activity's composite so this subscription is disposed along with the
            // others.
            DensityUtil.addTo(c, activity.mCompositeDisposable)
        }
    }
}
