package app.matter

import android.text.TextUtils
import app.util.MmkvStore
import app.util.RequestSigner
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the request signature (nonce, timestamp, token from one RequestSigner.sign() call) and,
 * when a login token is stored, the Authorization header to every cloud request.
 */
class CommonParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val sign = RequestSigner.sign()
        val builder = chain.request().newBuilder()
            .header("nonce", sign.first)
            .header("timestamp", sign.second)
            .header("token", sign.third)
        val token = MmkvStore.getInstance().getString("LOGIN_TOKEN")
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
