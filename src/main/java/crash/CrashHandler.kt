package crash

import android.util.Log
import app.util.XlogLogger

/**
 * Global uncaught-exception handler: writes the crash to the log (and flushes it so it survives
 * the process), then hands the exception to the handler that was installed before it.
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        XlogLogger.errorTagged(TAG, "uncaught exception in ${thread.name}: ${Log.getStackTraceString(throwable)}")
        XlogLogger.flush(true)
        previous.uncaughtException(thread, throwable)
    }

    companion object {
        private const val TAG = "CrashHandler"
    }
}
