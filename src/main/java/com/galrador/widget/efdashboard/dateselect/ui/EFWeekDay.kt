package com.galrador.widget.efdashboard.dateselect.ui

/**
 * A day of the dashboard's week picker. [day] is the day's place in the picker, which starts on
 * Sunday (0) and ends on Saturday (6).
 */
enum class EFWeekDay(val day: Int) {
    SUN(0),
    MON(1),
    TUE(2),
    WED(3),
    THU(4),
    FRI(5),
    SAT(6)
}
