package app.util

import app.base.AppConfig2
import app.base.BaseApplication

/**
 * Which market the build is for: the "overseas" flavor serves the global market, any other
 * flavor mainland China.
 */
object RegionUtils {

    @JvmStatic
    fun isMainlandChina(): Boolean {
        return AppConfig2.FLAVOR != "overseas"
    }

    @JvmStatic
    fun isChinaRegion(): Boolean {
        return isMainlandChina()
    }

    /**
     * Where services of the global market (third-party sign-in, credits, ...) are not offered:
     * the mainland China build.
     */
    @JvmStatic
    fun isRestrictedRegion(): Boolean {
        return isMainlandChina()
    }

    /**
     * Id of the app's notification channel: the package name.
     */
    @JvmStatic
    fun getChannelId(): String {
        return BaseApplication.getAppContext().packageName
    }
}
