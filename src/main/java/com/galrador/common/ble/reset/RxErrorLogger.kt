/*
 * Rx error consumer that logs a fixed message under the activity's log tag; input must be a
 * Throwable.
 */
package com.galrador.common.ble.reset

import app.util.XlogLogger
import io.reactivex.rxjava3.functions.Consumer

class RxErrorLogger(private val activity: QrCodeVerifyActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        XlogLogger.debugTagged(QrCodeVerifyActivity.logTag(activity), "Rxjava error")
    }
}
