package lifecycle

import android.app.Activity
import com.blankj.utilcode.util.o1
import gv.c
import app.util.XlogLogger
import java.lang.ref.WeakReference

/**
 *  Activity生命周期
 */
class ActivityLifecycleLogger : o1.d {
    companion object {
        const val LOG_TAG = "ActivityLifecycleCallbackImpl"
    }

    /**
     * Only the foreground callback posts an event; background just logs.
     */
    override fun a(activity: Activity?) {
        XlogLogger.debugTagged(
            LOG_TAG,
            "onForeground class: ${activity?.componentName?.className}"
        )
        // The event holds the activity weakly, so it does not keep it from being collected.
        c.f().q(ActivityForegroundEvent(WeakReference(activity)))
    }

    override fun b(activity: Activity?) {
        XlogLogger.debugTagged(
            LOG_TAG,
            "onBackground class: ${activity?.componentName?.className}"
        )
    }

}
