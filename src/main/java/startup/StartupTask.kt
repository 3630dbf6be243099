package startup

import android.os.Looper
import com.blankj.utilcode.util.ThreadUtils

interface StartupTask {

    // Runs the steps right away, on a background thread and once the main looper is idle
    fun onCreate2() {
        onStart()
        ThreadUtils.getIoPool().execute { onBackground() }

        // Looper.myQueue() uses the calling thread's queue, so this must run on a thread with a
        // looper.
        Looper.myQueue().addIdleHandler {
            onIdle()
            ThreadUtils.getIoPool().execute { onIdleDone() }
            // Returning false removes the handler, so onIdle runs only once.
            false
        }
    }

    fun onStart()

    fun onIdle()

    fun onBackground()

    fun onIdleDone()
}
