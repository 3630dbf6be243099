package app.util

/**
 * A span of time in epoch milliseconds, as DateUtils2.getTodayRange/getYesterdayRange fill it.
 */
class TimeRange {
    var startTime: Long = 0
    var endTime: Long = 0
}
