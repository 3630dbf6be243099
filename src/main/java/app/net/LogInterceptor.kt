package app.net

import app.util.XlogLogger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each cloud call: method, url, status, time taken and the start of the response body
 * (at most LOG_LENGTH characters; the body itself is left for the caller).
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            XlogLogger.errorTagged(TAG, "${request.method} ${request.url} failed: $e")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000
        val body = response.peekBody(LOG_LENGTH.toLong()).string()
        XlogLogger.infoTagged(TAG, "${request.method} ${request.url} -> ${response.code} (${tookMs}ms) $body")
        return response
    }

    companion object {
        const val TAG = "LogInterceptor"
    }
}
