/*
 * Adds client, device, locale and request-signing headers to each outgoing OkHttp request, then
 * passes the rebuilt request down the chain. It adds an Authorization header only when a stored
 * login token is non-empty. It starts from a copy of the original request's headers, and
 * Headers.Builder.add appends, so if the caller already set a name such as "lang" that name is
 * sent twice.
 */
package com.galrador.efmap.http;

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
 * 添加http request header 消息头信息
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        Headers.Builder headBuilder = originRequest.headers().newBuilder();

        // Called once per request so that the nonce, timestamp and token headers come from one
        // signing result: first, second and third of the triple, in that order.
        Triple<String, String, String> sign = RequestSigner.sign();

        headBuilder.add("lang", LanguageUtils.getLanguageTag())
                .add("platform", "android")
                .add("systemName", "user_app")
                .add("countryCode", MmkvStore.getInstance().getString("country_code")) //国家代码
                .add("sysVersion", AndroidUtil.getAndroidOSVersion())
                .add("version", AndroidUtil.getVersionName())
                .add("phoneModel", StringHelper.removeIllegalChars(AndroidUtil.getModel()))
                .add("nonce", sign.getFirst())
                .add("timestamp", sign.getSecond())
                .add("token", sign.getThird())
                .add("did", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId())

                .add("X-Appid", MmkvStore.getInstance().getStringOrDefault("appId", "-1"));

        String token = StringHelper.removeIllegalChars(MmkvStore.getInstance().getString("LOGIN_TOKEN"));
        // TextUtils.isEmpty treats null and "" alike, so the header is left out when the cleaned
        // token is either.
        if (!TextUtils.isEmpty(token)) headBuilder.add("Authorization", token);

        Headers headers = headBuilder.build();
        // Only the headers are swapped; method, URL and body carry over from the original request.
        Request request = originRequest.newBuilder().headers(headers).build();

        return chain.proceed(request);
    }
}
