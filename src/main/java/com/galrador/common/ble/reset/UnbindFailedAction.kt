/*
 * Handles a failed unbind by posting an idle reset onto the activity's handler. The reset hides
 * the loading view, returns the view model to idle, clears the in-progress flag and records the
 * failure. It then pushes one value through an io-to-main Rx chain whose nested consumers show the
 * failure toast and reset result, or log an error. The subscription joins the activity's
 * disposables.
 */
package com.galrador.common.ble.reset

import android.view.View
import app.util.XlogLogger
import com.galrador.addDisposable
import com.galrador.common.R
import com.galrador.common.utils.ToastUtils2
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class UnbindFailedAction(val activity: QrCodeVerifyActivity) : () -> Unit {

    override fun invoke() {
        XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "unBind Failed")
        // Posting runs the reset from the handler's queue rather than inside invoke itself.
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

    /**
     * Nested variant that, unlike the top-level EnterSnFailToast, also shows the reset result
     * after the toast.
     */
    class EnterSnFailToast(private val activity: QrCodeVerifyActivity) : Consumer<Any> {

        override fun accept(t: Any) {
            val result = (t as Number).toLong()
            showEnterSnFailToast(result)
        }

        private fun showEnterSnFailToast(result: Long) {
            val enterSnFail = activity.getString(R.string.switch_reset_enter_sn_fail)
            ToastUtils2.showShort(enterSnFail)
            activity.showResetResult()
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method on UnbindFailedAction for Java callers.
         */
        @JvmStatic
        fun scheduleIdleReset(activity: QrCodeVerifyActivity) {
            // The view model returns to idle, the in-progress flag clears and the failure is
            // recorded before the user is told.
            activity.getLoadingView()?.visibility = View.GONE
            QrCodeVerifyActivity.viewModel(activity).postIdle()
            QrCodeVerifyActivity.viewModel(activity).resetInProgress().postValue(false)
            QrCodeVerifyActivity.viewModel(activity).setUnbindFailed(true)
            // This one-value stream only moves the toast and the reset result onto the main
            // thread; the emitted 1L is never shown.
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
            // The subscription is handed to the activity's disposables container so its lifetime
            // follows that container.
            subscribe.addDisposable(QrCodeVerifyActivity.disposables(activity))
        }
    }
}
