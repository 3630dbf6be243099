/*
 * Turns nullable battery readings (temperature, minute counts, energy, power) into display strings
 * with localized unit suffixes. Each method works on its own, using only the shared constants and
 * string resources. A null reading always becomes DASH_TEXT followed by a unit, so every output
 * keeps a unit. Energy and power change to kilo units once the value reaches 1000. Durations split
 * minutes into days and hours only when they are above one full day, and otherwise into hours and
 * minutes. The Spannable variant sizes the numbers and the units differently.
 */
package app.battery.format

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.blankj.utilcode.util.StringUtils
import com.galrador.efbattery.R
import com.galrador.widget.efbattery.TempType
import widget.base.NumberUtils

object BatteryValueFormatter {

    /**
     * Placeholder shown in place of the number whenever a reading is null.
     */
    const val DASH_TEXT = "-"

    private const val MINUTES_PER_HOUR = 60
    /**
     * 1440 minutes, so a value above this counts as more than one day.
     */
    private const val MINUTES_PER_DAY = 24 * MINUTES_PER_HOUR

    private const val WATTS_PER_KW = 1000

    // 格式化温度
    fun formatTemperature(temp: Int?, type: TempType): String {
        // The unit string comes from the resource key held by the TempType, so null prints as "-"
        // plus that unit.
        return if (temp == null) DASH_TEXT + StringUtils.getString(type.key) else temp.toString() + StringUtils.getString(type.key)
    }

    /**
     * 格式化时长
     * - > 1 天：   dd天 + hh小时
     * - <= 1 天：  hh小时 + mm分钟
     *
     * @param time 时长（分钟）
     * @return 格式化后的时长字符串，无数据时数值显示为 "-"
     */
    fun formatHourMinuteSpan(time: Int?):SpannableStringBuilder {
        // Builds four runs in order: number, unit, number, unit. Each setSpan uses the length just
        // before and just after its append, so a run's span covers only that run.
        val stringBuilder = SpannableStringBuilder()

        // Always 0 here, because the builder is still empty.
        val startDayIndex = stringBuilder.length
        var day = StringUtils.getString(R.string.unit_day)
        var secondUnit = StringUtils.getString(R.string.unit_hour)
        val first: String
        val second: String

        if (time != null) {
            // 1440 is not above the limit, so it gives "24" hours and "00" minutes. 1500 gives
            // "01" day and (1500-1440)/60 = "01" hour, with the leftover minutes dropped.
            if (time > MINUTES_PER_DAY) {
                first = String.format("%02d", time / MINUTES_PER_DAY)
                second = String.format("%02d", (time - (time / MINUTES_PER_DAY) * MINUTES_PER_DAY) / MINUTES_PER_HOUR)
            } else {
                first = String.format("%02d", time / MINUTES_PER_HOUR)
                second = String.format("%02d", time - (time / MINUTES_PER_HOUR) * MINUTES_PER_HOUR)
                day = StringUtils.getString(R.string.unit_hour)
                secondUnit = StringUtils.getString(R.string.unit_minute)
            }
        } else {
            // With null input the units keep their initial values, day and hour, unlike
            // formatDuration, which falls back to hour and minute.
            first = DASH_TEXT
            second = DASH_TEXT
        }

        stringBuilder.append(first)
        // Numbers get 20 and units get 14; the true flag makes these sizes dip, not pixels.
        stringBuilder.setSpan(
            AbsoluteSizeSpan(20, true),
            startDayIndex,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val unitStart = stringBuilder.length
        stringBuilder.append(day)
        val unitEnd = stringBuilder.length
        stringBuilder.setSpan(
            AbsoluteSizeSpan(14, true),
            unitStart,
            unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val startSecondIndex = stringBuilder.length
        stringBuilder.append(second)
        val endIndex = stringBuilder.length
        stringBuilder.setSpan(
            AbsoluteSizeSpan(20, true),
            startSecondIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val secondUnitStart = stringBuilder.length
        stringBuilder.append(secondUnit)
        val secondUnitEnd = stringBuilder.length
        stringBuilder.setSpan(
            AbsoluteSizeSpan(14, true),
            secondUnitStart,
            secondUnitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return stringBuilder
    }

    /**
     * 格式化用电量
     */
    fun formatEnergy(load: Float?): String {
        return if (load == null) {
            DASH_TEXT + StringUtils.getString(R.string.unit_wh)
        } else if (load < WATTS_PER_KW) {
            load.toInt().toString() + StringUtils.getString(R.string.unit_wh)
        } else {
            NumberUtils.formatDecimal(load / WATTS_PER_KW) + StringUtils.getString(R.string.unit_kwh)
        }
    }

    /**
     * 格式化时长
     * - > 1 天：  dd天 hh小时
     * - <= 1 天： hh小时 mm分钟
     *
     * @param time 时间数值（分钟）
     * @return 格式化后的时长字符串
     */
    fun formatDuration(time: Int?): String {
        val stringBuilder = StringBuilder()

        // These defaults are the ones null input keeps. The two branches below overwrite them.
        var day = StringUtils.getString(R.string.unit_hour)
        var min = StringUtils.getString(R.string.unit_minute)
        val first: String
        val second: String

        if (time != null) {
            // 1500 becomes "01" + day + "01" + unit_hour_short. 90 becomes "01" + hour + "30" +
            // minute.
            if (time > MINUTES_PER_DAY) {
                first = String.format("%02d", time / MINUTES_PER_DAY)
                second = String.format("%02d", (time - (time / MINUTES_PER_DAY) * MINUTES_PER_DAY) / MINUTES_PER_HOUR)
                day = StringUtils.getString(R.string.unit_day)
                min = StringUtils.getString(R.string.unit_hour_short)
            } else {
                first = String.format("%02d", time / MINUTES_PER_HOUR)
                second = String.format("%02d", time - (time / MINUTES_PER_HOUR) * MINUTES_PER_HOUR)
                day = StringUtils.getString(R.string.unit_hour)
                min = StringUtils.getString(R.string.unit_minute)
            }
        } else {
            first = DASH_TEXT
            second = DASH_TEXT
        }

        // The output is plain text with no separators, built as number, unit, number, unit.
        stringBuilder.append(first)
            .append(day)
            .append(second)
            .append(min)

        return stringBuilder.toString()
    }

    /**
     * Same thresholds as formatEnergy, but the input is an integer, so values below 1000 print
     * exactly. For example, 2500 is divided as a float to 2.5 and printed with kW.
     */
    fun formatPower(load: Int?): String {
        return if (load == null) {
            DASH_TEXT + StringUtils.getString(R.string.unit_watt)
        } else if (load < WATTS_PER_KW) {
            load.toString() + StringUtils.getString(R.string.unit_watt)
        } else {
            NumberUtils.formatDecimal(load.toFloat() / WATTS_PER_KW) + StringUtils.getString(R.string.unit_kw)
        }
    }
}
