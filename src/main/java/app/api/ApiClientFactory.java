/*
 * Supplies DeviceApiService instances bound to the HTTPS base URL from ApiUrlConfig. Each instance
 * is built either on the default client from ApiService or on a client assembled here with five
 * interceptors. The two factory methods differ only in that client.
 */
package app.api;

import androidx.annotation.NonNull;

import app.matter.ApiService;
import app.matter.CommonParamsInterceptor;

import app.net.HttpLogger;
import app.net.PassThroughInterceptor;
import app.net.SpecialCodeInterceptor;
import app.net.SystemParamsInterceptor;

import com.galrador.base.http.log.EcoHttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import api.ApiUrlConfig;
import api.HttpClientConfig;

public class ApiClientFactory {

    public static EcoHttpLoggingInterceptor createLoggingInterceptor() {
        EcoHttpLoggingInterceptor loggingInterceptor = new EcoHttpLoggingInterceptor();
        loggingInterceptor.setLogger(new HttpLogger());
        // Level NONE leaves the logger attached but silent; raising this level is what turns on
        // HTTP logging through HttpLogger.
        loggingInterceptor.setLevel(EcoHttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    public static DeviceApiService createApi() {
        return ApiService.createService(ApiUrlConfig.getHttpsUrl(), ApiService.getDefaultClient(), DeviceApiService.class);
    }

    public static DeviceApiService createDeviceApi() {
        // Calls buildHttpClient each time, so every service made here gets its own new client and
        // new interceptor instances.
        return ApiService.createService(ApiUrlConfig.getHttpsUrl(), buildHttpClient(), DeviceApiService.class);
    }

    @NonNull
    public static OkHttpClient buildHttpClient() {
        return new HttpClientConfig.Builder()
                .addInterceptor(new PassThroughInterceptor())
                .addInterceptor(new SystemParamsInterceptor())
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(new SpecialCodeInterceptor())
                .build();
    }
}
