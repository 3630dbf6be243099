package com.galrador.electric.utils

/**
 * Week days as the price rules store them (TimeRange.repeatWeeks) and WeekViewPickerView shows
 * them: 1 = Sunday ... 7 = Saturday.
 */
object WeekConstants {
    const val SUNDAY = 1
    const val SATURDAY = 7

    fun allWeekDays(): List<Int> = (SUNDAY..SATURDAY).toList()
}
