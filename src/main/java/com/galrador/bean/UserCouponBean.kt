package com.galrador.bean

/**
 * The coupons of one store site (AuthApi.getUserCoupons): the user's points, the coupons the user
 * holds (with their codes) and those that can be redeemed with points.
 */
class UserCouponBean {
    var points: Long = 0
    var userCoupons: List<CouponBean>? = null
    var availableCoupons: List<CouponBean>? = null

    /** One coupon; status [STATUS_EXPIRED] marks a held coupon that can no longer be used. */
    class CouponBean {
        var ruleId: String? = null
        var ruleVersion: String? = null
        var ruleSiteVersion: String? = null
        var name: String? = null
        var description: String? = null
        var value: String? = null
        var currency: String? = null
        var discountType: String? = null
        var point: Long = 0
        var code: String? = null
        var status: Int = 0
        var statusText: String? = null
        var tip: String? = null
        var website: String? = null
        var goodsId: String? = null
        var goodsSite: String? = null
        var goodsTitle: String? = null
        var expiredTip: String? = null
        var prerequisite: String? = null
        var prerequisiteRange: String? = null
        var limitPurchaseTip: String? = null
        var updateTime: Long = 0
    }

    companion object {
        const val STATUS_EXPIRED = 1
    }
}

/** Redeems the coupon of a rule (version and site version as listed) at a store site. */
data class RedeemCouponRequest(
    val ruleId: String,
    val siteId: String,
    val ruleVersion: String,
    val ruleSiteVersion: String
)
