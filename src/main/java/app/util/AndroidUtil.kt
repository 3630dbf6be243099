/*
 * Supplies device and app facts to the rest of the app. OS version, board, brand and model are
 * read from Build on first use and persisted in MmkvStore, so later reads return the stored value.
 * App version name and code come from the PackageManager, with built-in fallbacks. The brand
 * checks for vivo and Huawei/Honor devices build on these values.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.base.BaseApplication
import java.util.Locale

object AndroidUtil {
    private const val TAG = "AndroidUtil"
    private const val KEY_PHONE_MODEL = "KEY_PHONE_MODEL"
    private const val KEY_VERSION = "KEY_VERSION"
    private const val KEY_BOARD = "KEY_BOARD"
    private const val KEY_BRAND = "KEY_BRAND"
    private const val HUAWEI = "huawei"
    private const val HONOR = "honor"

    @JvmStatic
    fun copyToClipboard(content: String) {
        val clip = BaseApplication.getAppContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is written to the debug log in full, and the clip gets a null label.
        XlogLogger.debug("content:$content")
        clip.setPrimaryClip(ClipData.newPlainText(null, content))
    }

    @JvmStatic
    val androidOSVersion: String
        get() {
            // The getters below share this cache pattern: a missing or empty stored value triggers
            // a Build read and a write-back. As a result, after an OS update this still returns
            // the first stored release until the store is cleared.
            var androidOSVersion: String? = MmkvStore.getInstance().getString(KEY_VERSION)
            if (TextUtils.isEmpty(androidOSVersion)) {
                androidOSVersion = Build.VERSION.RELEASE
                MmkvStore.getInstance().putValue(KEY_VERSION, androidOSVersion)
            }
            return androidOSVersion!!
        }

    @JvmStatic
    val androidSDKVersion: Int
        get() {
            return Build.VERSION.SDK_INT
        }

    @JvmStatic
    val board: String?
        get() {
            var board = MmkvStore.getInstance().getString(KEY_BOARD)
            if (TextUtils.isEmpty(board)) {
                board = Build.BOARD
                MmkvStore.getInstance().putValue(KEY_BOARD, board)
            }
            return board
        }

    @JvmStatic
    val brand: String?
        get() {
            var brand = MmkvStore.getInstance().getString(KEY_BRAND)
            if (TextUtils.isEmpty(brand)) {
                // Lowercased before caching so that isHuaweiOrHonor can match its lowercase
                // constants directly.
                brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
                MmkvStore.getInstance().putValue(KEY_BRAND, brand)
            }
            return brand
        }

    @JvmStatic
    val model: String?
        get() {
            var phoneModel = MmkvStore.getInstance().getString(KEY_PHONE_MODEL)
            if (TextUtils.isEmpty(phoneModel)) {
                phoneModel = android.os.Build.MODEL
                MmkvStore.getInstance().putValue(KEY_PHONE_MODEL, phoneModel)
            }
            return phoneModel
        }

    @JvmStatic
    val versionName: String
        get() {
            // This fallback is used only when the package lookup fails. That early return skips
            // the suffix stripping below, so the fallback keeps its suffix.
            var version = if(RegionUtils.isMainlandChina()) {
                "3.1.1-zh"
            } else {
                "3.1.1"
            }
            try {
                val packageManager = BaseApplication.getAppContext().packageManager
                val packageInfo = packageManager.getPackageInfo(
                    BaseApplication.getAppContext().packageName, 0)
                version = packageInfo.versionName!!
            } catch (th: Throwable) {
                XlogLogger.errorTagged(TAG, "getVersionName: ${th.message}")
                return version
            }
            // 去掉版本名中的zh后缀
            try {
                // Strips both an em-dash form and a hyphen form of the suffix; for example,
                // "3.1.1-zh" becomes "3.1.1".
                version = version.replace("—zh", "")
            } catch (th: Throwable) {
                XlogLogger.errorTagged(TAG, "getVersionName: ${th.message}")
                return version
            }
            try {
                version = version.replace("-zh", "")
            } catch (th: Throwable) {
                XlogLogger.errorTagged(TAG, "getVersionName: ${th.message}")
                return version
            }
            return version
        }

    /**
     * 判断是否是Vivo手机
     */
    @JvmStatic
    fun isVivo(): Boolean {
        val manufacturer: String = Build.MANUFACTURER
        val brand: String = Build.BRAND
        // Unlike brand, this reads Build directly on each call. It is true if either field equals
        // vivo, ignoring case.
        return manufacturer.equals("vivo", ignoreCase = true)
                || brand.equals("vivo", ignoreCase = true)
    }

    fun getPackageName2(): String {
        // Returns an empty string instead of failing when the application context is null.
        val result: String = if (BaseApplication.getAppContext() != null){
            BaseApplication.getAppContext().packageName
        } else {
            ""
        }
        return result
    }

    val version: Long
        get() {
            val packageManager = BaseApplication.getAppContext().packageManager
            // 获取当前应用的包信息，flags为0
            var version:Long = 359L
            try {
                val packInfo = packageManager.getPackageInfo(
                    BaseApplication.getAppContext().packageName, 0)
                // longVersionCode exists from API 28 on; older releases only expose the int
                // versionCode, which is widened here. On any lookup failure the 359 default is
                // returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    version = packInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    version = packInfo.versionCode.toLong()
                }
            }catch (th: Throwable){
                XlogLogger.errorTagged(TAG, "getVersion: ${th.message}")
            }
            return version
        }

    fun isHuaweiOrHonor(): Boolean {
        // Does a substring match on the cached lowercase brand, so any brand containing huawei or
        // honor counts. A null brand gives false.
        brand?.let {
            val huawei = it.contains(HUAWEI)
            val honor = it.contains(HONOR)
            return huawei || honor
        }
        return false
    }
}
