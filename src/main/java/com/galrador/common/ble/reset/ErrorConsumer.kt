/*
 * Acts as the RxJava error handler for QrCodeVerifyActivity, logging each received throwable as
 * one fixed debug message under the activity's tag.
 */
package com.galrador.common.ble.reset

import app.util.XlogLogger
import io.reactivex.rxjava3.functions.Consumer

 class ErrorConsumer(val activity: QrCodeVerifyActivity) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logError(it)
    }

    fun logError(it: Throwable) {
        XlogLogger.debugTagged(activity.TAG, "Rxjava error")
    }
}
