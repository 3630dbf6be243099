package com.galrador.common.bean.common.pay;

public class SubscriptionPricePhase {
}
