package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, now or after a delay; cancelPending drops every post not yet run.
 */
object BackgroundRunner {

    private val handler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun cancelPending() {
        handler.removeCallbacksAndMessages(null)
    }
}
