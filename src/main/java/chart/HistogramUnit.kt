package chart

/**
 * The unit a histogram shows its values in: converts a raw value into that unit and names the
 * unit for it (for example W to kW above 1000).
 */
interface HistogramUnit {

    fun transferValue(value: Double): Double

    fun getValueUnit(value: Double): String
}
