/*
 * Exposes the token service's web site, points, points task and coupon requests as Observables.
 * All calls except getPointsTasks apply RxSchedulerUtils.IoMainTransformer. getWebSites and
 * getPointsTasks unwrap the response into a plain list. The other methods hand back the raw
 * BaseResponse, leaving callers to check isSuccess and read data.
 */
package com.galrador.ui.model

import com.galrador.base.http.BaseResponse
import com.galrador.bean.PointsTaskBean
import com.galrador.bean.RuleWebSiteRequest
import com.galrador.bean.UserPointDetailBean
import com.galrador.bean.UserPointsRecordBean
import com.galrador.bean.WebSiteBean
import com.galrador.bean.UserCouponBean
import com.galrador.bean.RedeemCouponRequest
import com.galrador.common.utils.RxSchedulerUtils
import io.reactivex.rxjava3.core.Observable
import app.module.NetworkModule

class UserRepository {

    fun getWebSites(): Observable<List<WebSiteBean?>> {
        return NetworkModule.tokenService.getRuleWebSites(RuleWebSiteRequest()).compose(RxSchedulerUtils.IoMainTransformer()).map {
            response: BaseResponse<List<WebSiteBean>>? ->
            if (response != null && response.isSuccess) {
                response.data as List<WebSiteBean>
            } else {
                ArrayList()
            }
        }
    }

    fun getUserPointDetail(): Observable<BaseResponse<UserPointDetailBean>> {
        return NetworkModule.tokenService.getUserPointDetail()
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    /**
     * One page of the points records (raw response, like getUserPointDetail).
     */
    fun getUserPointsRecords(page: Int, size: Int): Observable<BaseResponse<UserPointsRecordBean>> {
        return NetworkModule.tokenService.getUserPointsRecords(page, size)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    /** The coupons of the store site (raw response, like getUserPointDetail). */
    fun getUserCoupons(siteId: String): Observable<BaseResponse<UserCouponBean>> {
        return NetworkModule.tokenService.getUserCoupons(siteId)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    /**
     * The reply body is typed Any, so callers can only look at the response status, not a typed
     * payload.
     */
    fun redeemCoupon(request: RedeemCouponRequest): Observable<BaseResponse<Any>> {
        return NetworkModule.tokenService.redeemCoupon(request)
            .compose(RxSchedulerUtils.IoMainTransformer())
    }

    fun getPointsTasks(): Observable<List<PointsTaskBean>> {
        // No IoMainTransformer is applied here, so the subscriber decides which schedulers the
        // request and result use.
        return NetworkModule.tokenService.getPointsTaskList().map { userResponse: BaseResponse<List<PointsTaskBean>>? ->
            if (userResponse != null && userResponse.isSuccess) {
                userResponse.data as List<PointsTaskBean>
            } else {
                ArrayList()
            }
        }
    }

    companion object {
        private val TAG = javaClass.simpleName
    }
}
