package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread (execute), or on the main thread, now or after a delay;
 * cancelPending drops every main-thread post not yet run.
 */
object BackgroundRunner {

    private val handler = Handler(Looper.getMainLooper())

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    /** Runs [runnable] on a worker thread (disk, network, waits). */
    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    /** Posts [runnable] to the main thread. */
    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    /** Runs [runnable] on the main thread: at once when called there, else posted. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (isMainThread()) runnable.run() else handler.post(runnable)
    }

    /** Gives the calling thread a Looper if it has none, so it can build dialogs and handlers. */
    @JvmStatic
    fun prepare() {
        if (Looper.myLooper() == null) Looper.prepare()
    }

    @JvmStatic
    fun getHandler(): Handler = handler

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
