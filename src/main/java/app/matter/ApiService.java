package app.matter;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import api.ApiUrlConfig;
import api.HttpClientConfig;
import app.module.NetworkModule;
import api.StringCallback;
import network.HttpResponse;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory of the Retrofit services of the cloud API and of the device's local HTTP API: a
 * service is built against a base url with Gson bodies and RxJava 3 Observables.
 * (Members used by the library layer; the other members of this factory come with their callers.)
 */
public final class ApiService {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private static volatile OkHttpClient defaultClient;

    private static volatile Context appContext;

    private ApiService() {
    }

    /** Called once by the application: the default client then keeps a response cache. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultClient = null;
    }

    /** The shared client without the interceptor chain of the cloud modules. */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            synchronized (ApiService.class) {
                if (defaultClient == null) {
                    OkHttpClient client = new HttpClientConfig.Builder().build();
                    if (appContext != null) {
                        client = client.newBuilder()
                                .cache(new Cache(new File(appContext.getCacheDir(), "http"), CACHE_SIZE))
                                .build();
                    }
                    defaultClient = client;
                }
            }
        }
        return defaultClient;
    }

    public static <T> T createService(String baseUrl, OkHttpClient client, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> T createService(String baseUrl, Class<T> service) {
        return createService(baseUrl, getDefaultClient(), service);
    }

    /**
     * A service of the cloud API at the configured host, on a client with the cloud modules'
     * interceptor chain (NetworkModule.createHttpClient).
     */
    public static <T> T create(Class<T> service) {
        return createService(ApiUrlConfig.getHttpsUrl(), NetworkModule.createHttpClient(), service);
    }

    private static volatile api.ApiService instance;

    /** The cloud API service (api.ApiService), made once through {@link #create}. */
    public static api.ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = create(api.ApiService.class);
                }
            }
        }
        return instance;
    }

    /** The installer's device API (app.api.DeviceApiService), as ApiClientFactory makes it. */
    public static app.api.DeviceApiService getDeviceApi() {
        return app.api.ApiClientFactory.createApi();
    }

    /** A JSON request body of the map's entries. */
    public static RequestBody toRequestBody(Map<String, ?> params) {
        return RequestBody.create(new Gson().toJson(params), JSON);
    }

    /** The device's own HTTP API, reached while the phone is joined to the device's Wi-Fi. */
    public static volatile String deviceApUrl = "http://192.168.4.1:80/";

    /**
     * Renames the device reached over its hotspot: one POST of {"action": "setDeviceName",
     * "name": name} to the device's local API (the form its connect-status request takes);
     * {@link StringCallback#onResponse} hears the answer, {@link StringCallback#onComplete} the end.
     */
    public static void modifyName(String name, StringCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "setDeviceName");
        params.put("name", name);
        Request request = new Request.Builder().url(deviceApUrl).post(toRequestBody(params)).build();
        getDefaultClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpResponse response = new HttpResponse(-1, "", "error: " + e.getMessage());
                callback.onResponse(response);
                callback.onComplete(response);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                HttpResponse result = new HttpResponse(response.code(), body, null);
                response.close();
                callback.onResponse(result);
                callback.onComplete(result);
            }
        });
    }
}
