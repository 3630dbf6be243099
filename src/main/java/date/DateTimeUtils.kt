package date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The time zone the dashboard's calendars read days in, and a day's key in it (year, month and
 * day), so two times of the same calendar day have the same key.
 */
object DateTimeUtils {

    @JvmStatic
    fun timeZone(): TimeZone = TimeZone.getDefault()

    @JvmStatic
    fun dayKey(date: Date): String {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        format.timeZone = timeZone()
        return format.format(date)
    }
}
