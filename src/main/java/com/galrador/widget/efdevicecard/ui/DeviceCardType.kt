package com.galrador.widget.efdevicecard.ui

import androidx.annotation.LayoutRes
import com.galrador.efdevicecard.R

/**
 * The kinds of sub-cards a multi-card device shows, each with the layout DeviceCardAdapter
 * inflates for it (the item type is the ordinal). DEFAULT is a port's data cell: its name, value
 * and unit.
 */
enum class DeviceCardType(@LayoutRes val layout: Int) {
    DEFAULT(R.layout.common_device_card_input_cell)
}
