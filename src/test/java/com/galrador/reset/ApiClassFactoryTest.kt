/*
 * Before anything is registered for ResetService, createApi returns a StubResetSender; once
 * register maps it to RecordingSender, the same call returns that class instead, so the two checks
 * must run in this order.
 */
package com.galrador.reset

import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClassFactoryTest {

    class RecordingSender : ResetSender {
        /**
         * sendMessage completes at once; every other member does nothing.
         */
        override fun sendMessage(sn: String?, owner: LifecycleOwner, callback: ResetSender.Callback) = callback.onComplete()
        override fun notifyError(code: Int, sn: String?, callback: ResetSender.Callback) {}
        override fun cancel(sn: String?) {}
        override fun reset() {}
        override fun onDestroy() {}
    }

    @Test
    fun unregisteredApiGetsTheStubAndARegisteredOneItsOwnClass() {
        assertTrue(ApiClassFactory.createApi<ResetService>(ResetService::class) is StubResetSender)
        ApiClassFactory.register(ResetService::class, RecordingSender::class.java)
        assertTrue(ApiClassFactory.createApi<ResetService>(ResetService::class) is RecordingSender)
    }
}
