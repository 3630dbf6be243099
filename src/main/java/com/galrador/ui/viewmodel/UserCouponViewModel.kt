/*
 * requestCouponList first fetches the store sites when none are held. It then picks the site whose
 * appid matches siteId as selectedWebsite and only after that asks for that site's coupons; later
 * calls skip the site request. toRows flattens the coupon answer into title, coupon and empty
 * rows. The available-coupons title takes the selected site's name, so the site must be chosen
 * before toRows runs. Every path that starts with postLoading ends in postIdle. Results are set
 * with setValue, which LiveData only allows on the main thread.
 */
package com.galrador.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.BaseResponseObserver
import com.blankj.utilcode.util.StringUtils
import com.galrador.base.BaseLifeViewModel
import com.galrador.base.http.BaseResponse
import com.galrador.bean.CouponItemBean
import com.galrador.bean.RedeemCouponRequest
import com.galrador.bean.UserCouponBean
import com.galrador.bean.WebSiteBean
import com.galrador.ui.model.UserRepository
import com.galrador.usermoudle.R
import com.rxjava.rxlife.RxLife

/**
 * The coupon page (UserCouponActivity): the store sites, the coupons of the chosen site as list
 * rows (the user's coupons, then those redeemable with points), and redeeming one. A failed coupon
 * request posts null, which the page shows as "no network" while it has no rows.
 */
class UserCouponViewModel(application: Application) : BaseLifeViewModel(application) {

    private val repository = UserRepository()
    private val couponListLiveData = MutableLiveData<List<CouponItemBean>?>()
    private val toastLiveData = MutableLiveData<String>()
    /**
     * Empty until a site request returns sites. It stays empty after a failure or an empty answer,
     * so the next request asks for sites again.
     */
    private var websiteList: List<WebSiteBean?> = emptyList()
    /**
     * Stays a default WebSiteBean until a site matches or the screen sets one. Its website text
     * becomes the country label of the available-coupons title.
     */
    private var selectedWebsite = WebSiteBean()
    /**
     * Only held for the screen; no method here reads it.
     */
    private var siteSelected = false

    fun getCouponListLiveData(): LiveData<List<CouponItemBean>?> = couponListLiveData

    fun getToastLiveData(): LiveData<String> = toastLiveData

    fun isSiteSelected(): Boolean = siteSelected

    fun setSiteSelected(selected: Boolean) {
        siteSelected = selected
    }

    fun getWebsiteList(): List<WebSiteBean?> = websiteList

    fun getSelectedWebsite(): WebSiteBean = selectedWebsite

    fun setSelectedWebsite(website: WebSiteBean) {
        selectedWebsite = website
    }

    /** The store sites (once), then the coupons of the site. */
    fun requestCouponList(siteId: String, showLoading: Boolean) {
        if (showLoading) {
            postLoading()
        }
        // An empty list means the sites are not loaded yet, so they are fetched first and the
        // coupon request follows from their callback.
        if (websiteList.isEmpty()) {
            repository.getWebSites().to(RxLife.to(this)).subscribe({ sites ->
                websiteList = sites
                // When no appid matches, selectedWebsite keeps its previous value. Example: siteId
                // "us" with sites "us" and "de" selects the "us" site.
                sites.firstOrNull { it?.appid == siteId }?.let { selectedWebsite = it }
                requestUserCoupons(siteId)
            }, {
                postIdle()
                // A failed site request skips the coupon request and posts null, the same value as
                // a failed coupon request.
                couponListLiveData.value = null
            })
            return
        }
        requestUserCoupons(siteId)
    }

