package com.galrador.common.pay

/**
 * How a purchase started with [PayClient.startPay] ended.
 */
interface PayCallback {
    fun onPaySuccess()

    fun onPayError(errorCode: Int, errorMsg: String)
}
