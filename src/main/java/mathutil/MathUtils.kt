package mathutil

import kotlin.math.roundToInt

/**
 * Number helpers: [roundToInt] rounds half up to the nearest Int (2.5f gives 3).
 */
object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
