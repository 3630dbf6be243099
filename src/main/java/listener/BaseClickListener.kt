package listener

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to [onViewClick] unless it comes within
 * [MIN_CLICK_INTERVAL] ms of the last one it passed on (a double tap opens one screen, not two).
 */
abstract class BaseClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onViewClick(view: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return
        }
        lastClickTime = now
        onViewClick(v)
    }

    companion object {
        const val MIN_CLICK_INTERVAL = 500L
    }
}
