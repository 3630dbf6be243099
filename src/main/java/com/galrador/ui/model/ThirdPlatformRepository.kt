/*
 * Forwards third-party platform linking requests to the profile service and returns its RxJava
 * observables untouched. Bind and unbind wrap their id in request objects, while the lookup calls
 * pass their id straight through. The ids are Long for bind, support and unbind but String for
 * verification, links and detail, so callers must supply the matching form.
 */
package com.galrador.ui.model

import app.module.ServiceModule
import com.galrador.base.http.BaseResponse
import com.galrador.bean.ThirdPlatformBean
import com.galrador.bean.ThirdPlatformBindRequest
import com.galrador.bean.ThirdPlatformDetailBean
import com.galrador.bean.ThirdPlatformLinkBean
import com.galrador.bean.ThirdPlatformSupportBean
import com.galrador.bean.ThirdPlatformUnBindRequest
import com.galrador.bean.ThirdPlatformUrlBean
import io.reactivex.rxjava3.core.Observable

/**
 * Every call dereferences ServiceModule.provideProfileService() with !!, so a missing service throws
 * NullPointerException at call time instead of producing a failed response.
 */
class ThirdPlatformRepository {

    fun bindThirdPlatform(id: Long, platformName: String): Observable<BaseResponse<ThirdPlatformUrlBean>> {
        return ServiceModule.provideProfileService()!!.bindThirdPlatform(ThirdPlatformBindRequest(id, platformName))
    }

    /**
     * Takes a String id, unlike the Long id of bindThirdPlatform, so a caller holding a Long must
     * convert it before calling.
     */
    fun verifyThirdPlatformBinding(id: String): Observable<BaseResponse<Boolean>> {
        return ServiceModule.provideProfileService()!!.verifyThirdPlatformBinding(id)
    }

    fun getPlatformLinks(
        id: String
    ): Observable<BaseResponse<ArrayList<ThirdPlatformLinkBean>>> {
        return ServiceModule.provideProfileService()!!.getPlatformLinks(id)
    }

    fun getThirdPlatformDetail(
        id: String
    ): Observable<BaseResponse<ThirdPlatformDetailBean>> {
        return ServiceModule.provideProfileService()!!.getThirdPlatformDetail(id)
    }

    /**
     * The only call without parameters, so it lists platforms with no id filter.
     */
    fun getThirdPlatforms(): Observable<BaseResponse<ArrayList<ThirdPlatformBean>>> {
        return ServiceModule.provideProfileService()!!.getThirdPlatforms()
    }

    fun getPlatformSupport(
        id: Long
    ): Observable<BaseResponse<ArrayList<ThirdPlatformSupportBean>>> {
        return ServiceModule.provideProfileService()!!.getPlatformSupport(id)
    }

    /**
     * Wraps only the id in ThirdPlatformUnBindRequest, so unlike bindThirdPlatform no platform
     * name is sent.
     */
    fun unbindThirdPlatform(id: Long): Observable<BaseResponse<Boolean>> {
        return ServiceModule.provideProfileService()!!.unbindThirdPlatform(ThirdPlatformUnBindRequest(id))
    }
}
