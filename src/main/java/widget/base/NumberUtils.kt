package widget.base

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Numbers as the widgets show them: rounded half up to at most two decimals (or [digits]),
 * trailing zeros dropped (1.50 gives "1.5", 2.0 gives "2"), with the locale's decimal separator.
 */
object NumberUtils {

    @JvmStatic
    fun formatDecimal(number: Double): String = formatDecimal(2, number)

    @JvmStatic
    fun formatDecimal(number: Float): String = formatDecimal(2, number.toDouble())

    @JvmStatic
    fun formatDecimal(digits: Int, number: Double): String {
        val fmt = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        fmt.applyPattern(if (digits > 0) "0." + "#".repeat(digits) else "0")
        fmt.roundingMode = RoundingMode.HALF_UP
        return fmt.format(number.toBigDecimal())
    }
}
