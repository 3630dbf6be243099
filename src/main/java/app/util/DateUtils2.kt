/*
 * Date and time helpers built on Calendar, SimpleDateFormat and TimeZone. They compute day, week,
 * month and year boundaries as epoch milliseconds, format and parse date strings, report time-zone
 * offsets, and pack or compare dates as bytes. Most helpers build a fresh Calendar or
 * SimpleDateFormat on each call, so no formatter state is kept between calls, and unless a zone ID
 * is passed in, results follow the process default time zone. Month arguments differ from method
 * to method: some take 0-11 like Calendar.MONTH and others take 1-12, as noted at each one. Parse
 * failures are logged through XlogLogger and replaced by the current time, or by 0 in the
 * millisecond parsers, so callers do not see a ParseException.
 */
package app.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.galrador.base.R
import java.nio.ByteBuffer
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor

/**
 * The lint suppression covers the many SimpleDateFormat instances built without an explicit
 * Locale, which therefore format with the default locale. The two instance functions at the end
 * need an object; everything else lives in the companion.
 */
@SuppressLint("SimpleDateFormat")
class DateUtils2 {

  companion object {

    const val DATE_FORMAT_MILLISECONDS = "yyyy-MM-dd HH:mm:ss.SSS"

    /**
     * Log tag that is passed to XlogLogger in every error path of this class.
     */
    private val TAG: String = DateUtils2::class.java.simpleName

    /**
     * Moves the date to the last day of its month but keeps the time of day from the input. For
     * example, a date on the 10th of a 30-day month at 14:00 becomes the 30th at 14:00. A null
     * input returns null.
     */
    fun getMonthEnd(date: Date?): Date? {
      return if (date == null) null else Calendar.getInstance().apply {
        time = date
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
      }.time
    }

    /** 今日开始时间 */
    fun getTodayStartMillis(): Long {
      // Midnight of the current day in the default zone. The milliseconds are zeroed too, so the
      // value equals the startTime that getTodayRange computes.
      return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }.timeInMillis
    }

