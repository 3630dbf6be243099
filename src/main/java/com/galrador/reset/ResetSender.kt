package com.galrador.reset

import androidx.lifecycle.LifecycleOwner

/**
 * The device-reset plug-in: sends the reset message for a device and reports back through
 * [Callback]. Implementations are looked up through [ApiClassFactory]; [StubResetSender] answers
 * when none is registered.
 */
interface ResetSender : ResetApi {

    fun sendMessage(sn: String?, owner: LifecycleOwner, callback: Callback)

    fun notifyError(code: Int, sn: String?, callback: Callback)

    fun cancel(sn: String?)

    fun reset()

    fun onDestroy()

    interface Callback {
        fun onComplete()
    }
}
