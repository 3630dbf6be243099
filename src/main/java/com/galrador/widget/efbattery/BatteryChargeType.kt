package com.galrador.widget.efbattery

import androidx.annotation.StringRes
import com.galrador.efbattery.R

/** The battery's charge state as the header shows it; [text] is the state label (NORMAL shows none). */
enum class BatteryChargeType(@StringRes val text: Int) {
    NORMAL(R.string.battery_state_normal),
    CHARGING(R.string.battery_state_charging),
    FASTCHARGING(R.string.battery_state_fast_charging),
    DISCHARGING(R.string.battery_state_discharging)
}