    /** 本月有几天 */
    fun getDaysInCurrentMonth(): Int {
      // Uses getActualMaximum, so February gives 28 or 29 depending on the current year.
      return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 获取当前时间的小时数 */
    fun getCurrentHour(): Int {
      return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /** 获取当前日期是几号 */
    fun getCurrentDay(): Int {
      return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /** 获取秒时间戳的小时和分钟 */
    fun formatTimestampHm(integer: Int?): String {
      // A null input gives an empty string rather than an exception.
      if (integer == null) return ""
      val stringResult = StringBuilder()
      val timeMillis = integer.toLong()
      // The input is epoch seconds, so it is multiplied by 1000 to get milliseconds. Timestamp is
      // a Date subclass, so SimpleDateFormat accepts it.
      val timestamp = Timestamp(timeMillis * 1000)
      // The HH:mm output is in the default zone: 3600 seconds is 01:00 in UTC and 09:00 in a UTC+8
      // default zone.
      val dateFormat: DateFormat = SimpleDateFormat("HH:mm")
      try {
        stringResult.append(dateFormat.format(timestamp))
      } catch (e: Exception) {
        // On a formatting failure the builder stays empty, so an empty string is returned.
        XlogLogger.errorTagged(TAG, "timestampToString error: " + ExceptionFormatter.format(e))
      }
      return stringResult.toString()
    }

    /** 获取指定时区当天 0:0:0 点时间戳 */
    fun getTodayStartMillisInZone(zoneId: String?): Long {
      // The zone is set before the fields are cleared, so the result is midnight on the wall clock
      // of zoneId, not of the device.
      val calendar = Calendar.getInstance().apply {
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a misspelled
        // zone silently gives the GMT midnight.
        timeZone = TimeZone.getTimeZone(zoneId)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }
      return calendar.timeInMillis
    }

    /** 获取某年某月有多少天 [month] 0-11 */
    fun getDaysInMonth(year: Int, month: Int): Int {
      // Here month is 0-11.
      val cal = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
      }
      // For example, year 2000 with month 1 (February) gives 29.
      return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 获取指定日期所在月份有多少天，日期为空时返回 0 */
    fun getDaysInMonthOf(date: Date?): Int {
      // A null date gives 0 instead of throwing.
      if (date == null) {
        return 0
      }
      val cal = Calendar.getInstance().apply {
        time = date
      }
      return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 格式化分钟和秒
     *
     * @param seconds 毫秒
     * @return mm:ss
     */
    fun formatMinuteSecond(seconds: Int): String {
      // The argument is milliseconds despite its name, so it is first reduced to whole seconds.
      val second = seconds / 1000
      val min = second / 60
      // Minutes wrap at 60 and hours are dropped. For example, 3,725,000 ms gives 3725 s, then 62
      // min, which becomes 2 min with 5 s left, so the result is "02:05".
      val mins = if (min >= 60) {
        min % 60
      } else {
        min
      }
      val sec = second % 60
      return String.format("%02d:%02d", mins, sec)
    }

    /**
     * 获取当前时间的分钟数
     * @return 0-59
     */
    fun getCurrentMinute(): Int {
      return Calendar.getInstance().get(Calendar.MINUTE)
    }

    /**
     * 获取本地时间区域名称
     */
    fun getLocalTimeZoneName(): String {
      // The short name is rendered in the US locale regardless of the user's language. The
      // daylight flag picks the summer or winter variant of the name.
      val timeZone = TimeZone.getDefault()
      val daylight = isInDaylightTime(timeZone)
      return timeZone.getDisplayName(daylight, TimeZone.SHORT, Locale.US)
    }

    /**
     * Drops the process's cached default time zone so the next TimeZone.getDefault() reads the
     * system setting again (the user may have changed it while the app ran).
     */
    @JvmStatic
    fun refreshTimeZone() {
      TimeZone.setDefault(null)
    }

    /**
     * 获取某时区内的分钟
     */
    fun getMinuteInZone(timeZone: String): Int {
      // Only the zone changes, so the result is the current minute on that zone's clock. Zones
      // offset by whole hours give the same minute as the device.
      val localCalendar = Calendar.getInstance().apply {
        this.timeZone = TimeZone.getTimeZone(timeZone)
      }
      return localCalendar.get(Calendar.MINUTE)
    }

    fun formatDayMonth(month: String, day: String): String {
      // The month string is parsed with toInt, so non-numeric input throws NumberFormatException.
      // Month "3" with day "7" gives "7 " followed by the month_mar resource string.
      return "$day ${getMonthName(month.toInt())}"
    }

    /**
     * 获取格式化的当前日期
     *
     * @return [String]
     */
    fun getCurrentDateTime(): String {
      // Formats the current moment in the default zone and locale.
      val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      return sdf.format(Date())
    }

    /**
     * 获取当前时间的月份
     * @return 0-11 Calendar.JANUARY：1 月
     */
    fun getCurrentMonth(): Int {
      // Calendar.MONTH is zero-based, so January returns 0.
      return Calendar.getInstance().get(Calendar.MONTH)
    }

    /**
     * 获取指定月份的结束，最后一天的时间
     * @return [23,59,59]
     */
    @JvmStatic
    fun getMonthEndMillis(time: Long): Long {
      // Moves to the last day of the input's month and sets the time to 23:59:59. The millisecond
      // field is left as it was in the input.
      return Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
      }.timeInMillis
    }

    /**
     * 获取当前时间，带格式化
     * @param dateFormat yyyy-MM-dd HH:mm:ss
     */
    fun formatNow(dateFormat: DateFormat): String = dateFormat.format(Date(System.currentTimeMillis()))

    /**
     * 获取当前时间，带格式化，如果格式为空，返回 null
     * @param format yyyy-MM-dd HH:mm:ss
     */
    fun formatNowWithPattern(format: String?): String? {
      // Both null and "" return null before SimpleDateFormat is built.
      if (TextUtils.isEmpty(format)) {
        return null
      }
      // The pattern is used as given; an invalid pattern throws IllegalArgumentException from the
      // SimpleDateFormat constructor.
      return SimpleDateFormat(format).format(Date())
    }

    /**
     * 获取指定月份的开始，头一天的时间
     * @return [0,0,0]
     */
    @JvmStatic
    fun getMonthStartMillis(time: Long): Long {
      // Moves to day 1 of the input's month and zeroes hour, minute and second. The millisecond
      // field is left as it was in the input.
      return Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
      }.timeInMillis
    }

    /**
     * 获取指定时区当前时间的毫秒时间
     * @param zoneId 时区特定标识
     */
    fun getNowMillisInZone(zoneId: String?): Long {
      val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone(zoneId)
      }
      return calendar.timeInMillis
    }

    /**
     * 将毫秒时间戳转换为Date
     */
    fun toDate(millis: Long): Date {
      // Plain wrapper that builds a Date at the given epoch milliseconds.
      val date = Date()
      date.time = millis
      return date
    }

    /**
     * 获取指定时区当前时间的Date
     *
     * @param zoneId 时区特定标识
     */
    @Deprecated("这里返回的Date不会根据实际的时区Id变化")
    fun getNowDateInZone(zoneId: String?): Date {
      val calendar = Calendar.getInstance().apply {
        // A null or empty ID keeps the default zone.
        if (!TextUtils.isEmpty(zoneId)) {
          timeZone = TimeZone.getTimeZone(zoneId)
        }
      }
      return calendar.time
    }

    /**
     * 获取指定月份，1-12月
     * @return 1-12
     */
    fun getMonthNumber(time: Long): Int {
      // Adds 1 to Calendar.MONTH, so January gives 1 here, unlike getMonthOf, which returns 0.
      return Calendar.getInstance().run {
        timeInMillis = time
        get(Calendar.MONTH) + 1
      }
    }

    /**
     * 获取指定时间的月份
     * @return 0-11
     */
    fun getMonthOf(time: Long): Int {
      return Calendar.getInstance().run {
        timeInMillis = time
        get(Calendar.MONTH)
      }
    }

    /** 获取指定时间的年份 */
    fun getYearOf(time: Long): Int {
      // The year is read in the default zone, so an instant near New Year can report different
      // years on devices in different zones.
      return Calendar.getInstance().run {
        timeInMillis = time
        get(Calendar.YEAR)
      }
    }

    /** 获取指定时间是几号 */
    fun getDayOfMonth(time: Long): Int {
      return Calendar.getInstance().run {
        timeInMillis = time
        get(Calendar.DAY_OF_MONTH)
      }
    }

    /**
     * 会把获取的时区偏移期望转为小时 INT
     */
    @JvmStatic
    fun getTimeZoneOffsetHours(): Int {
      // Reads the hour from the short display name of the default zone. This works when that name
      // has the GMT-offset form.
      return try {
        val timeZone = TimeZone.getDefault()
        val daylight = isInDaylightTime(timeZone)
        val timeZoneStr = timeZone.getDisplayName(daylight, TimeZone.SHORT, Locale.US)
        // Both "GMT" and ":" must be present. A named abbreviation, or a bare "GMT" with no
        // offset, falls to the else branch and gives 0.
        if (!TextUtils.isEmpty(timeZoneStr) && timeZoneStr.contains("GMT") && timeZoneStr.contains(":")) {
          // Characters 3 to 5 hold the sign and two hour digits. "GMT+08:00" gives "+08", which
          // parses to 8, and "GMT-03:30" gives "-03", which parses to -3 because the minutes are
          // dropped.
          val timeZoneHourStr = timeZoneStr.substring(3, 6)
          Integer.parseInt(timeZoneHourStr)
        } else {
          0
        }
      } catch (e: NumberFormatException) {
        // A name whose characters 3 to 5 do not form a number gives 0 instead of an exception.
        0
      }
    }


    /**
     * 传入数字月份，返回月份名称
     * @param month 1-12
     * @return 月份名称
     */
    @JvmStatic
    fun getMonthName(month: Int): String {
      // Calendar.JANUARY is 0, so each case adds 1 to match the 1-12 input. Any other value,
      // including 0 and 13, returns an empty string.
      return when (month) {
        Calendar.JANUARY + 1 -> StringUtils.getString(R.string.month_jan)
        Calendar.FEBRUARY + 1 -> StringUtils.getString(R.string.month_feb)
        Calendar.MARCH + 1 -> StringUtils.getString(R.string.month_mar)
        Calendar.APRIL + 1 -> StringUtils.getString(R.string.month_april)
        Calendar.MAY + 1 -> StringUtils.getString(R.string.month_may)
        Calendar.JUNE + 1 -> StringUtils.getString(R.string.month_jun)
        Calendar.JULY + 1 -> StringUtils.getString(R.string.month_jul)
        Calendar.AUGUST + 1 -> StringUtils.getString(R.string.month_aug)
        Calendar.SEPTEMBER + 1 -> StringUtils.getString(R.string.month_sep)
        Calendar.OCTOBER + 1 -> StringUtils.getString(R.string.month_oct)
        Calendar.NOVEMBER + 1 -> StringUtils.getString(R.string.month_nov)
        Calendar.DECEMBER + 1 -> StringUtils.getString(R.string.month_dec)
        else -> ""
      }
    }

    /**
     * [millis] formatted with [pattern], or as yyyy-MM-dd HH:mm:ss when there is none
     */
    fun formatMillisWithOptionalPattern(millis: Long, pattern: String?): String {
      // Both null and "" fall back to the full date-time pattern. The default locale is passed
      // explicitly, unlike most formatters in this class.
      val format = if (TextUtils.isEmpty(pattern)) "yyyy-MM-dd HH:mm:ss" else pattern
      return SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))
    }

    /**
     * 根据区域获取时间格式
     */
    fun timeFormatByCountry(): String = DateUtils3.getDatePattern(19)

    /**
     * 获取当前年份
     */
    fun getCurrentYear(): Int {
      // The year of the current moment in the default zone.
      return Calendar.getInstance().get(Calendar.YEAR)
    }


    /**
     * 获取指定日期开始
     * @return [0,0,0,0]
     */
    fun getDayStartMillis(year: Int, month: Int, day: Int): Long {
      // Month is 0-11, as the inline note says. Calendar is lenient here, so day 0 resolves to the
      // last day of the previous month.
      var calendar = Calendar.getInstance()
      calendar.set(Calendar.YEAR, year)
      calendar.set(Calendar.MONTH, month)//0是1月
      calendar.set(Calendar.DAY_OF_MONTH, day)
      calendar.set(Calendar.HOUR_OF_DAY, 0)
      calendar.set(Calendar.MINUTE, 0)
      calendar.set(Calendar.SECOND, 0)
      calendar.set(Calendar.MILLISECOND, 0)
      return calendar.timeInMillis
    }

    /** The phone's current offset from UTC, in hours (e.g. 5.5 for UTC+05:30). */
    @JvmStatic
    fun getCurrentTimeZoneOffset(): Float = getCurrentTimeZoneHours()

    @JvmStatic
    fun getCurrentTimeZoneHours(): Float {
      return try {
        // This includes the current daylight-saving shift, because getZoneOffsetHours uses
        // getOffset at the current instant.
        getZoneOffsetHours(TimeZone.getDefault())
      } catch (e: NumberFormatException) {
        XlogLogger.errorTagged(TAG, "getCurrentTimeZone error: " + ExceptionFormatter.format(e))
        0F
      }
    }

    /**
     * 获取默认情况下的时间戳
     * @return ms
     */
    fun parseDateMillis(time: String?, format: String? = null): Long {
      // With no format the string must contain the time as well. A parse failure makes parseDate
      // return the current time, so the result is then "now" rather than an error value.
      val date = parseDate(time, if (TextUtils.isEmpty(format)) "yyyy-MM-dd HH:mm:ss" else format)
      val calendar = Calendar.getInstance()
      calendar.time = date
      return calendar.timeInMillis
    }

    /**
     * Builds a "+HH:mm" string from the standard offset of the default zone.
     */
    @JvmStatic
    fun getTimeZoneOffsetString(): String {
      // 获取当前时区偏移（单位：毫秒）
      val timeZone = TimeZone.getDefault()
      // rawOffset excludes daylight saving, so a zone in summer time still reports its winter
      // offset here.
      val offsetMillis = timeZone.rawOffset
      // 计算小时和分钟
      val hours = offsetMillis / (3600 * 1000) // 小时
      // The remainder keeps the sign of the offset, hence abs. For example, -210 minutes % 60 is
      // -30, which becomes 30.
      val minutes = abs((offsetMillis / (60 * 1000)) % 60).toInt() // 分钟
      // 格式化带符号的偏移字符串
      val sign = if (offsetMillis >= 0) "+" else "-"
      // For UTC-03:30 the sign is "-" and abs(-3) is padded to "03", giving "-03:30"; for UTC it
      // gives "+00:00".
      return "${sign}${String.format("%02d", abs(hours))}:${String.format("%02d", minutes)}" // 格式化为 "+HH:mm"
    }

    fun formatYmdFromInts(year: Int, month: Int, dayOfMonth: Int): String {
      // The time of day comes from the current moment, but it does not affect the yyyy-MM-dd
      // output.
      val cal = Calendar.getInstance()
      cal.set(Calendar.YEAR, year)
      // The month here is 1-12, so it is shifted down to Calendar's zero-based value.
      cal.set(Calendar.MONTH, month - 1)//0是1月
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      val date = cal.time
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
      return simpleDateFormat.format(date)
    }

    /** 格式化时间和日期 */
    fun formatYmdWithPattern(year: Int, month: Int, dayOfMonth: Int, format: String?): String {
      // A null or empty pattern short-circuits to "" without touching the calendar.
      if (TextUtils.isEmpty(format)) {
        return ""
      }
      val cal = Calendar.getInstance()
      cal.set(Calendar.YEAR, year)
      // The month is 1-12 here as well. The hour, minute and second come from the current moment
      // and appear in the output if the pattern includes them.
      cal.set(Calendar.MONTH, month - 1)//0是1月
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      val date = cal.time
      val simpleDateFormat = SimpleDateFormat(format)
      return simpleDateFormat.format(date)
    }

    fun getTimeZoneHours(timeZone: String): Float {
      // A null or empty ID gives 0 hours. Any other unknown ID resolves to GMT and also yields 0.
      if (TextUtils.isEmpty(timeZone)) {
        return 0F
      }
      return try {
        getZoneOffsetHours(TimeZone.getTimeZone(timeZone))
      } catch (e: NumberFormatException) {
        XlogLogger.errorTagged(TAG, "getCurrentTimeZone error: " + ExceptionFormatter.format(e))
        0F
      }
    }

    /**
     * buildDate but return java.util.Date
     */
    fun buildDateTime(
        year: Int, monthOfYear: Int, dayOfMonth: Int,
        hour: Int, minute: Int, second: Int
    ): Date {
      val cal = Calendar.getInstance()
      cal.set(Calendar.YEAR, year)
      // This builder takes monthOfYear as 1-12, whereas buildDate takes it as 0-11.
      cal.set(Calendar.MONTH, monthOfYear - 1)
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      cal.set(Calendar.HOUR_OF_DAY, hour)
      cal.set(Calendar.MINUTE, minute)
      // Milliseconds are not set, so the Date keeps the millisecond value of the moment it was
      // built.
      cal.set(Calendar.SECOND, second)
      return cal.time
    }

    /**
     * 获取当前时区小时差值
     */
    fun getTimeZoneOffsetHoursNow(): Int {
      val calendar = Calendar.getInstance(Locale.getDefault())
      // ZONE_OFFSET is the standard offset without daylight saving.
      val zoneOffset = calendar[Calendar.ZONE_OFFSET]
      // Integer division drops partial hours, so UTC+05:30 logs and returns 5.
      val hours = zoneOffset / 60 / 60 / 1000
      XlogLogger.debugTagged(TAG, "getTimeZone: $hours")
      return hours
    }

    /**
     * 格式化成 月 日 格式
     */
    @JvmStatic
    fun formatMonthDay(month: String, day: String): String {
      // month is a 1-12 string that is parsed with toInt. For example, "12" with "25" gives the
      // month_dec text followed by " 25".
      return "${getMonthName(month.toInt())} $day"
    }

    /**
     * 将年月日格式化为年月日格式，例如 '2017-XX-XX' 年-月-日
     * @param year - 年
     * @param month - 月
     * @param day - 日
     * @return 年-月-日的格式
     */
    @JvmStatic
    fun formatYearMonthDay(year: String, month: String, day: String): String {
      // Non-numeric text throws NumberFormatException here, before the calendar is touched.
      val y: Int = Integer.parseInt(year)
      val m: Int = Integer.parseInt(month)
      val d: Int = Integer.parseInt(day)

      val cal = Calendar.getInstance()
      cal.set(Calendar.YEAR, y)
      // The input month is 1-12. A lenient Calendar carries overflow forward, so month "13"
      // becomes January of the next year.
      cal.set(Calendar.MONTH, m - 1)
      cal.set(Calendar.DAY_OF_MONTH, d)
      val date = cal.time
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
      return simpleDateFormat.format(date)
    }

    /**
     * 从 TimeZone 对象获取小时偏移量
     */
    fun getZoneOffsetHours(zone: TimeZone? = null): Float {
      return if (zone != null) {
        // The offset includes daylight saving at the current instant. For example, UTC+05:45 is
        // 20,700,000 ms, which gives 5.75.
        val zoneOffset = zone.getOffset(System.currentTimeMillis())
        zoneOffset.toFloat() * 1.0f / (3600 * 1000)
      } else {
        // A null zone gives 0 rather than falling back to the default zone.
        0.0f
      }
    }

    /**
     * A negative dayOffset gives past dates and a positive one future dates, relative to today in
     * the default zone.
     */
    fun getDateOffsetString(dayOffset: Int): String = getDateOffsetFormatted(dayOffset, SimpleDateFormat("yyyy-MM-dd"))

    /**
     * 获取之前若干天的日期，按传入的格式格式化
     */
    fun getDatesFormatted(count: Int, dateFormat: SimpleDateFormat): Array<String?> {
      // Element 0 is yesterday (offset -1), element 1 is two days ago, and so on. A count of 0
      // returns an empty array.
      return Array<String?>(count) { getDateOffsetFormatted(-(it + 1), dateFormat) }
    }

    /**
     * 获取指定日期之前若干天的日期，格式 yyyy-MM-dd
     */
    @JvmStatic
    fun getPreviousDates(someDay: Date?, count: Int): Array<String?> {
      // As in getDatesFormatted, the first entry is the day before someDay. Each entry goes
      // through addDays, so it is formatted as yyyy-MM-dd.
      return Array<String?>(count) { addDays(someDay, -(it + 1)) }
    }

    /**
     * @return yyyy-MM-dd
     */
    @JvmStatic
    fun getRecentDates(count: Int): Array<String?> {
      // Uses a single formatter for the whole array. Entries are built sequentially by the Array
      // constructor.
      return getDatesFormatted(count, SimpleDateFormat("yyyy-MM-dd"))
    }

    fun parseCalendar(date: String?): Calendar {
      // Only a yyyy-MM-dd prefix is read. The calendar's time of day is midnight from the parse.
      val sdf = SimpleDateFormat("yyyy-MM-dd")
      return try {
        val parsedDate = sdf.parse(date)
        Calendar.getInstance().apply {
          time = parsedDate
        }
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "getDate error: " + ExceptionFormatter.format(e))
        // On a parse failure the calendar holds the current moment, so callers cannot tell a
        // failure from today.
        Calendar.getInstance()
      }
    }

    fun addDays(date: Date?, toAdd: Int): String {
      val calendar = Calendar.getInstance().also {
        it.time = date
        // Calendar.add carries across month and year ends. For example, adding 1 to the last day
        // of December gives the first of January of the next year.
        it.add(Calendar.DAY_OF_MONTH, toAdd)
      }
      return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }

    /**
     * 获取指定时区今天偏移若干天后的日期字符串
     * <p>格式为yyyy-MM-dd</p>
     *
     * @param dayOffset
     * @return 时间字符串
     */
    fun addDaysInZone(dayOffset: Int, zoneId: String? = ""): String {
      // Today's date string comes from the default zone, and it is then read as midnight in
      // zoneId.
      val date = parseDateInZone(getTodayString(), null, zoneId)
      val calendar = Calendar.getInstance().apply {
        // The calendar uses zoneId, so the day addition follows that zone's calendar, including
        // any daylight-saving change.
        timeZone = TimeZone.getTimeZone(zoneId)
        time = date
      }.also {
        it.add(Calendar.DAY_OF_MONTH, dayOffset)
      }
      // The formatter uses the same zone, so the printed date is the zoneId calendar date after
      // the offset.
      return SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone(zoneId) }.format(calendar.time)
    }

    /**
     * 查询当天0点至24点时间段
     */
    fun getTodayRange(): TimeRange {
      // The start is 00:00:00.000 and the end is 23:59:59.999, so together they cover the whole
      // day in the default zone.
      val start = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }.time.time

      val end = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
      }.time.time

      // TimeRange is filled through its setters. The two fields are the only values read back by
      // isInToday.
      return TimeRange().apply {
        startTime = start
        endTime = end
      }
    }

    /**
     * 查询昨天0点至24点时间段
     */
    fun getYesterdayRange(): TimeRange {
      val start = Calendar.getInstance().apply {
        // The day is subtracted before the fields are set, so on the first of a month the range
        // falls on the last day of the previous month.
        add(Calendar.DAY_OF_MONTH, -1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
      }.time.time

      // A separate calendar is used for the end so that the start's field changes do not affect
      // it.
      val end = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
      }.time.time

      return TimeRange().apply {
        startTime = start
        endTime = end
      }
    }

    /**
     * 将日期偏移若干天后转换为字符串
     *
     * @param date 日期对象
     * @return 格式化后的字符串 (格式：yyyy-M-d)
     */
    fun addDaysCompact(date: Date, toAdd: Int): String {
      val calendar = Calendar.getInstance()
      calendar.time = date
      calendar.add(Calendar.DATE, toAdd)
      // The pattern has no zero padding, so the 5th of March prints its month and day as "3-5".
      // The default zone and locale are used.
      return java.text.SimpleDateFormat("yyyy-M-d").format(calendar.time)
    }

    /**
     * 获取UTC时间
     * @return String yyyy-MM-dd HH:mm:ss 格式的时间字符串
     */
    fun getUtcTimeString(): String {
      val buf = StringBuffer()
      try {
        val cal = Calendar.getInstance()
        // ZONE_OFFSET and DST_OFFSET together give the full current offset of the default zone in
        // milliseconds.
        val zoneOffset = cal[Calendar.ZONE_OFFSET]
        Log.d("TAG", "getUTCTime: zoneOffset=$zoneOffset")
        val dstOffset = cal[Calendar.DST_OFFSET]
        Log.d("TAG", "getUTCTime: dstOffset=$dstOffset")
        // Subtracting the full offset shifts the calendar's wall-clock fields to UTC. For example,
        // 10:00 local time in UTC+8 reads as 02:00.
        cal.add(Calendar.MILLISECOND,
            -(zoneOffset + dstOffset))
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DATE]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        val second = cal[Calendar.SECOND]
        // Each field below 10 gets a leading zero, so the result has the fixed shape yyyy-MM-dd
        // HH:mm:ss.
        val monthStr = if (month < 10) "0$month" else "$month"
        val dayStr = if (day < 10) "0$day" else "$day"
        val hourStr = if (hour < 10) "0$hour" else "$hour"
        val minuteStr = if (minute < 10) "0$minute" else "$minute"
        val secondStr = if (second < 10) "0$second" else "$second"
        buf.append(year).append("-").append(monthStr).append("-").append(dayStr)
        buf.append(" ").append(hourStr).append(":").append(minuteStr).append(":")
            .append(secondStr)
      } catch (e: Exception) {
        // On an exception the buffer may be empty or only partly filled, and that partial text is
        // returned.
        XlogLogger.errorTagged(TAG, "getUTCTime error: " + ExceptionFormatter.format(e))
      }
      return buf.toString()
    }

    /**
     * Shared by getDateOffsetString and getDatesFormatted. The caller's formatter decides the
     * pattern and zone of the output.
     */
    fun getDateOffsetFormatted(dayOffset: Int, dateFormat: SimpleDateFormat): String {
      val calendar = Calendar.getInstance()
      calendar.time = Date()
      calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
      return dateFormat.format(calendar.time)
    }

    /**
     * 根据年月日构建 Date
     * @param year - 年
     * @param monthOfYear - 月 0-11
     * @param dayOfMonth - 日
     */
    @JvmStatic
    fun buildDate(
        year: Int, monthOfYear: Int, dayOfMonth: Int
    ): Date {
      val cal = Calendar.getInstance()
      cal.set(Calendar.YEAR, year)
      // monthOfYear is 0-11 here. The time of day is taken from the moment of the call.
      cal.set(Calendar.MONTH, monthOfYear)
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      return cal.time
    }

    /**
     * 时间字符串 yyyy-MM-dd HH:mm:ss 转换为时间戳
     * @param utcTime String时间字符串
     * @return Long类型的时间戳
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateTimeMillis(utcTime: String?): Long {
      // Both null and "" return 0 before any parsing.
      if (TextUtils.isEmpty(utcTime)) {
        return 0
      }
      var utcTimemills: Long = 0
      try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The string is read in the default zone, despite the parameter name. A failed parse
        // leaves the result at 0.
        utcTimemills = simpleDateFormat.parse(utcTime)!!.time
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "getUTCTimemills error: " + ExceptionFormatter.format(e))
      }
      return utcTimemills
    }

    /**
     * 指定时区的时间字符串 yyyy-MM-dd HH:mm:ss 转换为时间戳
     * @param utcTime String时间字符串
     * @return Long类型的时间戳
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateTimeMillisInZone(utcTime: String?, timeZone: String?): Long {
      if (TextUtils.isEmpty(utcTime)) {
        return 0
      }
      var utcTimemills: Long = 0
      try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
          // The wall-clock text is read in the given zone. An unrecognised ID resolves to GMT.
          setTimeZone(TimeZone.getTimeZone(timeZone))
        }
        // The same string yields different epoch values for different zones: "00:00:00" in UTC+8
        // is eight hours earlier than in UTC.
        utcTimemills = simpleDateFormat.parse(utcTime)!!.time
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "getUTCTimemills error: " + ExceptionFormatter.format(e))
      }
      return utcTimemills
    }

    /**
     * 格式化成 月 日,年 格式
     * @param year - 年
     * @param month - 月
     * @param day - 日
     */
    @JvmStatic
    fun formatMonthDayYearStrings(year: String, month: String, day: String): String {
      // Gives the month name, a space, the day, a comma with no space, and the year, for example
      // the month_jan text followed by " 5,2020".
      return "${getMonthName(month.toInt())} $day,$year"
    }

    @JvmStatic
    fun parseUtcCalendarOf(rtc: String): Calendar {
      // A trailing "Z" becomes " UTC" so that the pattern's zone letter, after a space, can read
      // it as a named zone.
      val utcTimes = rtc.replace("Z", " UTC")
      val cal = Calendar.getInstance()
      try {
        val dateFormatter = TimeUtils.getSafeDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
        val parsedDate = dateFormatter.parse(utcTimes)
        // If the parse returns null, the calendar keeps the current moment.
        parsedDate?.run {
          cal.time = parsedDate
        }
      } catch (e: ParseException) {
        // On failure the returned calendar also holds the current moment.
        XlogLogger.errorTagged(TAG, "getUtcData error: " + ExceptionFormatter.format(e))
      }

      return cal
    }

    /**
     * 获取指定某一天的结束时间戳
     * @return [23:59:59]
     */
    fun getDayEndMillis(year: Int, month: Int, dayOfMonth: Int): Long {
      // The six-argument Calendar.set takes the month as 0-11. The milliseconds are then pushed to
      // 999 so that the value is the last instant of the day.
      return Calendar.getInstance().apply {
        set(year, month, dayOfMonth, 23, 59, 59)
        set(Calendar.MILLISECOND, 999)
      }.timeInMillis
    }

    /**
     * 获取指定日期的结束时间戳 [month] 0-11
     * @return [23,59,59,999]
     */
    fun getDateEndMillis(year: Int, month: Int, day: Int): Long {
      // This gives the same result as getDayEndMillis, but through individual field setters.
      return Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month)
        set(Calendar.DAY_OF_MONTH, day)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
      }.timeInMillis
    }

    /**
     * 根据数字获取星期名称
     * @param iWeekDay 1=周日 <to> 7=周六
     */
    fun getWeekDayName(iWeekDay: Int): String {
      // The inputs are Calendar.SUNDAY (1) through SATURDAY (7). Anything else gives "".
      return when (iWeekDay) {
        Calendar.SUNDAY -> StringUtils.getString(R.string.week_sun)
        Calendar.MONDAY -> StringUtils.getString(R.string.week_mon)
        Calendar.TUESDAY -> StringUtils.getString(R.string.week_tue)
        Calendar.WEDNESDAY -> StringUtils.getString(R.string.week_wed)
        Calendar.THURSDAY -> StringUtils.getString(R.string.week_thu)
        Calendar.FRIDAY -> StringUtils.getString(R.string.week_fri)
        Calendar.SATURDAY -> StringUtils.getString(R.string.week_sat)
        else -> ""
      }
    }

    /**
     * 根据 yyyy-MM-dd 格式的日期获取星期名称
     */
    fun getWeekDayNameOfString(date: String?): String {
      val calendar = Calendar.getInstance()
      // A null format means yyyy-MM-dd. An unparseable string falls back to now, so today's
      // weekday is returned.
      calendar.time = parseDate(date, null)
      return getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK))
    }

    /**
     * 毫秒时间戳距离现在的天数
     */
    fun getDaysFromNow(toTimestamp: Long): Int {
      val toCal = Calendar.getInstance().apply {
        timeInMillis = toTimestamp
      }
      val nowCal = Calendar.getInstance().apply {
        time = Date()
      }
      // Integer division truncates toward zero: 36 hours ahead gives 1 and 36 hours ago gives -1.
      // The toString/toInt round trip throws NumberFormatException if the day count does not fit
      // in an Int.
      return ((toCal.timeInMillis - nowCal.timeInMillis).div(86400000L)).toString().toInt()
    }

    /**
     * yyyy-MM-dd 格式的日期距离现在的天数
     */
    fun getDaysFromNowOfString(date: String?): Int {
      val toCal = Calendar.getInstance().apply {
        // The parsed date is midnight, so a date string for today usually gives 0 and tomorrow
        // gives 0 or 1 depending on the current time of day.
        time = parseDate(date, null)
      }
      val nowCal = Calendar.getInstance().apply {
        time = Date()
      }
      return ((toCal.timeInMillis - nowCal.timeInMillis).div(86400000L)).toString().toInt()
    }

    /**
     * 根据区域获取日期格式
     */
    fun dateFormatByCountry(): String {
      return DateUtils3.getDatePattern(0)
    }

    /**
     * 格式化成 日 月 年 格式
     */
    fun formatDayMonthYear(date: Date): String {
      // The month is read zero-based and shifted by one for getMonthName. The output is day, month
      // name, year, separated by spaces.
      val cal: Calendar = Calendar.getInstance().also {
        it.time = date
      }
      val year = cal[Calendar.YEAR]
      val month = cal[Calendar.MONTH]
      val day = cal[Calendar.DAY_OF_MONTH]
      return "$day ${getMonthName(month + 1)} $year"
    }

    /**
     * 获取指定日期结束
     * @return [23:59:59]
     */
    fun getDayEndMillisOfString(time: String?): Long {
      // A failed parse becomes now, so the result is then the end of today.
      val timeByString: Date = parseDate(time, null)
      val calendar = Calendar.getInstance().also {
        it.time = timeByString
        it.set(Calendar.HOUR_OF_DAY, 23)
        it.set(Calendar.MINUTE, 59)
        it.set(Calendar.SECOND, 59)
        it.set(Calendar.MILLISECOND, 999)
      }
      return calendar.timeInMillis
    }

    /**
     * 获取指定时区内指定日期结束
     * @return [23:59:59]
     */
    fun getDayEndMillisOfStringInZone(dateStr: String?, zoneId: String?): Long {
      // The date string is read as midnight in zoneId. The calendar uses the same zone, so
      // 23:59:59.999 is on that zone's clock.
      val date = parseDateInZone(dateStr, null, zoneId)
      val calendar = Calendar.getInstance().also {
        it.timeZone = TimeZone.getTimeZone(zoneId)
        it.time = date
        it.set(Calendar.HOUR_OF_DAY, 23)
        it.set(Calendar.MINUTE, 59)
        it.set(Calendar.SECOND, 59)
        it.set(Calendar.MILLISECOND, 999)
      }
      return calendar.timeInMillis
    }

    /**
     * 获取指定日期开始
     * @return [0,0,0,0]
     */
    fun getDayStartMillisOfString(dateStr: String?): Long {
      // Parsing a bare yyyy-MM-dd already gives midnight; the explicit resets matter only for the
      // current-time fallback after a failed parse.
      val date = parseDate(dateStr, null)
      val calendar = Calendar.getInstance().also {
        it.time = date
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
      }
      return calendar.timeInMillis
    }

    /**
     * 获取指定时区内指定日期开始
     * @return [0,0,0,0]
     */
    fun getDayStartMillisOfStringInZone(dateStr: String?, zoneId: String?): Long {
      // A null pattern gives yyyy-MM-dd. The resulting start of day is in zoneId, not the device
      // zone.
      val date = parseDateInZone(dateStr, null, zoneId)
      val calendar = Calendar.getInstance().also {
        it.timeZone = TimeZone.getTimeZone(zoneId)
        it.time = date
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 0)
        it.set(Calendar.MILLISECOND, 0)
      }
      return calendar.timeInMillis
    }

    /**
     * 是否夜晚
     */
    fun isNightNow(): Boolean {
      val time: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
      // Night is the span from 18:00 through 05:59 on the default-zone clock.
      return (time in 0..5) || (time in 18..23)
    }

    /**
     * 格式化成 月 日 年 格式
     */
    fun formatMonthDayYear(date: Date): String {
      val cal: Calendar = Calendar.getInstance().also {
        it.time = date
      }
      val year = cal[Calendar.YEAR]
      val month = cal[Calendar.MONTH]
      val day = cal[Calendar.DAY_OF_MONTH]
      // Same fields as formatDayMonthYear, but ordered month name, day, year.
      return "${getMonthName(month + 1)} $day $year"
    }

    /**
     * 判断传入的日历时间是否是今天
     * @param date ms
     */
    fun isInToday(date: Long): Boolean {
      val todayRange = getTodayRange()
      // The comparisons are inclusive, so exactly 00:00:00.000 and 23:59:59.999 are counted as
      // today.
      return date >= todayRange.startTime && date <= todayRange.endTime
    }

    /**
     * 判断传入的日历时间是否是昨天
     * @param date ms
     */
    fun isInYesterday(date: Long): Boolean {
      // Computes yesterday's bounds on every call, so the window moves at local midnight.
      val yesterdayRange = getYesterdayRange()
      return date > yesterdayRange.startTime && date < yesterdayRange.endTime
    }

    /**
     * 获取默认时区当前的偏移小时数
     */
    fun getDefaultTimeZoneOffsetHours(): Float {
      // 3.6E6 is the number of milliseconds in an hour. The value includes daylight saving, so
      // UTC+05:30 gives 5.5.
      return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3.6E6f
    }

    /**
     * 获取默认时区的 GMT 偏移字符串，例如 GMT+08:00
     */
    fun getGmtOffsetString(): String {
      val offsetHours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3.6E6f
      // The fractional hour becomes minutes: 5.5 gives round(0.5 × 60) = 30, and 5.75 gives 45.
      val minutes = Math.round((abs(offsetHours) - abs(offsetHours.toInt())) * 60)
      val sign = if (offsetHours >= 0.0f) "+" else "-"
      // Hours below 10 get a leading zero, so 5.5 becomes "05" and 10 stays "10".
      val hours = if (abs(offsetHours) >= 10.0f) {
        abs(offsetHours).toInt().toString()
      } else {
        "0" + abs(offsetHours).toInt()
      }
      // Whole-hour offsets print ":00", so 8 gives "GMT+08:00". Otherwise the computed minutes are
      // used, so -3.5 gives "GMT-03:30".
      return if (offsetHours % 1 == 0.0f) "GMT$sign$hours:00" else "GMT$sign$hours:$minutes"
    }

    /**
     * 判断是否是同一天
     * date1 date2不能为null
     */
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
      // Both dates are compared as yyyyMMdd text in the default zone, so two instants match when
      // they fall on the same local calendar day.
      val sdf = SimpleDateFormat("yyyyMMdd")
      val firstDay = sdf.format(date1)
      val secondDay = sdf.format(date2)
      return firstDay == secondDay
    }

    /**
     * 判断是否是同年同月
     */
    fun isSameMonth(date1: Date?, date2: Date?): Boolean {
      val calendar1 = Calendar.getInstance()
      calendar1.time = date1
      val year1 = calendar1.get(Calendar.YEAR)
      val month1 = calendar1.get(Calendar.MONTH)
      // The clone keeps calendar1's zone and locale, so both dates are judged against the same
      // calendar.
      val calendar2 = calendar1.clone() as Calendar
      calendar2.time = date2
      val year2 = calendar2.get(Calendar.YEAR)
      val month2 = calendar2.get(Calendar.MONTH)
      return year1 == year2 && month1 == month2
    }

    /**
     * 传入任意时间，来获取相对于当天的 00：00 起始天数的时间戳
     * @param addDay 向前或者向后几天，0 今天往后任意天数，正数 明天开始，负数昨天开始
     * @return timestamp 毫秒级
     */
    fun getDayStartMillisOffset(addDay: Int): Long {
      return Calendar.getInstance().run {
        // The days are added before the fields are set, so an offset that crosses a month end
        // still lands on the right day at midnight.
        add(Calendar.DAY_OF_MONTH, addDay)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
      }
    }

    /**
     * 判断给定年份和月份是否是当前的月份
     * @return true 是同一个月
     */
    fun isSameYearMonthAsNow(year: Int, month: Int): Boolean {
      Calendar.getInstance().apply {
        val nowYear = get(Calendar.YEAR)
        val nowMonth = get(Calendar.MONTH)
        // The month is compared with Calendar.MONTH, so callers must pass 0-11.
        if (nowYear == year && nowMonth == month) {
          return true
        }
      }
      return false
    }

    /**
     * 格式化成 yyyy-MM-dd
     */
    @JvmStatic
    fun formatYmd(date: Date?): String {
      // Uses the default zone. A Date near midnight UTC can print as a different day on devices in
      // other zones.
      return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * 获取某时区内的小时
     */
    fun getHourInZone(timeZone: String): Int {
      // The hour is read on that zone's wall clock, for example 17 in UTC+8 when it is 09:00 UTC.
      val localHourCalendar = Calendar.getInstance().apply {
        this.timeZone = TimeZone.getTimeZone(timeZone)
      }
      return localHourCalendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 获取指定日期的开始时间戳
     * @return [0,0,0,0]
     */
    fun getDayStartMillisOfDate(time: Date?): Long {
      val cal = Calendar.getInstance()
      // All four time fields are cleared, which gives local midnight of the same calendar day.
      cal.time = time
      cal[Calendar.HOUR_OF_DAY] = 0
      cal[Calendar.MINUTE] = 0
      cal[Calendar.SECOND] = 0
      cal[Calendar.MILLISECOND] = 0
      return cal.timeInMillis
    }

    /**
     * 格式化成 yyyy-MM-dd
     */
    fun formatYmdNullable(date: Date): String? {
      // The same formatting as formatYmd, but for a non-null Date.
      return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * 传入任意时间，来获取相对于当天的 23:59:59 起始天数的时间戳
     * @param addDay 向前或者向后几天，0 今天往后任意天数，正数 明天开始，负数昨天开始
     * @return timestamp 毫秒级
     */
    fun getDayEndMillisOffset(addDay: Int): Long {
      return Calendar.getInstance().run {
        // As in getDayStartMillisOffset, the day shift happens before the time is pinned to
        // 23:59:59.999.
        add(Calendar.DAY_OF_MONTH, addDay)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        timeInMillis
      }
    }

    /**
     * 是否处于夏令时
     */
    fun isInDaylightTime(timeZone: TimeZone): Boolean {
      // useDaylightTime is checked first, so zones without DST report false without checking the
      // current date.
      return timeZone.useDaylightTime() && timeZone.inDaylightTime(Date())
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     * @return [结束时间]
     */
    fun getDayEndMillisOfDate(time: Date?): Long {
      val calendar = Calendar.getInstance().also {
        // Keeps the calendar day of the input and replaces the time with the last millisecond of
        // that day.
        it.time = time
        it.set(Calendar.HOUR_OF_DAY, 23)
        it.set(Calendar.MINUTE, 59)
        it.set(Calendar.SECOND, 59)
        it.set(Calendar.MILLISECOND, 999)
      }
      return calendar.timeInMillis
    }

    /**
     * 用给定的格式格式化毫秒时间戳
     */
    @JvmStatic
    fun formatMillisWith(mills: Long, sDateFormat: SimpleDateFormat): String {
      // The formatter passed in decides both the pattern and the zone.
      return sDateFormat.format(Date(mills))
    }

    /**
     * 用给定的格式格式化毫秒时间戳，格式为空时使用 yyyy-MM-dd
     */
    @JvmStatic
    fun formatMillis(timestamp: Long, format: String?): String {
      // Both null and "" fall back to yyyy-MM-dd.
      val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd" else format
      return SimpleDateFormat(pattern).format(Date(timestamp))
    }

    /**
     * 判断是否是今天
     */
    fun isSameDayAsNow(date: Date): Boolean {
      // Compares the two dates as yyyy-MM-dd text, so any two instants on today's local date
      // match.
      val sdf = SimpleDateFormat("yyyy-MM-dd")
      val todayStr = sdf.format(Date())
      val currentDateStr = sdf.format(date)
      return todayStr == currentDateStr
    }

    /**
     * 判断 yyyy-MM-dd 格式的日期是否是今天
     */
    fun isToday(date: String): Boolean {
      // A direct string comparison, so the input must be zero-padded yyyy-MM-dd. For example, a
      // month written as "7" instead of "07" never matches.
      return if (TextUtils.isEmpty(date)) false else getTodayString() == date
    }

    /**
     * 判断 yyyy-MM-dd 格式的日期是否是指定时区的今天
     */
    fun isTodayInZone(date: String, zoneId: String?): Boolean {
      // "Today" is judged on zoneId's clock, which can differ from the device date near midnight.
      return if (TextUtils.isEmpty(date)) false else getTodayStringInZone(zoneId) == date
    }

    /**
     * 格式化成 yyyy-MM-dd
     */
    @JvmStatic
    fun formatYmdFromMillis(mills: Long): String {
      return formatMillisWith(mills, SimpleDateFormat("yyyy-MM-dd"))
    }

    /**
     * 格式化成 时分
     */
    fun formatHourMinute(mills: Long): String {
      // HH is 24-hour, so 1:30 pm prints as "13:30" in the default zone.
      return formatMillisWith(mills, SimpleDateFormat("HH:mm"))
    }

    /**
     * 格式化成 时分 时区
     */
    fun formatHourMinuteInZone(mills: Long, zoneId: String?): String {
      val simpleDateFormat = SimpleDateFormat("HH:mm").apply {
        // The zone is set on the formatter before formatting, so the output is the hour and minute
        // in zoneId.
        setTimeZone(TimeZone.getTimeZone(zoneId))
      }
      return formatMillisWith(mills, simpleDateFormat)
    }

    /**
     * 格式化成 天时分
     */
    @JvmStatic
    fun formatDuration(minutes: Int): String {
      val formattedTime: String
      // 天 = 1440分钟 时 = 60 分钟
      if (minutes >= 1440) {
        // 如果大于等于 一天使用 "dd天hh时" 格式
        val days = floor((minutes / 1440).toDouble()).toInt()
        // Above one day the minutes are dropped. For example, 1500 min gives 1 day and 60/60 = 1
        // hour, so "01" plus the day unit, then "01" plus the hour unit.
        val hours = (minutes % 1440) / 60
        formattedTime = "${padTwoDigits(days)}${StringUtils.getString(R.string.unit_day)}${padTwoDigits(hours)}${
          StringUtils.getString(R.string.unit_hour)
        }"
      } else {
        // Below one day the output is hours and minutes. For example, 135 min gives "02" plus the
        // hour unit and "15" plus the minute unit.
        val hours = floor((minutes / 60).toDouble()).toInt()
        val remainingMinutes = minutes % 60
        formattedTime = "${padTwoDigits(hours)}${StringUtils.getString(R.string.unit_hour)}${padTwoDigits(remainingMinutes)}${
          StringUtils.getString(R.string.unit_minute)
        }"
      }
      return formattedTime
    }

    /**
     * 小于 10 时补零为两位数
     */
    fun padTwoDigits(time: Int): String {
      // Negative values are below 10 and get the prefix as well, so -3 becomes "0-3".
      return if (time < 10) "0$time" else time.toString()
    }

    /**
     * 将 UTC 时间字符串转换为本地 yyyy-MM-dd HH:mm:ss 格式，解析失败时返回当前时间
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun convertUtcToLocalDateString(oldDate: String): String {
      val date = try {
        // Turns the ISO "Z" suffix into " UTC" so that the pattern's space and zone letter can
        // parse it.
        val utcTimes = oldDate.replace("Z", " UTC")
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
        val parsedDate = dateFormatter.parse(utcTimes)
        val toStringFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK)
        // Date.toString prints in the default zone, and reading that text back with the UK locale
        // rebuilds the same instant.
        toStringFormat.parse(parsedDate.toString())
      } catch (e: Exception) {
        // Any exception, including a null result from the first parse, is replaced by the current
        // time, so a string is always returned.
        Date()
      }
      val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
      // The output is in the default zone, so "10:00:00.000Z" prints as 18:00:00 on a UTC+8
      // device.
      return outputFormat.format(date)
    }

    /**
     * 格式化成 日 月, 年 格式
     */
    fun formatDayMonthYearMillis(time: Long): String {
      val cal: Calendar = Calendar.getInstance().also {
        it.timeInMillis = time
      }
      val year = cal[Calendar.YEAR]
      val month = cal[Calendar.MONTH]
      val day = cal[Calendar.DAY_OF_MONTH]
      // A comma follows the month name, so the output looks like "5" followed by the month text, a
      // comma and the year.
      return "$day ${getMonthName(month + 1)}, $year"
    }

    /**
     * 获取本周第一天时间戳 周日
     * @return [0,0,0]
     */
    fun getWeekStartMillis(time: Long): Long {
      val calendar = Calendar.getInstance().apply {
        timeInMillis = time
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so 1 minus it moves back to Sunday. For example,
        // Wednesday (4) moves back 3 days.
        add(Calendar.DAY_OF_MONTH, 1 - get(Calendar.DAY_OF_WEEK))
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
      }
      return calendar.timeInMillis
    }

    /**
     * 获取本周最后一天时间戳 周六
     * @return [23,59,59]
     */
    fun getWeekEndMillis(time: Long): Long {
      val calendar = Calendar.getInstance().apply {
        timeInMillis = time
        add(Calendar.DAY_OF_MONTH, 1 - get(Calendar.DAY_OF_WEEK))
        // Six days after Sunday is Saturday. The milliseconds stay as they were in the input.
        add(Calendar.DAY_OF_MONTH, 6)
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
      }
      return calendar.timeInMillis
    }

    /**
     * 格式化成 日 月, 年 格式
     * @param year - 年
     * @param month - 月
     * @param day - 日
     */
    fun formatDayMonthYearStrings(year: String, month: String, day: String): String {
      // Same layout as formatDayMonthYearMillis, but from string parts. The month must be a 1-12
      // string.
      return "$day ${getMonthName(month.toInt())}, $year"
    }

    /**
     * 格式化成本地化的 月 年
     */
    fun formatMonthYearLocalized(millis: Long): String {
      // The codes are matched exactly as given below. A null code or an unmatched code gets the
      // English "MMM yyyy" form.
      val localeCode = LanguageUtils.getLocaleCode()
      return if (localeCode != null) {
        when (localeCode) {
          // 乌克兰语
          "uk" -> {
            SimpleDateFormat("MM.yyyy", Locale("uk", "UA")).format(Date(millis))
          }
          // 俄语
          "ru" -> {
            SimpleDateFormat("MM.yyyy", Locale("ru", "RU")).format(Date(millis))
          }
          // 荷兰语
          "nl" -> {
            SimpleDateFormat("MM-yyyy", Locale("nl", "NL")).format(Date(millis))
          }
          // 韩语
          "ko" -> {
            // The Korean pattern uses quoted-free Hangul letters, which SimpleDateFormat passes
            // through as literal text.
            SimpleDateFormat("yyyy년 MM월", Locale.KOREAN).format(Date(millis))
          }
          // 日语
          "jp" -> {
            SimpleDateFormat("yyyy年MM月", Locale.JAPANESE).format(Date(millis))
          }
          // 意大利语
          "it" -> {
            SimpleDateFormat("MMMM yyyy", Locale.ITALIAN).format(Date(millis))
          }
          // 法语
          "fr" -> {
            SimpleDateFormat("MMMM yyyy", Locale.FRENCH).format(Date(millis))
          }
          // 西班牙语
          "es" -> {
            SimpleDateFormat("MM/yyyy", Locale("es", "ES")).format(Date(millis))
          }
          // 德语
          "de" -> {
            SimpleDateFormat("MMMM yyyy", Locale.GERMAN).format(Date(millis))
          }
          // 中文
          "cn" -> {
            SimpleDateFormat("yyyy年MM月", Locale.CHINESE).format(Date(millis))
          }
          else -> {
            // This fallback is the same as the null branch below.
            SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(Date(millis))
          }
        }
      } else {
        SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(Date(millis))
      }
    }

    /**
     * 将日期对象转换为月份名称和年份的字符串表示
     */
    fun formatMonthYear(date: Date): String {
      val cal: Calendar = Calendar.getInstance().also {
        it.time = date
      }
      val year = cal[Calendar.YEAR]
      // The month name comes from the app's string resources, not from the locale-aware formatter
      // used in formatMonthYearLocalized.
      return "${getMonthName(cal[Calendar.MONTH] + 1)} $year"
    }

    /**
     * 格式化成本地化的 日 月 年
     */
    fun formatDateLocalized(millis: Long): String {
      // Follows the same code table as formatMonthYearLocalized, with the day added. Unmatched or
      // null codes fall back to English "MMM dd, yyyy".
      val localeCode = LanguageUtils.getLocaleCode()
      return if (localeCode != null) {
        when (localeCode) {
          // 乌克兰语 21.07.2024
          "uk" -> {
            SimpleDateFormat("dd.MM.yyyy", Locale("uk", "UA")).format(Date(millis))
          }
          // 俄语  21.07.2024
          "ru" -> {
            SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")).format(Date(millis))
          }
          // 荷兰语 21-07-2024
          "nl" -> {
            SimpleDateFormat("dd-MM-yyyy", Locale("nl", "NL")).format(Date(millis))
          }
          // 韩语
          "ko" -> {
            SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREAN).format(Date(millis))
          }
          // 日语
          "jp" -> {
            SimpleDateFormat("yyyy年MM月dd日", Locale.JAPANESE).format(Date(millis))
          }
          // 意大利语
          "it" -> {
            SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN).format(Date(millis))
          }
          // 法语
          "fr" -> {
            SimpleDateFormat("dd MMMM yyyy", Locale.FRENCH).format(Date(millis))
          }
          // 西班牙语
          "es" -> {
            SimpleDateFormat("dd/MM/yyyy", Locale("es", "ES")).format(Date(millis))
          }
          // 德语
          "de" -> {
            // German adds a period after the day, as in "21. Juli 2024"-style output.
            SimpleDateFormat("dd. MMMM yyyy", Locale.GERMAN).format(Date(millis))
          }
          // 中文
          "cn" -> {
            SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE).format(Date(millis))
          }
          else -> {
            SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(Date(millis))
          }
        }
      } else {
        SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(Date(millis))
      }
    }

    /**
     * 格式化成 yyyy-MM-dd HH:mm:ss
     */
    @JvmStatic
    fun formatDateTime(date: Date?): String {
      // The default zone and locale are used.
      return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    /**
     * 毫秒时间戳格式化成 yyyy-MM-dd HH:mm:ss
     */
    fun formatDateTimeFromMillis(time: Long): String {
      return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
    }

    /**
     * 毫秒时间戳按指定时区格式化成 yyyy-MM-dd HH:mm:ss
     */
    fun formatDateTimeInZone(time: Long, zoneId: String?): String {
      // Formats the same instant on zoneId's clock; an unrecognised ID is printed as GMT.
      val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
        setTimeZone(TimeZone.getTimeZone(zoneId))
      }
      return simpleDateFormat.format(Date(time))
    }

    /**
     * 两个时间戳相差是否小于 30 秒
     * @param timestamp1 毫秒
     * @param timestamp2 毫秒
     */
    fun isWithinThirtySeconds(timestamp1: Long, timestamp2: Long): Boolean {
      val diff = abs(timestamp1 - timestamp2)
      // The bound is strict, so a difference of exactly 30,000 ms returns false.
      return diff < 30000L
    }

    /**
     * 压缩时间戳
     */
    @JvmStatic
    fun formatCompactTimestamp(date: Date?): String {
      // Gives 17 digits with no separators, with milliseconds last, in the default zone.
      return SimpleDateFormat("yyyyMMddHHmmssSSS").format(date)
    }

    /**
     * 格式化成 DateFormat.MEDIUM 样式的日期，为空时返回空字符串
     */
    @JvmStatic
    fun formatMediumDate(date: Date?): String {
      if (date == null) {
        return ""
      }
      // The medium style and wording follow the default locale.
      return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
    }

    /** Same as [getWeekDayOfString]: 1 (Sunday) to 7 (Saturday), -1 for no date. */
    @JvmStatic
    fun getDayOfWeek(date: String?): Int = getWeekDayOfString(date)

    @JvmStatic
    fun getWeekDayOfString(date: String?): Int {
      // Empty or null input returns -1 without parsing.
      if (TextUtils.isEmpty(date)) {
        return -1
      }
      // parseDate returns the current time on failure, so an unparseable string yields today's
      // weekday rather than -1.
      val timeByString = parseDate(date, null) ?: return -1
      return Calendar.getInstance().run {
        time = timeByString
        get(Calendar.DAY_OF_WEEK)
      }
    }

    /**
     * 周日为 7，周六为 6，其余为 DAY_OF_WEEK - 1
     */
    @JvmStatic
    fun getMondayBasedWeekDay(calendar: Calendar): Int = when (val weekDay = calendar[Calendar.DAY_OF_WEEK]) {
      // Maps Sunday (1) to 7. Monday (2) through Friday (6) become 1 to 5 in the else branch, and
      // Saturday (7) becomes 6.
      Calendar.SUNDAY -> 7
      Calendar.SATURDAY -> 6
      else -> weekDay - 1
    }

    /**
     * 将 Date 编码为 8 字节：年、月、日、时、分、秒、星期
     */
    @JvmStatic
    fun encodeDate(today: Date?): ByteArray {
      // The buffer is exactly 8 bytes: the year in 2 (low byte first) and six single-byte fields.
      // Month is stored as 1-12 and the weekday in the Monday-based form.
      return Calendar.getInstance().apply { time = today }.let {
        // The values are written in this order: year, month, day, hour, minute, second and
        // weekday. A reader of the bytes must use the same order.
        ByteBuffer.allocate(8)
            .put(ByteUtils.toBytes16(it[Calendar.YEAR]))
            .put((it[Calendar.MONTH] + 1).toByte())
            .put(it[Calendar.DAY_OF_MONTH].toByte())
            .put(it[Calendar.HOUR_OF_DAY].toByte())
            .put(it[Calendar.MINUTE].toByte())
            .put(it[Calendar.SECOND].toByte())
            .put(getMondayBasedWeekDay(it).toByte())
            .array()
      }
    }

    /**
     * 比较新旧编码日期：isContain 为 true 时判断两者是否相同，否则判断新日期是否早于旧日期
     * 年月字节：低 12 位为年，其上 4 位为月
     */
    @JvmStatic
    fun compareEncodedDates(
        baseYearMonthBytes: ByteArray?,
        baseDayBytes: ByteArray?,
        endYearMonthBytes: ByteArray?,
        endDayBytes: ByteArray?,
        isContain: Boolean
    ): Boolean {
      // The year and month come from one integer and the day from another. ByteUtils.bytesToInt
      // decides how the bytes combine.
      val yearValue = ByteUtils.bytesToInt(baseYearMonthBytes)
      val day = ByteUtils.bytesToInt(baseDayBytes)
      val yearValue2 = ByteUtils.bytesToInt(endYearMonthBytes)
      // Only the end day is masked to its low 5 bits, which allows 0-31. The base day is used
      // unmasked.
      val day2 = ByteUtils.bytesToInt(endDayBytes).and(0x1F)
      // The year word packs the year in the low 12 bits and the month in bits 12-15. For example,
      // 0x47E8 gives year 0x7E8 = 2024 and month field 4, which minus 1 goes into Calendar.set.
      val baseDateStartTime = Calendar.getInstance().apply {
        // clear() zeroes the time fields, so both calendars hold midnight and the equality test
        // compares whole days. Without it, each would keep its own moment of creation.
        clear()
        set((yearValue and 0xfff), ((yearValue shr 12) and 0xf) - 1, day)
      }
      val endDateStartTime = Calendar.getInstance().apply {
        clear()
        set((yearValue2 and 0xfff), ((yearValue2 shr 12) and 0xf) - 1, day2)
      }
      // With isContain, true means the same calendar day. Otherwise, true means the end date is
      // earlier than the base date.
      val isInvalid = if (isContain) {
        endDateStartTime.timeInMillis == baseDateStartTime.timeInMillis
      } else {
        endDateStartTime.before(baseDateStartTime)
      }
      return isInvalid
    }

    /**
     * 编码日期是否在当前时间之后，或距今是否超过 691199999 毫秒（约 8 天）
     */
    @JvmStatic
    fun isDateGapExceeded(
        baseYearMonthBytes: ByteArray?,
        baseDayBytes: ByteArray?,
    ): Boolean {
      // Decodes the year and month the same way as compareEncodedDates.
      val yearValue = ByteUtils.bytesToInt(baseYearMonthBytes)
      val day = ByteUtils.bytesToInt(baseDayBytes)
      // There is no clear() here, so the base date keeps the current time of day, and the gap is
      // measured between same-clock instants.
      val baseDateStartTime = Calendar.getInstance().apply {
        set((yearValue and 0xfff), ((yearValue shr 12) and 0xf) - 1, day)
      }
      val endDateStartTime = Calendar.getInstance()
      // A base date later than now counts as exceeded straight away.
      return if (baseDateStartTime.after(endDateStartTime)) {
        true
      } else {
        val gapMillis = (endDateStartTime.timeInMillis - baseDateStartTime.timeInMillis)
        // The bound is 8 × 86,400,000 − 1 ms, so the gap must reach a full 8 days to return true.
        gapMillis > 691199999L
      }
    }

    /**
     * 格式化成本地化的 月 日 时
     */
    fun formatMonthDayHourLocalized(millis: Long): String {
      val localeCode = LanguageUtils.getLocaleCode()
      // A null locale code matches no branch and falls to the else pattern. Note that "en" has its
      // own pattern, different from the fallback.
      val sdf: SimpleDateFormat = when (localeCode) {
        "de" -> {
          SimpleDateFormat("dd.MM HH", Locale("de", "DE"))
        }
        "ko" -> {
          SimpleDateFormat("MM월 dd일 HH", Locale("ko", "KR"))
        }
        "jp" -> {
          SimpleDateFormat("MM月dd日 HH", Locale("ja", "JP"))
        }
        "it" -> {
          SimpleDateFormat("dd/MM HH", Locale("it", "IT"))
        }
        "fr" -> {
          SimpleDateFormat("dd/MM HH", Locale.FRENCH)
        }
        "en" -> {
          SimpleDateFormat("MM/dd HH", Locale.ENGLISH)
        }
        "nl" -> {
          SimpleDateFormat("dd-MM HH", Locale("nl", "NL"))
        }
        "es" -> {
          SimpleDateFormat("dd/MM HH", Locale("es", "ES"))
        }
        "ru" -> {
          SimpleDateFormat("dd.MM HH", Locale("ru", "RU"))
        }
        "uk" -> {
          SimpleDateFormat("dd.MM HH", Locale("uk", "UA"))
        }
        "cn" -> {
          // Only the Chinese pattern adds an hour unit after HH.
          SimpleDateFormat("MM月dd日 HH时", Locale.CHINESE)
        }
        else -> {
          SimpleDateFormat("MM-dd HH", Locale.ENGLISH)
        }
      }
      return sdf.format(Date(millis))
    }

    /**
     * 获取指定日期所在年的第一天，日期为空时取今天
     */
    @JvmStatic
    fun getFirstDayOfYear(date: Date?): Date {
      return Calendar.getInstance().apply {
        // A null date means today. The time of day is kept, so the result is the first of January
        // at the input's clock time.
        time = date ?: Date()
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 1)
      }.time
    }

    /**
     * 获取指定日期所在年的最后一天，日期为空时取今天
     */
    @JvmStatic
    fun getLastDayOfYear(date: Date?): Date {
      return Calendar.getInstance().apply {
        // getActualMaximum gives 365 or 366, so the result is the 31st of December at the input's
        // time of day.
        time = date ?: Date()
        set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR))
      }.time
    }

    /**
     * 获取本月最后一天
     */
    fun getLastDateOfCurMonth(): Date {
      // The time of day is the current moment, not the end of the day.
      return Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
      }.time
    }

    /**
     * 获取本月第一天，格式 yyyy-MM-dd
     */
    fun getFirstDateOfCurMonth(): String {
      val calendar = Calendar.getInstance()
      calendar.set(Calendar.DAY_OF_MONTH, 1)
      // Formatted through formatYmd, so the time of day set on the calendar does not appear in the
      // output.
      return formatYmd(calendar.time)
    }

    /**
     * 获取今天，格式 yyyy-MM-dd
     */
    fun getTodayString(): String {
      // The default zone decides the date near midnight. isToday and addDaysInZone both compare
      // against this string.
      return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * 获取指定时区的今天，格式 yyyy-MM-dd
     */
    fun getTodayStringInZone(zoneId: String?): String {
      // A fresh formatter is built for each call, so setting its zone does not affect other
      // callers.
      val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
      dateFormat.timeZone = TimeZone.getTimeZone(zoneId)
      return dateFormat.format(Date())
    }

    /**
     * 解析日期字符串，格式为空时使用 yyyy-MM-dd，解析失败返回当前时间
     */
    fun parseDate(time: String?, format: String? = ""): Date {
      // Both null and "" use yyyy-MM-dd. SimpleDateFormat is lenient by default, so an
      // out-of-range month such as 13 rolls into the next year instead of failing.
      val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd" else format
      return try {
        SimpleDateFormat(pattern).parse(time)!!
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "setDateByString error: " + ExceptionFormatter.format(e))
        // Returning now on failure keeps the non-null Date contract, but it makes a bad string
        // indistinguishable from the current moment.
        Date()
      }
    }

    /**
     * 按指定时区解析日期字符串，格式为空时使用 yyyy-MM-dd，解析失败返回当前时间
     */
    fun parseDateInZone(time: String?, format: String?, timeZone: String?): Date? {
      // The pattern fallback is the same as in parseDate. The zone decides which instant the
      // midnight of the parsed date maps to.
      val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd" else format
      val dateFormat: DateFormat = SimpleDateFormat(pattern)
      return try {
        dateFormat.timeZone = TimeZone.getTimeZone(timeZone)
        dateFormat.parse(time)
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "setDateByString error: " + ExceptionFormatter.format(e))
        // The fallback instant does not depend on the zone argument.
        Date()
      }
    }

    /**
     * 解析时间字符串，格式为空时使用 yyyy-MM-dd HH:mm，解析失败返回当前时间
     */
    fun parseDateTime(time: String?, format: String? = ""): Date {
      // The default pattern here includes hours and minutes, unlike parseDate.
      val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd HH:mm" else format
      val dateFormat: DateFormat = SimpleDateFormat(pattern)
      return try {
        dateFormat.parse(time)!!
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "setTimeByString error: " + ExceptionFormatter.format(e))
        Date()
      }
    }

    /**
     * 按指定时区解析时间字符串，格式为空时使用 yyyy-MM-dd HH:mm，解析失败返回该时区的当前时间
     */
    fun parseDateTimeInZone(time: String?, format: String? = "", zoneId: String? = ""): Date {
      val pattern = if (TextUtils.isEmpty(format)) "yyyy-MM-dd HH:mm" else format
      val dateFormat: DateFormat = SimpleDateFormat(pattern)
      return try {
        // With an empty zoneId the default zone is kept instead of resolving to GMT.
        if (!TextUtils.isEmpty(zoneId)) {
          dateFormat.timeZone = TimeZone.getTimeZone(zoneId)
        }
        dateFormat.parse(time)!!
      } catch (e: ParseException) {
        XlogLogger.errorTagged(TAG, "setTimeByString error: " + ExceptionFormatter.format(e))
        // The fallback is the current instant, since getNowDateInZone does not shift the Date by
        // zone.
        getNowDateInZone(zoneId)
      }
    }

  }

  /**
   * An instance method, unlike the companion helpers. The month here is 1-12.
   */
  fun getWeekNameFromYmd(year: Int, month: Int, day: Int): String {
    val curCalendar = Calendar.getInstance()
    // The three-argument set keeps the current time of day, which does not change the weekday.
    curCalendar.set(year, month - 1, day)
    val iWeekDay: Int = curCalendar.get(Calendar.DAY_OF_WEEK)
    return getWeekDayName(iWeekDay)
  }

  fun getWeekNameFromDate(date: Date?): String {
    val curCalendar = Calendar.getInstance()
    // Reads DAY_OF_WEEK in the default zone, so the same instant can give different weekdays on
    // devices in different zones.
    curCalendar.time = date
    val iWeekDay: Int = curCalendar.get(Calendar.DAY_OF_WEEK)
    return getWeekDayName(iWeekDay)
  }

}
