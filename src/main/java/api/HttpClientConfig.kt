/*
 * Builds one OkHttp client per build call, with three timeouts and a caller-chosen interceptor
 * list. The timeouts start at DEFAULT_TIMEOUT_SECONDS and the setters replace them. The caller's
 * interceptors always run ahead of the two fixed ones.
 */
package api

import app.retrofit.override.BaseUrlInterceptor
import app.retrofit.override.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the OkHttp clients of the cloud API: the interceptors in the order added, then the
 * per-method @BaseUrl and timeout overrides of app.retrofit, and the default timeouts.
 */
class HttpClientConfig private constructor() {

    class Builder {
        private val interceptors = mutableListOf<Interceptor>()
        private var connectTimeoutSeconds = DEFAULT_TIMEOUT_SECONDS
        private var readTimeoutSeconds = DEFAULT_TIMEOUT_SECONDS
        private var writeTimeoutSeconds = DEFAULT_TIMEOUT_SECONDS

        /**
         * Duplicates are not checked, so adding the same interceptor twice makes it run twice.
         */
        fun addInterceptor(interceptor: Interceptor): Builder = apply { interceptors.add(interceptor) }

        /**
         * The value is checked only in build, where OkHttp rejects a negative one and treats 0 as
         * no timeout.
         */
        fun connectTimeout(seconds: Long): Builder = apply { connectTimeoutSeconds = seconds }

        fun readTimeout(seconds: Long): Builder = apply { readTimeoutSeconds = seconds }

        fun writeTimeout(seconds: Long): Builder = apply { writeTimeoutSeconds = seconds }

        fun build(): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
            // Added first, so on each request these run before BaseUrlInterceptor and
            // TimeoutInterceptor, which see the request as they left it.
            interceptors.forEach { builder.addInterceptor(it) }
            builder.addInterceptor(BaseUrlInterceptor())
            builder.addInterceptor(TimeoutInterceptor())
            return builder.build()
        }
    }

    companion object {
        const val DEFAULT_TIMEOUT_SECONDS = 30L
    }
}
