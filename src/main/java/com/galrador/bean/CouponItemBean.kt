/*
 * Holds the display data for one row of a multi-type coupon list. The adapter reads itemType,
 * which just returns the layoutType given at construction, to choose the row layout, so layoutType
 * should be one of the ITEM_ constants in the companion. Every other field is a mutable property
 * that starts as an empty string, false or 0 and is filled in after construction.
 */
package com.galrador.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * layoutType is a var, so changing it after the row is shown changes the itemType the adapter sees
 * the next time it reads it.
 */
class CouponItemBean(var layoutType :Int) :MultiItemEntity{
    var itemTitle : String? =""
    var couponName : String?=""
    var couponDesc : String?=""
    var couponValue : String?=""
    var couponPoint : String?=""
    var couponTipText : String?=""
    var couponCodeText : String?=""
    var couponCountryText : String ?=""
    var isShowCountry = false
    var isCanRedeem  : Boolean?=false
    var couponStatus : Int?=0
    var couponStatusText : String?=""
    var couponCurrency :String?=""
    var isDiscount = false

    var discountType : String?=""
    var ruleId : String?=""
    var goodsId : String?=""
    var goodsSite : String?=""
    var goodsTitle : String?=""
    var website : String?=""
    var expiredTip : String?=""
    var prerequisite : String?=""
    var prerequisiteRange:String?=""
    var limitPurchaseTip:String?=""
    var updateTime : Long =0
    var ruleVersion : String?=""
    var ruleSiteVersion :String?=""
    companion object{
         /**
          * These are distinct values from 1 to 5 for layoutType, one per row layout.
          */
         const val ITEM_TITLE = 1
         const val ITEM_COUPON_USER = 2
         const val ITEM_COUPON_AVAILABLE = 3
         const val ITEM_COUPON_EXPIRED = 4
         const val ITEM_COUPON_EMPTY = 5 //兑换记录无数据
    }
    override val itemType: Int
        get() = layoutType

    /**
     * Prints layoutType and every property, for logging.
     */
    override fun toString(): String {
        return "CouponItemBean(layoutType=$layoutType, itemTitle=$itemTitle, couponName=$couponName, couponDesc=$couponDesc, couponValue=$couponValue, couponPoint=$couponPoint, couponTipText=$couponTipText, couponCodeText=$couponCodeText, couponCountryText=$couponCountryText, isShowCountry=$isShowCountry, isCanRedeem=$isCanRedeem, couponStatus=$couponStatus, couponStatusText=$couponStatusText, couponCurrency=$couponCurrency, isDiscount=$isDiscount, discountType=$discountType, ruleId=$ruleId, goodsId=$goodsId, goodsSite=$goodsSite, goodsTitle=$goodsTitle, website=$website, expiredTip=$expiredTip, prerequisite=$prerequisite, prerequisiteRange=$prerequisiteRange, limitPurchaseTip=$limitPurchaseTip, updateTime=$updateTime, ruleVersion=$ruleVersion, ruleSiteVersion=$ruleSiteVersion)"
    }


}
