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

    /**
     * Copies the request's existing headers, adds the client, signature and auth fields, and sends
     * the rebuilt request on down the chain.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = request.headers().newBuilder();
        // 添加签名
        Triple<String, String, String> sign = RequestSigner.INSTANCE.generateSign();
        // The nonce, timestamp and token all come from the one triple made above, so they are
        // generated together for this request. X-Appid falls back to "-1" when no appId is stored.
        builder.b("lang", LanguageUtils.getLanguageTag())
                .b("platform", "android")
                .b("systemName", "user_app")
                .b("countryCode", MmkvStore.getInstance().getString("country_code"))
                .b("sysVersion", AndroidUtil.getAndroidOSVersion())
                .b("version", AndroidUtil.getVersionName())
                .b("phoneModel", StringHelper.removeIllegalChars(AndroidUtil.getModel()))
                .b("nonce", sign.getFirst())
                .b("timestamp", sign.getSecond())
                .b("token", sign.getThird())
                .b("did", com.blankj.utilcode.util.c0_2.o())
                .b("X-Appid", MmkvStore.getInstance().getStringOrDefault("appId", "-1"));

        String token = StringHelper.removeIllegalChars(MmkvStore.getInstance().getString("LOGIN_TOKEN"));

        // Authorization is sent only when a stored login token remains non-empty after illegal
        // characters are removed. Logged-out requests go without it.
        if (!TextUtils.isEmpty(token)) {
            builder.b("Authorization", token);
        }
        Headers headers = builder.build();

        //组装所有的请求头
        Request identify = request
                .newBuilder()
                .headers(headers)
                .build();

        return chain.proceed(identify);
    }
}
