package app.net

import app.util.XlogLogger
import com.galrador.base.http.log.EcoHttpLoggingInterceptor

/**
 * Writes the logging interceptor's lines to the xlog, split into pieces of LOG_LENGTH characters.
 */
class HttpLogger : EcoHttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        var start = 0
        while (start < message.length) {
            val end = minOf(message.length, start + LOG_LENGTH)
            XlogLogger.infoTagged(TAG, message.substring(start, end))
            start = end
        }
    }

    companion object {
        const val TAG = "HttpLogger"
    }
}