    private fun requestUserCoupons(siteId: String) {
        repository.getUserCoupons(siteId).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<UserCouponBean>() {
                // A response that is not successful or has no data is posted as null, the same as
                // a thrown error.
                override fun onResponse(response: BaseResponse<UserCouponBean>?) {
                    super.onResponse(response)
                    postIdle()
                    val data = response?.data
                    couponListLiveData.value = if (response != null && response.isSuccess && data != null) toRows(data) else null
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    couponListLiveData.value = null
                }
            })
    }

    /**
     * A refresh always shows loading and reuses the sites already held, so only the coupons are
     * fetched again.
     */
    fun refreshCouponList(siteId: String) {
        requestCouponList(siteId, true)
    }

    fun redeemCoupon(ruleId: String, siteId: String, ruleVersion: String, ruleSiteVersion: String) {
        postLoading()
        repository.redeemCoupon(RedeemCouponRequest(ruleId, siteId, ruleVersion, ruleSiteVersion)).to(RxLife.to(this))
            .subscribe(object : BaseResponseObserver<Any>() {
                override fun onResponse(response: BaseResponse<Any>?) {
                    super.onResponse(response)
                    postIdle()
                    toastLiveData.value = if (response != null && response.isSuccess) {
                        StringUtils.getString(R.string.redeem_successfully)
                    } else {
                        // The cloud's own message is shown when it sends one; otherwise the
                        // generic failure text is used.
                        response?.message ?: StringUtils.getString(R.string.redeem_coupon_failed)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    postIdle()
                    toastLiveData.value = StringUtils.getString(R.string.redeem_coupon_failed)
                }
            })
    }

    /**
     * The whole-number part of an amount as the cloud writes it ("30", "30.00", "$30.5"): digits
     * before the decimal point; 0 when there are none.
     */
    fun parseAmount(amount: String?): Long {
        if (amount.isNullOrEmpty()) return 0
        // Example: "$30.5" gives "$30" before the point, then "30" after filtering, so 30. ".5"
        // leaves no digits.
        val digits = amount.substringBefore('.').filter { it.isDigit() }
        // An empty digit string or one too long for a Long gives null here, which becomes 0.
        return digits.toLongOrNull() ?: 0
    }

    /**
     * Row order: the "my coupon" title and the held coupons (only when there are any), then the
     * always-present redeem title, then either one empty row or the available coupons. Example: 2
     * held and 0 available gives 5 rows.
     */
    private fun toRows(data: UserCouponBean): List<CouponItemBean> {
        val rows = ArrayList<CouponItemBean>()
        val held = data.userCoupons.orEmpty()
        if (held.isNotEmpty()) {
            rows.add(CouponItemBean(CouponItemBean.ITEM_TITLE).apply {
                itemTitle = StringUtils.getString(R.string.my_coupon)
            })
            // An expired status gives the expired row type; any other status gives the ordinary
            // user-coupon row.
            held.forEach { coupon ->
                val type = if (coupon.status == UserCouponBean.STATUS_EXPIRED) CouponItemBean.ITEM_COUPON_EXPIRED
                else CouponItemBean.ITEM_COUPON_USER
                rows.add(toItem(type, coupon))
            }
        }
        rows.add(CouponItemBean(CouponItemBean.ITEM_TITLE).apply {
            itemTitle = StringUtils.getString(R.string.redeem_coupon_list_title)
            isShowCountry = true
            couponCountryText = selectedWebsite.website ?: ""
        })
        val available = data.availableCoupons.orEmpty()
        if (available.isEmpty()) {
            rows.add(CouponItemBean(CouponItemBean.ITEM_COUPON_EMPTY))
        } else {
            available.forEach { coupon ->
                rows.add(toItem(CouponItemBean.ITEM_COUPON_AVAILABLE, coupon).apply {
                    // Redeemable when the user's points cover the coupon's cost. Example: 500
                    // points makes a 500-point coupon redeemable but not a 501-point one.
                    isCanRedeem = data.points >= coupon.point
                })
            }
        }
        return rows
    }

    /**
     * Copies the coupon's fields onto a row of the given type, with the point cost turned into
     * text.
     */
    private fun toItem(type: Int, coupon: UserCouponBean.CouponBean): CouponItemBean {
        return CouponItemBean(type).apply {
            couponName = coupon.name
            couponDesc = coupon.description
            couponValue = coupon.value
            couponCurrency = coupon.currency
            couponPoint = coupon.point.toString()
            couponTipText = coupon.tip
            couponCodeText = coupon.code
            couponStatus = coupon.status
            couponStatusText = coupon.statusText
            discountType = coupon.discountType
            // Any non-null discount type other than "fixed_amount" counts as a discount; a null
            // type does not.
            isDiscount = coupon.discountType != null && coupon.discountType != "fixed_amount"
            ruleId = coupon.ruleId
            ruleVersion = coupon.ruleVersion
            ruleSiteVersion = coupon.ruleSiteVersion
            goodsId = coupon.goodsId
            goodsSite = coupon.goodsSite
            goodsTitle = coupon.goodsTitle
            website = coupon.website
            expiredTip = coupon.expiredTip
            prerequisite = coupon.prerequisite
            prerequisiteRange = coupon.prerequisiteRange
            limitPurchaseTip = coupon.limitPurchaseTip
            updateTime = coupon.updateTime
        }
    }
}
