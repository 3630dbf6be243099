package com.galrador.widget.efdevicecard.http

import api.ApiUrlConfig
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The device card's cloud client: requests carry the card's headers (HeaderInterceptor) and go to
 * the configured cloud host. The service is made once, on first use.
 */
object HttpUtil {

    private val service: TouApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        app.matter.ApiService.createService(ApiUrlConfig.httpsUrl, client, TouApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): TouApiService = service
}
