package com.galrador.electric.utils

import android.content.Context
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.blankj.utilcode.util.StringUtils
import com.galrador.electric.R
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.EleCountryItemBean
import com.galrador.electric.bean.ElePlanDetailInfo
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.view.WeekViewPickerView
import java.math.BigDecimal
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared state and formatting of the electricity price screens. Plan dates travel as
 * "yyyy-MM-dd" text (so they order as text) in the device's time zone, which the rate list sets
 * from the cloud ([setTimeZone]); the currency symbol comes from the last settings loaded
 * ([updateSymbol]); the regions with utility plans from the supported types ([getCountryList]).
 */
object EleUtils {

    private const val DATE_PATTERN = "yyyy-MM-dd"

    /** Month names, January first. */
    private val MONTHS = intArrayOf(
        R.string.month_jan, R.string.month_feb, R.string.month_mar, R.string.month_april,
        R.string.month_may, R.string.month_jun, R.string.month_jul, R.string.month_aug,
        R.string.month_sep, R.string.month_oct, R.string.month_nov, R.string.month_dec
    )

    /** Fill colours of the time-of-use seasons, repeated past the last one. */
    private val SEASON_COLORS = intArrayOf(
        Color.parseColor("#FF578CFF"), Color.parseColor("#FF34C759"), Color.parseColor("#FFFF9500"),
        Color.parseColor("#FFAF52DE"), Color.parseColor("#FFFF3D00"), Color.parseColor("#FF00C7BE")
    )

    private var timeZone: TimeZone = TimeZone.getDefault()
    private var symbol: String = "$"
    private val countryList = mutableListOf<EleCountryItemBean>()
    private val rateCache = mutableMapOf<String, ElePlanDetailInfo>()

    fun setTimeZone(zone: TimeZone) {
        timeZone = zone
    }

    fun getTimeZone(): TimeZone = timeZone

    fun updateSymbol(newSymbol: String) {
        symbol = newSymbol
    }

    /** The price unit, e.g. "$/kWh". */
    fun getUnit(): String = "$symbol/${StringUtils.getString(R.string.unit_kwh_2)}"

    /** The regions whose utility plans can be picked (filled by the supported types query). */
    fun getCountryList(): MutableList<EleCountryItemBean> = countryList

    /** Rate plans kept while the list screen shows them; the list empties it on refresh. */
    fun rateCache(): MutableMap<String, ElePlanDetailInfo> = rateCache

    /** Whether the device's properties come from the provider service rather than the iot service. */
    fun useAltPropertyApi(): Boolean = false

    private fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat(DATE_PATTERN, Locale.US).apply { timeZone = this@EleUtils.timeZone }

    /** Today in the device's time zone, as plan dates are written. */
    fun currentDate(): String = dateFormat().format(Date())

    fun getCurrentDate(): String = currentDate()

    /** The date a new range starts on. */
    fun getDefaultDate(): String = currentDate()

    /** The date a permanent range carries as start and end. */
    fun getPermanentDate(): String = currentDate()

    fun formatDate(date: Date): String = dateFormat().format(date)

    /** A plan date for display, in the user's locale; text that is no date is shown as it is. */
    fun formatDate(date: String?): String {
        val parsed = parseDate(date) ?: return date ?: ""
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            .apply { timeZone = this@EleUtils.timeZone }.format(parsed)
    }

    fun parseDate(date: String?): Date? =
        if (date.isNullOrEmpty()) null else try {
            dateFormat().parse(date)
        } catch (e: Exception) {
            null
        }

    /** "2022-09-24" as 20220924 (0 for text that is no date). */
    fun getDateCode(date: String): Int = date.replace("-", "").toIntOrNull() ?: 0

    private fun isPeriodic(range: DateRange) = range.electricityTimeType == ElectricityTimeType.Periodic.value

    /** The range in force today: a permanent one, or a period that includes today. */
    fun isLeadingRange(range: DateRange): Boolean {
        if (!isPeriodic(range)) return true
        val today = currentDate()
        return range.startDate <= today && today <= range.endDate
    }

    /** A period that starts after today. */
    fun isFutureRange(range: DateRange): Boolean = isPeriodic(range) && range.startDate > currentDate()

    /** A period that ended before today. */
    fun isInvalidRange(range: DateRange): Boolean = isPeriodic(range) && range.endDate < currentDate()

    fun isExpired(range: DateRange): Boolean = isInvalidRange(range)

    /** Whether the range's validity has run out, so it can only be viewed. */
    fun isRangeValid(range: DateRange?): Boolean = range != null && isInvalidRange(range)

    /** A range that has run out needs a new one before prices can be set again. */
    fun needAddNewRange(range: DateRange?): Boolean = range != null && isInvalidRange(range)

    /** The validity of a range for display: "start - end", empty for a permanent one. */
    fun getDateRangeText(range: DateRange): String =
        if (!isPeriodic(range)) "" else "${formatDate(range.startDate)} - ${formatDate(range.endDate)}"

    /** A price without trailing zeros ("0.50" shows as "0.5"). */
    fun formatPrice(price: String?): String {
        val value = price?.toBigDecimalOrNull() ?: return price ?: ""
        return if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
    }

    /** A tier's consumption bound as a number (0 for empty text). */
    fun consumptionValueOf(value: String?): Double = value?.toDoubleOrNull() ?: 0.0

    fun parseConsumption(value: String?): Long = value?.toBigDecimalOrNull()?.toLong() ?: 0L

    private fun monthName(month: Int): String =
        if (month in 1..12) StringUtils.getString(MONTHS[month - 1]) else month.toString()

    /** A month for display: its name, or its number when [formatType] is not 0. */
    fun getMonthText(formatType: Int?, month: Int, isStart: Boolean = true): String =
        if (formatType == null || formatType == 0) monthName(month) else month.toString()

    fun getMonthRangeText(formatType: Int, startMonth: Int, endMonth: Int): String =
        "${getMonthText(formatType, startMonth, true)} - ${getMonthText(formatType, endMonth, false)}"

    fun formatMonthRange(startMonth: Int, endMonth: Int): String =
        "${monthName(startMonth)} - ${monthName(endMonth)}"

    /** A season's months of [year]; one that wraps past December ends in the next year. */
    fun formatMonthRange(year: Int, startMonth: Int, endMonth: Int): String {
        val endYear = if (endMonth < startMonth) year + 1 else year
        return "${monthName(startMonth)} $year - ${monthName(endMonth)} $endYear"
    }

    /** Week days (1 = Sunday ... 7 = Saturday) as their short names. */
    fun formatRepeatWeeks(days: List<Int>?): String =
        days.orEmpty().sorted().filter { it in 1..7 }
            .joinToString(", ") { StringUtils.getString(WeekViewPickerView.allDays[it - 1]) }

    fun getSeasonColor(position: Int): Int = SEASON_COLORS[Math.floorMod(position, SEASON_COLORS.size)]

    /** The year/month/day/hour/minute/second labels of the date pickers (none shown). */
    fun getPickerLabels(): Array<String> = arrayOf("", "", "", "", "", "")

    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        editText.post {
            val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
