/*
 * Supplies a fixed base URL through a static accessor; the private constructor blocks instances.
 */
package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class RetrofitConfig private constructor() {
    companion object {
        @JvmStatic
        fun getBaseUrl(): HttpUrl = "https://sharp.retrofit.com/".toHttpUrl()
    }
}
