package com.galrador.widget.efdashboard.overlayratio.model

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/**
 * One part of the dashboard's overlay ratio bar: its share in percent (0-100), colour, the texts
 * above it and the icon and percentage below it.
 */
data class OverlayRatioItem(
    var ratio: Int = 0,
    @ColorRes var colorRes: Int = 0,
    var title: String? = null,
    var value: String? = null,
    var unit: String? = null,
    var icon: Drawable? = null,
    var percentText: String? = null,
    @ColorInt var textColor: Int = 0
)
