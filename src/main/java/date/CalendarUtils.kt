package date

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The calendar and the year-month-day format DateUtils2 works with.
 */
object CalendarUtils {

    const val DATE_PATTERN = "yyyy-MM-dd"

    @JvmStatic
    fun getCalendar(): Calendar = Calendar.getInstance()

    /** A new format each call: SimpleDateFormat is not thread-safe. */
    @JvmStatic
    fun getDateFormat(): SimpleDateFormat = SimpleDateFormat(DATE_PATTERN)
}
