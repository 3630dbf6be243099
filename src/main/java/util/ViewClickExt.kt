package util

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores a click coming within [delay] ms of the one it ran for, so a
 * quick double tap doesn't run [block] twice.
 */
fun <T : View> T.clickWithTrigger(delay: Long = 600L, block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= delay) {
            lastClick = now
            block(this)
        }
    }
}
