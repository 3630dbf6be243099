package widget.base

import java.util.Calendar

/**
 * Moves a timestamp by one calendar day in the default time zone (a day across a daylight-saving
 * change is 23 or 25 hours).
 */
object TimeShiftUtils {

    @JvmStatic
    fun nextDay(timeStamp: Long): Long = shift(timeStamp, 1)

    @JvmStatic
    fun previousDay(timeStamp: Long): Long = shift(timeStamp, -1)

    private fun shift(timeStamp: Long, days: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = timeStamp
            add(Calendar.DAY_OF_MONTH, days)
        }.timeInMillis
}
