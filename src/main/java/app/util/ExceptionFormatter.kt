package app.util

import android.util.Log
import app.base.AppConfig2

/**
 * Turns caught exceptions into log text, runs blocks whose failures are handed to a callback,
 * and tells which kind of build this is (AppConfig2.DEBUG).
 */
object ExceptionFormatter {

    /**
     * The exception with its full stack trace, or "null".
     */
    @JvmStatic
    fun format(e: Throwable?): String {
        return if (e == null) "null" else Log.getStackTraceString(e).ifEmpty { e.toString() }
    }

    /**
     * The exception's type and message on one line, e.g. "JSONException: Value x of type ...", or
     * "null".
     */
    @JvmStatic
    fun formatWithType(e: Throwable?): String {
        return if (e == null) "null" else e.javaClass.simpleName + ": " + e.message
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return AppConfig2.DEBUG
    }

    /**
     * The cloud environment of the build: release builds use the production cloud, debug builds
     * the SIT one (where ApiUrlConfig honours a stored host). No build here targets UAT.
     */
    @JvmStatic
    fun isOnline(): Boolean = !AppConfig2.DEBUG

    @JvmStatic
    fun isUat(): Boolean = false

    @JvmStatic
    fun isSit(): Boolean = AppConfig2.DEBUG

    /**
     * Info logging is left out of release builds.
     */
    @JvmStatic
    fun isLogDisabled(): Boolean {
        return !AppConfig2.DEBUG
    }

    /**
     * Runs block; a throwable it raises goes to onError instead of the caller.
     */
    @JvmStatic
    fun runWithErrorHandler(block: () -> Unit, onError: (Throwable) -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            onError(e)
        }
    }
}
