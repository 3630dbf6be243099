/*
 * Holds the listener that PayClient.queryProducts reports to; queryProducts calls only onError,
 * passing BILLING_UNAVAILABLE (3), and neither result method.
 */
package com.galrador.common.pay

import com.galrador.common.bean.common.pay.SubscriptionProductDetail

/**
 * Listeners of [PayClient]'s product queries.
 */
object PayListeners {

    interface ProductQueryCallback {
        fun onError(error_code: Int)

        fun onProductResult(detail: SubscriptionProductDetail)

        fun onAllResult(detailList: List<@JvmSuppressWildcards SubscriptionProductDetail>)
    }
}
