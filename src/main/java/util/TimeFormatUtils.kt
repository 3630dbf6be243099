package util

/**
 * Date patterns of the app's time labels, by index: 0 a full date and time (older messages),
 * 14 the time of day only (messages of today).
 */
object TimeFormatUtils {
    const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm"
    const val PATTERN_TIME = "HH:mm"

    @JvmStatic
    fun getPattern(index: Int): String {
        return when (index) {
            14 -> PATTERN_TIME
            else -> PATTERN_DATE_TIME
        }
    }
}
