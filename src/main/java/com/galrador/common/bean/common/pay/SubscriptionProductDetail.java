/*
 * Describes a subscription product by productId and offerId, plus a list of SubscriptionPricePhase
 * entries. The list has a getter but no setter, so it stays null unless filled by reflection.
 */
package com.galrador.common.bean.common.pay;

import java.util.List;

public class SubscriptionProductDetail {
    private String productId;
    private String offerId;
    private List<SubscriptionPricePhase> pricePhase;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public List<SubscriptionPricePhase> getPricePhase() {
        return pricePhase;
    }
}
