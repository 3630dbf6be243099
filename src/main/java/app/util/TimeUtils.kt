package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times of day for lists of timestamped entries (the DC log). */
object TimeUtils {

    /** The start of today (00:00 local time) in epoch milliseconds. */
    fun getTodayStartTime(): Long = DateUtils2.getTodayStartMillis()

    /** The local time of day ("HH:mm") of [seconds] since the epoch. */
    fun formatTime(seconds: Int): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000L))
}
