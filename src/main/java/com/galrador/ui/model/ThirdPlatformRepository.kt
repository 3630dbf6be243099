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
import lh.g0_2

/**
 * Every call dereferences ServiceModule.getService() with !!, so a missing service throws
 * NullPointerException at call time instead of producing a failed response.
 */
class ThirdPlatformRepository {

    fun bindThirdPlatform(id: Long, platformName: String): g0_2<BaseResponse<ThirdPlatformUrlBean>> {
        return ServiceModule.getService()!!.bindThirdPlatform(ThirdPlatformBindRequest(id, platformName))
    }

    /**
     * Ids are String in these calls but Long in bind, support and unbind, so callers must convert
     * between the two forms.
     */
    fun verifyThirdPlatformBinding(id: String): g0_2<BaseResponse<Boolean>> {
        return ServiceModule.getService()!!.verifyThirdPlatformBinding(id)
    }

    fun getPlatformLinks(
        id: String
    ): g0_2<BaseResponse<ArrayList<ThirdPlatformLinkBean>>> {
        return ServiceModule.getService()!!.getPlatformLinks(id)
    }

    fun getThirdPlatformDetail(
        id: String
    ): g0_2<BaseResponse<ThirdPlatformDetailBean>> {
        return ServiceModule.getService()!!.getThirdPlatformDetail(id)
    }

    fun getThirdPlatforms(): g0_2<BaseResponse<ArrayList<ThirdPlatformBean>>> {
        return ServiceModule.getService()!!.getThirdPlatforms()
    }

    fun getPlatformSupport(
        id: Long
    ): g0_2<BaseResponse<ArrayList<ThirdPlatformSupportBean>>> {
        return ServiceModule.getService()!!.getPlatformSupport(id)
    }

    /**
     * Bind and unbind wrap the id in a request object; the other calls pass it directly.
     */
    fun unbindThirdPlatform(id: Long): g0_2<BaseResponse<Boolean>> {
        return ServiceModule.getService()!!.unbindThirdPlatform(ThirdPlatformUnBindRequest(id))
    }
}
