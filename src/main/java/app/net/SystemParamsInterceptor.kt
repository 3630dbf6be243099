package app.net

import android.os.Build
import app.util.LanguageUtils
import app.util.MmkvStore
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers that describe the app and the phone (language, platform, system, country,
 * versions, model, device id, app id) to every cloud request.
 */
class SystemParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val store = MmkvStore.getInstance()
        val request = chain.request().newBuilder()
            .header("lang", LanguageUtils.getLanguageTag())
            .header("platform", "android")
            .header("systemName", "user_app")
            .header("countryCode", store.getStringOrDefault("country_code", ""))
            .header("sysVersion", Build.VERSION.RELEASE ?: "")
            .header("version", AppUtils.getAppVersionName())
            .header("phoneModel", (Build.MODEL ?: "").filter { it == '\t' || it in '\u0020'..'\u007e' })
            .header("did", DeviceUtils.getUniqueDeviceId())
            .header("X-Appid", store.getStringOrDefault("appId", "-1"))
            .build()
        return chain.proceed(request)
    }
}
