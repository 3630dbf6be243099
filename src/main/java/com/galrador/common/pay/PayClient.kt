package com.galrador.common.pay

import android.app.Activity

/**
 * Stand-in for the app's Google Play billing client (Play billing is not rebuilt here): no store
 * is connected, so a product query answers that billing is unavailable and a purchase ends
 * unpaid with the same code. The H5 pages' subscription flow runs against it unchanged.
 */
object PayClient {

    /** Play billing's BillingResponseCode.BILLING_UNAVAILABLE. */
    const val BILLING_UNAVAILABLE = 3

    private var paying = false

    /**
     * Looks up the subscription products of [groupId] ([type] 1: subscriptions).
     */
    fun queryProducts(activity: Activity, type: Int, groupId: String, productId: String,
                      callback: PayListeners.ProductQueryCallback) {
        callback.onError(BILLING_UNAVAILABLE)
    }

    /**
     * Starts buying [productId] of [groupId] (with an optional [discountId]) for the SIM [iccid]
     * of device [sn]. One purchase at a time, until [reset].
     */
    fun startPay(activity: Activity, groupId: String, productId: String, discountId: String,
                 iccid: String, sn: String, callback: PayCallback) {
        if (paying) {
            return
        }
        paying = true
        callback.onPayError(BILLING_UNAVAILABLE, "")
    }

    /** Ends the purchase in progress, so another can start. */
    fun reset() {
        paying = false
    }

    /** Lets go of the store connection when the page closes. */
    fun release() {
        paying = false
    }
}
