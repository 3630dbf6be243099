package date

import android.annotation.SuppressLint
import android.text.TextUtils
import java.text.ParseException
import java.util.Calendar
import java.util.Date

@SuppressLint("SimpleDateFormat")
class DateUtils2 {
    companion object DateFormatter {

        /**
         * Returns a date string offset by the given number of days from the provided date.
         */
        @JvmStatic
        fun formatDaysOffset(date: Date, days: Int): String {
            val calendar = CalendarUtils.getCalendar().apply {
                time = date
                add(Calendar.DAY_OF_MONTH, days)
            }
            return CalendarUtils.getDateFormat().format(calendar.time)
        }

        /**
         * Formats a [Date] into a string.
         */
        @JvmStatic
        fun formatDate(date: Date): String = CalendarUtils.getDateFormat().format(date)

        /**
         * Formats a given [Int] value as a two-digit string, ensuring a leading zero if necessary.
         */
        @JvmStatic
        fun padTwo(value: Int) = if (value < 10) "0$value" else value.toString()

        /**
         * Formats a [Date] into a string using the default date format.
         */
        private fun formatDefault(date: Date) = CalendarUtils.getDateFormat().format(date)

        // Gets the current date as a formatted string.
        @JvmStatic
        fun getCurrentDate(): String = CalendarUtils.getDateFormat().format(Date())

        /**
         * Returns the `count` dates before the given `date`, most recent first.
         */
        @JvmStatic
        fun previousDates(date: Date, count: Int) = Array(count) {
            // The index starts at 0, so count 3 gives offsets -1, -2 and -3.
            formatDaysOffset(date, -(it + 1))
        }

        // Parses a date string into a calendar, falling back to the current time
        @JvmStatic
        fun parseCalendar(rtc: String?): Calendar {
            if (rtc != null) {
                try {
                    val parsedDate = CalendarUtils.getDateFormat().parse(rtc)
                    val calendar = CalendarUtils.getCalendar()
                    // A null parse result leaves the calendar at whatever getCalendar() returned.
                    if (parsedDate != null) {
                        calendar.time = parsedDate
                    }
                    return calendar
                } catch (e: ParseException) {
                    // ignore
                }
            }
            // Null or unparsable input yields the current time.
            return Calendar.getInstance()
        }

        @JvmStatic
        fun buildDate(year: Int, month: Int, day: Int): Date {
            // Calendar.MONTH is zero-based, and fields not set here keep getCalendar()'s values.
            val calendar = CalendarUtils.getCalendar().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DATE, day)
            }
            return calendar.time
        }

        @JvmStatic
        fun parseDate(year: String, datePicker: Date? = null): Date {
            val calendar = CalendarUtils.getCalendar()
            datePicker?.let { calendar.time = it }
            // keep the given date, only replace the year
            calendar.set(Calendar.YEAR, year.toInt())
            if (datePicker == null) {
                // With MONTH zero-based, this gives 1 February of the given year.
                calendar.set(Calendar.MONTH, 1)
                calendar.set(Calendar.DATE, 1)
            }
            return calendar.time
        }

        @JvmStatic
        fun getDay(time: Date): String {
            // The index assumes the format yields year-month-day joined by "-".
            return formatDate(time).split("-")[2]
        }

        @JvmStatic
        fun getMonth(time: Date): String {
            return formatDate(time).split("-")[1]
        }

        @JvmStatic
        fun getWeekDates(input: Date): Array<String> {
            return Array(7) {
                CalendarUtils.getCalendar().apply {
                    time = input
                    firstDayOfWeek = Calendar.SUNDAY
                    val day = get(Calendar.DAY_OF_WEEK)
                    // This steps back to Sunday. For a Wednesday (DAY_OF_WEEK 4), 1 - 4 = -3, and
                    // indexes 0..6 then give Sunday through Saturday.
                    add(Calendar.DAY_OF_MONTH, firstDayOfWeek - day)
                    add(Calendar.DAY_OF_MONTH, it)
                }.run { CalendarUtils.getDateFormat().format(Date(timeInMillis)) }
            }
        }

        @JvmStatic
        fun getYear(time: Date): String {
            return formatDate(time).split("-")[0]
        }

        @JvmStatic
        fun isSameYearAsStart(year: String, startTime: Date): Boolean {
            return TextUtils.equals(year, getYear(startTime))
        }

        @JvmStatic
        fun isSameYearAsEnd(year: String, endTime: Date): Boolean {
            return TextUtils.equals(year, getYear(endTime))
        }

        /**
         * Checks whether the given date string equals the formatted [today].
         */
        @JvmStatic
        fun isToday(date: String, today: Date): Boolean {
            return when {
                // An empty string is never today.
                date.isEmpty() -> false
                else -> {
                    val formatDate = formatDefault(today)
                    TextUtils.equals(date, formatDate)
                }
            }
        }
    }
}
