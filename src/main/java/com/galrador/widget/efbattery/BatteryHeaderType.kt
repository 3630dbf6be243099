package com.galrador.widget.efbattery

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galrador.efbattery.R

/**
 * The style of the header temperature: below the low threshold, above the high one, or between.
 * [textColor] colours the value, [align] is its gravity, [bg] the badge behind it.
 */
enum class BatteryHeaderType(@ColorRes val textColor: Int, val align: Int, @DrawableRes val bg: Int) {
    LOW(R.color.battery_header_low_text, Gravity.CENTER, R.drawable.ic_battery_header_low),
    NORMAL(R.color.color_FFFFFF_92, Gravity.CENTER, R.drawable.ic_battery_header_normal),
    High(R.color.battery_header_high_text, Gravity.CENTER, R.drawable.ic_battery_header_high)
}
