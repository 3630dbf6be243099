/*
 * On each timer emission, asks QrCodeVerifyActivity to show the reset result; the emitted value
 * goes unused.
 */
package com.galrador.common.ble.reset

import io.reactivex.rxjava3.functions.Consumer

 class TimerConsumer(val activity: QrCodeVerifyActivity) : Consumer<Long> {
    override fun accept(t: Long) {
        onTick(t)
    }

    fun onTick(it: Long) {
        activity.showResetResult()
    }
}
