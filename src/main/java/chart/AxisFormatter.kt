package chart

/**
 * Formats a histogram's axis: the text of a value (given the axis step and the unit, if any) and
 * the unit text beside it.
 */
interface AxisFormatter {

    fun formatValue(value: Double, ordinateUnitStep: Int, histogramUnit: HistogramUnit?): String

    fun formatUnit(value: Double, ordinateUnit: String, histogramUnit: HistogramUnit?): String
}
