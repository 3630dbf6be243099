package com.galrador.electric.viewModel

import android.app.Application
import com.galrador.electric.bean.DateRange
import com.galrador.electric.bean.ElectricityChargeType
import com.galrador.electric.bean.ElectricityTimeType
import com.galrador.electric.bean.MonthTimeRange
import com.galrador.electric.bean.Time
import com.galrador.electric.bean.TimeRange
import com.galrador.electric.utils.EleUtils
import com.galrador.electric.utils.WeekConstants
import java.util.Locale

/**
 * The time-of-use price editor: seasons (month ranges), each with week rules whose days and time
 * slot prices are edited in place in the current range. The save icon is available once every
 * rule has at least one day and every slot its price.
 */
class EleSettingSeasonViewModel(app: Application) : EleBaseSettingViewModel(app) {

    /** 1: months as numbers (languages that write months as numbers), 0: month names. */
    fun getMonthFormatType(): Int =
        if (Locale.getDefault().language in NUMERIC_MONTH_LANGUAGES) 1 else 0

    /** A week rule's days or a slot's price changed. */
    fun onWeekChanged() {
        updateRightIconAvailable()
    }

    override fun updateRightIconAvailable() {
        val seasons = getCurrentEditData()?.monthTimeRanges
        val complete = !seasons.isNullOrEmpty() && seasons.all { season ->
            val rules = season.timeRange
            !rules.isNullOrEmpty() && rules.all { rule ->
                !rule.repeatWeeks.isNullOrEmpty() && !rule.timeList.isNullOrEmpty() &&
                    rule.timeList!!.all { !it.price.isNullOrBlank() }
            }
        }
        mIsRightIconAvailable.postValue(complete && canSave())
    }

    override fun createDefaultRange(): DateRange {
        val currentDate = EleUtils.getCurrentDate()
        val allWeek = TimeRange(WeekConstants.allWeekDays().toMutableList(), mutableListOf(Time("00:00", "24:00", "")))
        return DateRange(
            currentDate, currentDate, ElectricityChargeType.TIME_OF_USE.value, null, null,
            ElectricityTimeType.Permanent.value, mutableListOf(MonthTimeRange(1, 12, mutableListOf(allWeek)))
        )
    }

    companion object {
        private val NUMERIC_MONTH_LANGUAGES = setOf("zh", "ja", "ko")
    }
}
