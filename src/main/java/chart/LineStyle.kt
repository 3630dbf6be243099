package chart

import com.galrador.view.histogram.LineType

/**
 * How a histogram's guide line is drawn: solid or dotted ([type]); a dotted line's dashes and gaps
 * are [lineSpace] pixels long (0: the chart's default), in [color] (0: the chart's grid colour)
 * and [width] pixels wide (0: the chart's default).
 */
data class LineStyle @JvmOverloads constructor(
    val type: LineType = LineType.SOLID,
    val lineSpace: Int = 0,
    val color: Int = 0,
    val width: Int = 0,
)
