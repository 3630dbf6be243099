package com.galrador.matter.client

/**
 * Hears the failures of a Matter client step, with a MatterErrorCodes code.
 */
fun interface ClientErrorCallback {
    fun onError(errorCode: Long, throwable: Throwable)
}
