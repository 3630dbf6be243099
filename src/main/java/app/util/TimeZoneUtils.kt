/*
 * Turns time zone ids into calendars, formatted wall-clock strings, UTC offsets and same-day
 * checks, using the ICU classes. Everything is evaluated at the current instant unless formatTime
 * is given a timestamp. Most methods short-circuit a null or empty id to a neutral result: a
 * default-zone calendar, an empty string, zero offsets or false.
 */
package app.util

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Date

/**
 * 时区工具类
 */
object TimeZoneUtils {
    private const val TAG: String = "TimeZoneUtils"

    /**
     * 获取指定时区的Calendar
     *
     * @param timezoneId 为null时使用系统当前时区
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getCalendar(timezoneId: String?): Calendar {
        if (timezoneId == null) {
            return Calendar.getInstance()
        }
        // An empty id also falls through here and keeps the default zone, the same as null.
        return  Calendar.getInstance().apply {
            if (!TextUtils.isEmpty(timezoneId)) {
                setTimeZone(TimeZone.getTimeZone(timezoneId))
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(
        timezoneId: String?,
        dateFormatStyle: Int = 18,
        timestamp: Long? = null
    ): String {
        if (timezoneId.isNullOrEmpty()) {
            return ""
        }
        var datePattern = DateUtils3.getDatePattern(dateFormatStyle)
        if (datePattern.isNullOrEmpty()) {
            return ""
        }
        var targetTimezone = TimeZone.getTimeZone(timezoneId)
        // The calendar only carries the instant, which is now when timestamp is null. The printed
        // wall clock is decided by the zone set on the formatter.
        var calendar: Calendar = Calendar.getInstance(targetTimezone)
        timestamp?.let {
            calendar.setTimeInMillis(it)
        }
        var valueFormat = SimpleDateFormat(datePattern)
        valueFormat.timeZone = targetTimezone
        return valueFormat.format(Date(calendar.getTimeInMillis()))
    }

    /**
     *  获取时区偏移量和夏令时偏移量，以小时为单位，如：+8 -11
     *
     * @param timezoneId 为空时返回(0, 0)
     * @return Pair第一个值为当前偏移小时数，第二个值为夏令时偏移小时数
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getZoneOffsets(timezoneId: String?): Pair<Float,Float> {
        if (timezoneId.isNullOrEmpty()) {
            return Pair(0.0F, 0.0F)
        }
        val tz = TimeZone.getTimeZone(timezoneId)
        val date = Date()
        // getOffset already includes any daylight saving in effect, so this is the total offset. A
        // zone at +5:30 gives 19,800,000 ms, which is 5.5 hours. A +1 zone in summer time gives
        // 2.0, with 1.0 as the second value.
        val offsetHours = tz.getOffset(date.time)/3600.0f/1000
        val dstTime = if(tz.inDaylightTime(date)) {
            tz.dstSavings
        } else {
            0
        }
        return Pair(offsetHours, dstTime/3600.0f/1000)
    }

    /**
     * 获取当前时区偏移量和夏令时偏移量，以毫秒为单位
     * @param timezoneId 时区id，为空时返回(0, 0)
     * @return Pair第一个值为偏移毫秒数，第二个值为夏令时偏移毫秒数
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getZoneOffsetMillis(timezoneId: String?): Pair<Long, Long> {
        if (timezoneId.isNullOrEmpty()) {
            return Pair(0L, 0L)
        }
        var tz: TimeZone = TimeZone.getTimeZone(timezoneId)
        var date = Date()
        // Follows the same total-offset rule as getZoneOffsets but without the hour conversion;
        // for example, a fixed UTC+8 zone gives (28800000, 0).
        val offset = tz.getOffset(date.time).toLong()

        val dstTime = if(tz.inDaylightTime(date)) {
            (tz.getDSTSavings()).toLong()
        } else {
            0L
        }
        return Pair(offset, dstTime)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun isInDaylightTime(timezoneId: String): Boolean {
        return TimeZone.getTimeZone(timezoneId).inDaylightTime(Date())
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun isSameDay(timezoneId: String?, referenceTimezoneId: String? = TimeZone.getDefault().id): Boolean {
        if (timezoneId.isNullOrEmpty()) {
            return false
        }
        // Compares today's date in both zones at the current instant. For example, at 23:30 UTC a
        // UTC reference is still on day D while a UTC+8 zone is on D+1, so the result is false.
        // The default reference is read from the device zone at each call.
        val referenceCalendar = Calendar.getInstance()
        referenceCalendar.setTimeZone(TimeZone.getTimeZone(referenceTimezoneId))
        val zoneCalendar = Calendar.getInstance()
        zoneCalendar.setTimeZone(TimeZone.getTimeZone(timezoneId))
        return (referenceCalendar.get(Calendar.YEAR) == zoneCalendar.get(Calendar.YEAR)) &&
                (referenceCalendar.get(Calendar.MONTH) == zoneCalendar.get(Calendar.MONTH)) &&
                (referenceCalendar.get(Calendar.DAY_OF_MONTH) == zoneCalendar.get(Calendar.DAY_OF_MONTH))
    }
}
