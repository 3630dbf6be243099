/*
 * Adds a fixed set of client, device and signing headers to each outgoing OkHttp request, then
 * passes the rebuilt request down the chain. A single RequestSigner.sign() call supplies nonce,
 * timestamp and token together, and the other values are read from MmkvStore and AndroidUtil on
 * every call. An Authorization header is added only when the stored login token is non-empty after
 * illegal characters are removed.
 */
package com.galrador.widget.efdevicecard.http;

import android.text.TextUtils;

import app.util.AndroidUtil;
import app.util.LanguageUtils;
import app.util.MmkvStore;
import app.util.RequestSigner;
import app.util.StringHelper;

import java.io.IOException;

import kotlin.Triple;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 顶部加header
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Starting from the request's existing headers keeps them. add() appends rather than
        // replaces, so a name already present on the request is sent twice.
        Headers.Builder builder = request.headers().newBuilder();
        // 添加签名
        Triple<String, String, String> sign = RequestSigner.sign();
        // OkHttp's Headers.Builder rejects null values and non-ASCII characters, so every value
        // here must be a non-null printable string. The model name is filtered through
        // removeIllegalChars before it is added.
        builder.add("lang", LanguageUtils.getLanguageTag())
                .add("platform", "android")
                .add("systemName", "user_app")
                .add("countryCode", MmkvStore.getInstance().getString("country_code"))
                .add("sysVersion", AndroidUtil.getAndroidOSVersion())
                .add("version", AndroidUtil.getVersionName())
                .add("phoneModel", StringHelper.removeIllegalChars(AndroidUtil.getModel()))
                .add("nonce", sign.getFirst())
                .add("timestamp", sign.getSecond())
                .add("token", sign.getThird())
                .add("did", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId())
                .add("X-Appid", MmkvStore.getInstance().getStringOrDefault("appId", "-1"));

        String token = StringHelper.removeIllegalChars(MmkvStore.getInstance().getString("LOGIN_TOKEN"));

        // When no token is stored, the request goes out with no Authorization header at all,
        // rather than with an empty one.
        if (!TextUtils.isEmpty(token)) {
            builder.add("Authorization", token);
        }
        Headers headers = builder.build();

        //组装所有的请求头
        Request identify = request
                .newBuilder()
                .headers(headers)
                .build();

        // headers() replaces the whole header set, so the original headers survive only because
        // the builder was seeded from them.
        return chain.proceed(identify);
    }
}
