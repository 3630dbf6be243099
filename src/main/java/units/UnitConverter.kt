package units

import kotlin.math.roundToInt

/**
 * Unit conversions of device values for display: energies the device reports in Wh are shown in
 * whole kWh (the EV charger's expected charging energy).
 */
object UnitConverter {

    /** [wh] Wh as whole kWh, rounded: 20000 gives 20, 1500 gives 2. */
    @JvmStatic
    fun toKwh(wh: Float): Int = (wh / 1000f).roundToInt()
}
