/*
 * Turns a power value in watts into a display number and unit pair, switching to kilowatts from
 * 1000 upward.
 */
package widget.base

import app.util.NumberUtils
import com.blankj.utilcode.util.StringUtils
import com.galrador.widgetbase.R

object PowerFormatter {

    const val KW = 1000

    fun formatPower(load: Float?): Pair<String, String> {
        if (load == null) return Pair("-", StringUtils.getString(R.string.unit_watt))
        // Example: 999.9 truncates to "999" W, 1500 passes 1.5 to formatDoubleSmart with the kW
        // unit, and null gives "-" W.
        return when {
            load < KW -> Pair(load.toInt().toString(), StringUtils.getString(R.string.unit_watt))
            else -> Pair(NumberUtils.formatDoubleSmart((load / KW).toDouble()), StringUtils.getString(R.string.unit_kw))
        }
    }
}
