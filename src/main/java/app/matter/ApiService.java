package app.matter;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import api.ApiUrlConfig;
import api.HttpClientConfig;
import app.module.NetworkModule;
import api.StringCallback;
import network.HttpResponse;
import network.RequestManager;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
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

    /**
     * The shared client without the interceptor chain of the cloud modules; it signs each request
     * and carries the stored login token (NetworkModule.tokenService's calls need the user's).
     */
    public static OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            synchronized (ApiService.class) {
                if (defaultClient == null) {
                    OkHttpClient client = new HttpClientConfig.Builder().addInterceptor(new CommonParamsInterceptor()).build();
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
     * interceptor chain (NetworkModule.createHttpClient). Like NetworkModule's services it follows
     * the host: each call reads it, and the service is built again once the user's region changed
     * it (service_host), so a kept service (getInstance, the electricity API) never keeps the first.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        Object[] built = new Object[2]; // the host, the service made for it
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            String host = ApiUrlConfig.getHttpsUrl();
            Object target;
            synchronized (built) {
                if (!host.equals(built[0])) {
                    built[1] = createService(host, NetworkModule.createHttpClient(), service);
                    built[0] = host;
                }
                target = built[1];
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private static volatile api.ApiService instance;

    /** The cloud API service (api.ApiService), made once through {@link #create} (it follows the host). */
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

    /** Device action that answers the Wi-Fi networks the device sees: {"data": {"ssids": "[...]"}}. */
    public static final String ACTION_GET_WIFI_LIST = "getWifiList";

    /** Hotspot setup: the Wi-Fi networks the device sees, from its own HTTP service. */
    public static void request(StringCallback callback) {
        postDeviceAction(ACTION_GET_WIFI_LIST, new LinkedHashMap<>(), callback);
    }

    /** The device's own HTTP API, reached while the phone is joined to the device's Wi-Fi. */
    public static volatile String deviceApUrl = "http://192.168.4.1:80/";

    /** The device's address on its hotspot, for its sockets: the host of {@link #deviceApUrl}. */
    public static String deviceApHost() {
        return HttpUrl.get(deviceApUrl).host();
    }

    /** The broadcast address of the hotspot's /24 subnet: {@link #deviceApHost()} ending in .255. */
    public static String deviceApBroadcast() {
        String host = deviceApHost();
        return host.substring(0, host.lastIndexOf('.') + 1) + "255";
    }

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
        deviceClient().newCall(request).enqueue(new Callback() {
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

    private static volatile Handler mainHandler;

    /** Made on first use, so loading this class needs no Android main looper (plain JVM tests). */
    private static Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static volatile OkHttpClient deviceClient;

    /** The plain client of the device's local API, without the cloud token or signature. */
    private static OkHttpClient deviceClient() {
        if (deviceClient == null) {
            deviceClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return deviceClient;
    }

    /** New hotspot protocol: the cloud TCP host and port and the home Wi-Fi in one request. */
    public static void setNetConfigInfo(int port, String host, String ssid, String password, StringCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("port", port);
        params.put("host", host);
        params.put("ssid", ssid);
        params.put("password", password);
        postDeviceAction("setNetConfigInfo", params, callback);
    }

    /** Old hotspot protocol, first request: the cloud TCP host and port. */
    public static void setHost(int port, String host, StringCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("port", port);
        params.put("host", host);
        postDeviceAction("setHost", params, callback);
    }

    /** Old hotspot protocol, second request: the home Wi-Fi the device joins. */
    public static void setSsidAndPassword(String ssid, String password, StringCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("ssid", ssid);
        params.put("password", password);
        postDeviceAction("setDeviceWifiConfig", params, callback);
    }

    /** Old hotspot protocol: announces the configuration (with the device name) before it is sent. */
    public static void prepareSendDeviceConfigInfo(String deviceName, StringCallback callback) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("name", deviceName);
        postDeviceAction("prepareSendDeviceConfigInfo", params, callback);
    }

    /**
     * POSTs {"action": action, ...params} to the device's local API at {@link #deviceApUrl}; the
     * call is kept in RequestManager under the action name (so a screen can cancel it) and the
     * callback hears onResponse, onSuccess or onFailure, then onComplete, on the main thread.
     */
    public static void postDeviceAction(String action, Map<String, Object> params, StringCallback callback) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("action", action);
        body.putAll(params);
        if (deviceClient == null) {
            deviceClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(deviceApUrl).post(toRequestBody(body)).build();
        Call call = deviceClient.newCall(request);
        RequestManager.getInstance().add(action, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                RequestManager.getInstance().remove(action, c);
                if (callback != null && !c.isCanceled()) {
                    deliver(callback, new HttpResponse(-1, e));
                }
            }

            @Override
            public void onResponse(Call c, Response r) throws IOException {
                RequestManager.getInstance().remove(action, c);
                String text = r.body() != null ? r.body().string() : "";
                int code = r.code();
                r.close();
                if (callback != null) {
                    deliver(callback, new HttpResponse(code, text, null));
                }
            }
        });
    }

    private static void deliver(StringCallback callback, HttpResponse response) {
        mainHandler().post(() -> {
            callback.onResponse(response);
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
            callback.onComplete(response);
        });
    }
}
