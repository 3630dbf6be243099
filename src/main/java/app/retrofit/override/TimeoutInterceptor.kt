/*
 * Applies per-method timeouts declared with @CallTimeout, @ConnectTimeout, @ReadTimeout and
 * @WriteTimeout on a Retrofit API method or, annotation by annotation, on its interface.
 * invokeMethod resolves the four into a TimeoutConfig cached by Method. intercept sets the call
 * timeout on the running Call and derives a chain carrying connect, read and write timeouts before
 * proceeding.
 */
package app.retrofit.override

import app.network.TimeoutConfig
import app.retrofit.annotation.CallTimeout
import app.retrofit.annotation.ConnectTimeout
import app.retrofit.annotation.ReadTimeout
import app.retrofit.annotation.WriteTimeout
import java.io.IOException
import java.lang.reflect.Method
import java.util.LinkedHashMap
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain as TimeoutChain
import okhttp3.Response
import okio.AsyncTimeout
import retrofit2.Invocation

class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var timeoutChain = chain as? TimeoutChain

        request.tag(Invocation::class.java)?.method()?.apply {
            invokeMethod(this).apply {
                callTimeout?.apply {
                    // The call timeout was armed when the call started, so setting a new value
                    // alone would not reschedule it; exit then enter re-arms the okio watchdog
                    // with the new duration, counted from here.
                    chain.call().timeout().apply {
                        this.timeout(timeout.toLong(), timeUnit)

                        if (this is AsyncTimeout) {
                            this.exit()
                            this.enter()
                        }
                    }
                }

                // Each with* call returns a new chain, so reassigning lets the settings
                // accumulate; a null annotation keeps the chain's existing value.
                connectTimeout?.apply { timeoutChain = timeoutChain?.withConnectTimeout(timeout, timeUnit) }

                readTimeout?.apply { timeoutChain = timeoutChain?.withReadTimeout(timeout, timeUnit) }

                writeTimeout?.apply { timeoutChain = timeoutChain?.withWriteTimeout(timeout, timeUnit) }
            }
        }

        return (timeoutChain ?: chain).proceed(chain.request())
    }
}

private val cachedOverridingTimeouts = LinkedHashMap<Method, TimeoutConfig>()

/**
 * A config is cached even when all four annotations are absent, so later calls skip reflection; a
 * method may set its read timeout while its interface supplies the connect timeout.
 */
private fun invokeMethod(method: Method): TimeoutConfig {
    return cachedOverridingTimeouts[method] ?: synchronized(TimeoutInterceptor::class) {
        cachedOverridingTimeouts[method] ?: TimeoutConfig(
            method.getAnnotation(CallTimeout::class.java) ?: method.declaringClass.getAnnotation(
                CallTimeout::class.java),
            method.getAnnotation(ConnectTimeout::class.java) ?: method.declaringClass.getAnnotation(
                ConnectTimeout::class.java),
            method.getAnnotation(ReadTimeout::class.java) ?: method.declaringClass.getAnnotation(
                ReadTimeout::class.java),
            method.getAnnotation(WriteTimeout::class.java) ?: method.declaringClass.getAnnotation(
                WriteTimeout::class.java)
        ).also {
            cachedOverridingTimeouts[method] = it
        }
    }
}
