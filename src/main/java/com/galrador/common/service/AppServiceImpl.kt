package com.galrador.common.service

import app.config.AppChannelHelper
import app.matter.ApiService
import app.util.LanguageUtils
import com.blankj.utilcode.util.AppUtils
import com.galrador.base.http.BaseResponse
import com.galrador.common.bean.common.AppVersionBean
import io.reactivex.rxjava3.core.Observable

/**
 * The app's own cloud service (ServiceLocator key "AppServiceImpl"): the latest published version
 * of this app, for the update prompt.
 */
class AppServiceImpl {

    companion object {
        val TAG: String = "AppServiceImpl"

        /** The key ServiceLocator serves this service under. */
        val serviceKey: String = TAG

        /** The platform of the query: Android. */
        private const val PLATFORM_ANDROID = 1

        /** The app type of the query: 2 for the installer app, 1 for the others. */
        private fun appType(): Int = if (AppChannelHelper.isProApp()) 2 else 1

        /** The release channel of the query: 1 for the main app's packages, 2 for the others. */
        private fun channel(): Int = if (AppChannelHelper.isMainApp()) 1 else 2
    }

    /** The latest version for this app's channel, type and language, given the installed one. */
    fun checkAppVersion(): Observable<BaseResponse<AppVersionBean>> {
        return ApiService.getInstance().getLatestAppVersion(
            channel(),
            LanguageUtils.getLocaleCode(),
            PLATFORM_ANDROID,
            AppUtils.getAppVersionName(),
            AppUtils.getAppVersionCode().toString(),
            appType()
        )
    }
}
