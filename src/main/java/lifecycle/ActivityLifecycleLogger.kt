/*
 * Listens for the app moving to the foreground or background and logs the activity's class name
 * for each. On foreground it also posts an ActivityForegroundEvent to the default EventBus,
 * wrapping the activity in a WeakReference so subscribers do not keep it alive.
 */
package lifecycle

import android.app.Activity
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus
import app.util.XlogLogger
import java.lang.ref.WeakReference

/**
 *  Activity生命周期
 */
class ActivityLifecycleLogger : Utils.OnAppStatusChangedListener {
    companion object {
        const val LOG_TAG = "ActivityLifecycleCallbackImpl"
    }

    override fun onForeground(activity: Activity?) {
        XlogLogger.debugTagged(
            LOG_TAG,
            "onForeground class: ${activity?.componentName?.className}"
        )
        EventBus.getDefault().post(ActivityForegroundEvent(WeakReference(activity)))
    }

    override fun onBackground(activity: Activity?) {
        XlogLogger.debugTagged(
            LOG_TAG,
            "onBackground class: ${activity?.componentName?.className}"
        )
    }

}
