/*
 * Rewrites outgoing Retrofit requests so they go to the base url from a @BaseUrl annotation, taken
 * from the API method or else from its declaring interface, instead of the configured default.
 * intercept reads the reflected Method from the request's Invocation tag and resolves it through
 * invokeMethod. The result is kept in cachedOverridingUrls, so reflection runs once per method.
 */
package app.retrofit.override

import app.network.RetrofitConfig
import app.retrofit.annotation.BaseUrl
import java.io.IOException
import java.lang.reflect.Method
import java.util.LinkedHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import urlutil.encodedPathWithoutSlashes

class BaseUrlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // No Invocation tag means the request was not built by Retrofit, and it proceeds
        // unchanged.
        val method = request.tag(Invocation::class.java)?.method()

        if (method != null) {
            val overriding = invokeMethod(method)

            // Only requests whose API method or interface declares its own base url are rewritten
            if (overriding !== NO_OVERRIDING) {
                // Scheme, host and port come from the override, and its path is followed by the
                // text from encodedPathWithoutSlashes; the query survives because the builder
                // starts from request.url.
                request = request.newBuilder()
                    .url(
                        request.url.newBuilder()
                            .scheme(overriding.scheme)
                            .host(overriding.host)
                            .port(overriding.port)
                            .encodedPath(overriding.encodedPath + request.url.encodedPathWithoutSlashes())
                            .build()
                    ).build()
            }
        }

        return chain.proceed(request)
    }
}

/**
 * Keyed by reflected Method and written only inside the synchronized block; methods without an
 * annotation store NO_OVERRIDING itself.
 */
private val cachedOverridingUrls = LinkedHashMap<Method, HttpUrl>()

private val NO_OVERRIDING = RetrofitConfig.getBaseUrl()

/**
 * Checks the cache, then again under the lock, and the method's annotation wins over the
 * interface's. A value without a trailing slash throws IllegalStateException and is never cached,
 * so each call to that method fails again.
 */
private fun invokeMethod(method: Method): HttpUrl {
    return cachedOverridingUrls[method] ?: synchronized(BaseUrlInterceptor::class) {
        cachedOverridingUrls[method] ?: method.run {
            getAnnotation(BaseUrl::class.java)?.value ?: method.declaringClass.getAnnotation(BaseUrl::class.java)?.value
        }?.let {
            if (!it.endsWith("/")) {
                throw IllegalStateException("base url must be ended with /. please fix the api interface #${method.declaringClass.name}.${method.name}#'s base url:${it}")
            }

            it.toHttpUrl().also {
                cachedOverridingUrls[method] = it
            }
        } ?: NO_OVERRIDING.also {
            cachedOverridingUrls[method] = it
        }
    }
}
