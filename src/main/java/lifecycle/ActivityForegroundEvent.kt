package lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Posted on the EventBus when an activity of the app comes to the foreground.
 */
data class ActivityForegroundEvent(val activity: WeakReference<Activity?>)
