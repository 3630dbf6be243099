package com.galrador.view.histogram

/** How a histogram's guide line is drawn (chart.LineStyle): solid or dotted. */
enum class LineType {
    SOLID,
    DOTTED,
}
