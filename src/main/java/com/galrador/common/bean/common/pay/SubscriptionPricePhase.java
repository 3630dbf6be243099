/*
 * Holds one formattedPrice string with a getter and no setter.
 */
package com.galrador.common.bean.common.pay;

public class SubscriptionPricePhase {
    private String formattedPrice;

    public String getFormattedPrice() {
        return formattedPrice;
    }
}
