package app.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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

    /**
     * Whether the app may download and install its own update package: only the mainland China
     * build; the global build is updated through its store.
     */
    @JvmStatic
    fun isInAppUpdateSupported(): Boolean {
        return isMainlandChina()
    }

    /**
     * Opens this app's page in the store app (the web page where no store app is installed).
     */
    @JvmStatic
    fun openExternalUpdate() {
        val context = BaseApplication.getAppContext()
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Opens this app's store page, where the user rates it (the "like" answer of the rating dialog).
     */
    @JvmStatic
    fun openRatingPage() {
        openExternalUpdate()
    }
}
