package api

import android.text.TextUtils
import app.util.ExceptionFormatter
import app.util.MmkvStore
import app.util.RegionUtils
import app.util.XlogLogger

object ApiUrlConfig {

    private val TAG = ApiUrlConfig::class.java.simpleName

    /**
     * 服务请求域名
     */
    @JvmStatic
    val httpsUrl: String
        get() {
            val host = cacheHost
            if (!TextUtils.isEmpty(host) && isHttpUrl(host)) {
                return host.apply {
                    XlogLogger.infoTagged(TAG, "getHttpsUrl: $host")
                }
            }
            // Environments are checked in order: online, then UAT, then SIT. When none match, the
            // global production host is returned.
            return when {
                ExceptionFormatter.isOnline() -> if (RegionUtils.isChinaRegion()) {
                    "https://api-cn.vendor.example" /* 中国线上 */
                } else "https://api.vendor.example" /* GLOBAL 线上  */
                ExceptionFormatter.isUat() -> if (RegionUtils.isChinaRegion()) {
                    "https://api-uat2.vendor.example" /* 中国 UAT */
                } else "https://api-uat-aws.vendor.example" /* Global UAT  */
                ExceptionFormatter.isSit() -> {
                    // The first check has already failed here, so host is either empty or lacks an
                    // http prefix, and this branch yields the SIT default.
                    if (TextUtils.isEmpty(cacheHost) || !isHttpUrl(host)) {
                        "https://api-sit.vendor.example"
                    } else host
                }
                else -> "https://api.vendor.example"
            }
        }

    @JvmStatic
    val oaHttpsUrl: String
        get() {
            return MmkvStore.getInstance().getString("oa_url_config").let {
                if (TextUtils.isEmpty(it)) {
                    "https://oa.vendor.example"
                } else it!!
            }
        }

    private val cacheHost: String
        get() = MmkvStore.getInstance().getValue("service_host", "")

    fun isHttpUrl(host: String): Boolean {
        return host.startsWith("https://") || host.startsWith("http://")
    }
}
