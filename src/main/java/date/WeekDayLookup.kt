/*
 * Maps a day-of-week number to its EFWeekDay entry, falling back to SUN when none matches.
 */
package date

import com.galrador.widget.efdashboard.dateselect.ui.EFWeekDay

object WeekDayLookup {

    fun findByDay(dayOfWeek: Int): EFWeekDay {
        return EFWeekDay.entries.find { it.day == dayOfWeek } ?: EFWeekDay.SUN
    }
}
