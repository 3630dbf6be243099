/*
 * Selects subscription product details by whether they carry an offer id.
 */
package subscription

import com.galrador.common.bean.common.pay.SubscriptionProductDetail

object SubscriptionUtil {

    // Products that carry no offer id
    fun getProductsWithoutOffer(productList: List<SubscriptionProductDetail>): List<SubscriptionProductDetail> {
        return productList.filter { it.offerId.isNullOrEmpty() }
    }

    fun getOfferIds(productId: String, productList: List<SubscriptionProductDetail>): List<String?> {
        // Entries with a null or empty offerId are dropped, so no item is null despite the type.
        // Duplicates keep list order.
        return productList.filter { it.productId == productId && !it.offerId.isNullOrEmpty() }
            .map {
                it.offerId
            }

    }

}
