package com.galrador.widget.efbattery

import androidx.annotation.StringRes
import com.galrador.efbattery.R

/** The temperature unit battery values are shown in; [key] is the unit's text. */
enum class TempType(@StringRes val key: Int) {
    CELSIUS(R.string.unit_cel),
    FAHRENHEIT(R.string.unit_fah)
}
