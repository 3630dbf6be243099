package app.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread (execute), or on the main thread, now or after a delay;
 * cancelPending drops the loading-state posts not yet run (see there).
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
        if (caller() in loadingStateCallers) {
            handler.postAtTime(runnable, LOADING_STATE, SystemClock.uptimeMillis() + delayMillis)
        } else {
            handler.postDelayed(runnable, delayMillis)
        }
    }

    /** The token of the loading-state posts. */
    private val LOADING_STATE = Any()

    /** The methods (class.method) that call cancelPending: the loading-state code. */
    private val loadingStateCallers: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The method that called into this runner. */
    private fun caller(): String {
        val frame = Throwable().stackTrace.first { it.className != BackgroundRunner::class.java.name }
        return frame.className + "." + frame.methodName
    }

    /**
     * Cancels a queued show or hide of the loading state, so the last state posted in one pass
     * wins: it drops only what the loading-state code (the methods that call this one) posted
     * through postDelayed, never a screen's own timed post.
     */
    @JvmStatic
    fun cancelPending() {
        loadingStateCallers.add(caller())
        handler.removeCallbacksAndMessages(LOADING_STATE)
    }
}
