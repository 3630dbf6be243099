/*
 * Reads each HTTP response body as JSON, and when its code field starts with 95 in the pro app or
 * 96 in the main app, logs the request and schedules a toast of the server message. The body text
 * is held in memory and reattached so the response returned down the chain still carries it.
 */
package app.net

import app.base.BaseApplication
import app.config.AppChannelHelper
import app.util.BackgroundRunner
import app.util.XlogLogger
import com.galrador.widget.eftoast.EFToast
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class SpecialCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val responseBody = response.body
        // string() reads the whole body at once; a null body leaves jsonString null and skips all
        // parsing.
        val jsonString = responseBody?.string()

        try {
            if (!jsonString.isNullOrEmpty()) {
                val rootJson = JSONObject(jsonString)
                // optString also turns a numeric code into text, so the prefix checks work either
                // way.
                val code = rootJson.optString("code")

                // the second check only runs when the first one does not match
                if ((AppChannelHelper.isProApp() && code.startsWith("95")) ||
                    (AppChannelHelper.isMainApp() && code.startsWith("96"))
                ) {
                    val message = rootJson.optString("message")

                    // Only the message text is shown, 3000 ms later through BackgroundRunner.
                    BackgroundRunner.postDelayed({ showToast(message) }, 3000L)

                    XlogLogger.errorTagged(
                        TAG,
                        "intercept: http =" + request.url + ", code = " + code + ", msg = " + message,
                    )
                }
            }
        } catch (ex: Exception) {
            // A body that is not valid JSON ends up here, is only logged, and the response is
            // still returned with its text.
            XlogLogger.errorTagged(TAG, "intercept: ex: " + ex.stackTraceToString())
        }

        // the body was consumed above, so it is rebuilt from the read string
        return response.newBuilder()
            .body(jsonString?.toResponseBody())
            .build()
    }

    companion object {
        const val TAG = "SpecialCodeInterceptor"

        private fun showToast(message: String) {
            EFToast.showTextToast(BaseApplication.getAppContext(), message)
        }
    }
}
