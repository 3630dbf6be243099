package com.galrador.widget.efdashboard.circleview.model

import androidx.annotation.ColorInt

/**
 * A part of the dashboard's percent circle: its share and the colour its arc is drawn in.
 */
interface PercentItem {
    fun getPercent(): Float

    @ColorInt
    fun getColor(): Int
}
