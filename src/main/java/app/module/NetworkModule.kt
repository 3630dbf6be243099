/*
 * Creates Retrofit AuthApi services against the configured HTTPS base URL. One property passes an
 * OkHttp client built here with a fixed interceptor chain, and the other uses the two-argument
 * createService overload without any client from this object. Both are getters, so nothing is
 * cached.
 */
package app.module

import api.ApiUrlConfig
import api.HttpClientConfig
import app.matter.ApiService
import app.matter.CommonParamsInterceptor
import app.net.LogInterceptor
import app.net.PassThroughInterceptor
import app.net.SpecialCodeInterceptor
import app.net.SystemParamsInterceptor
import okhttp3.OkHttpClient

object NetworkModule {

    /**
     * Each read calls createHttpClient, building a new client before creating the service.
     */
    @JvmStatic
    val apiService: AuthApi
        get() {
            return ApiService.createService(
                ApiUrlConfig.httpsUrl,
                createHttpClient(),
                AuthApi::class.java
            )
        }

    /**
     * Unlike apiService, no client is passed, so the interceptors registered in createHttpClient
     * are not supplied here.
     */
    @JvmStatic
    val tokenService: AuthApi
        get() {
            return ApiService.createService(
                ApiUrlConfig.httpsUrl,
                AuthApi::class.java
            )
        }

    @JvmStatic
    fun createHttpClient(): OkHttpClient {
        return HttpClientConfig.Builder()
            .addInterceptor(PassThroughInterceptor())
            .addInterceptor(SystemParamsInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(LogInterceptor())
            .addInterceptor(SpecialCodeInterceptor())
            .build()
    }

}
