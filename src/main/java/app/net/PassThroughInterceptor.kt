package app.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the cloud clients: hands the request on unchanged, so the ones after it
 * (system params, common params, log, special code) see it as the caller built it.
 */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
