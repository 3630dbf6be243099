/*
 * Decodes a production date from three code characters of a serial number and formats it as a date
 * string. Each character is looked up in its own alphabet and its index is offset by a base. The
 * resulting year, month and day are then set on a Calendar before formatting.
 */
package belveria

import android.icu.util.Calendar
import app.util.DateUtils3
import app.util.XlogLogger

/**
 * 序列号中生产信息的获取
 */
object SerialNumberUtils {
    private const val TAG = "SnUtils"


    fun getCreateDay(char: Char): Int {
        val index = SN_DAY_STRING.indexOf(char)
        val day = index + SN_BASE_DAY
        XlogLogger.debugTagged(TAG, "getCreateDay: char = $char day = $day index = $index")
        return day
    }

    fun getCreateMonth(char: Char): Int {
        val index = SN_MONTH_STRING.indexOf(char)
        // No base is added, so '1' maps to 0 and 'C' to 11, which matches the zero-based months
        // that Calendar.set expects.
        val month = index
        XlogLogger.debugTagged(TAG, "getCreateMonth: char = $char month = $month index = $index")
        return month
    }

    fun getCreateYear(char: Char): Int {
        val index = SN_YEAR_STRING.indexOf(char)
        // For example, 'A' gives 2018 and 'C' gives 2020, while a character outside the alphabet
        // gives 2017.
        val year = index + SN_BASE_YEAR
        XlogLogger.debugTagged(TAG, "getCreateYear: char = $char year = $year index = $index")
        return year
    }

    /**
     * sn中提取生产时间信息
     */
    fun getCreateDateBySn(sn: String?): String {
        var resultDateStr = ""

        if (!sn.isNullOrEmpty()) {
            // Any other length, like null or empty input, leaves the result as the empty string.
            if (sn.length == 16 || sn.length == 15) { //sn长度需要为15或者16
                //10,11,12分别是年，月，日的缩写码
                val year = getCreateYear(sn[9])
                val month = getCreateMonth(sn[10])
                val day = getCreateDay(sn[11])

                resultDateStr = Calendar.getInstance()
                    .apply {
                        // Hour, minute and second stay as getInstance set them. With the default
                        // lenient calendar, out-of-range values such as day 0 roll into the
                        // previous month rather than failing.
                        this.set(year, month, day)
                    }
                    .let {
                        DateUtils3.formatDate(it.time, 1)
                    }
            }

            XlogLogger.debugTagged(TAG, "getCreateDateBySn: resultDateStr = $resultDateStr sn = $sn")
        }

        return resultDateStr
    }

    private const val SN_YEAR_STRING = "ABCDEFGHJKLMNPQRSTUVWX"
    private const val SN_BASE_YEAR = 2018

    private const val SN_MONTH_STRING = "123456789ABC"
    private const val SN_BASE_MONTH = 0

    private const val SN_DAY_STRING = "123456789ABCDEFGHJKLMNPQRSTUVWX"
    private const val SN_BASE_DAY = 1
}
