package com.galrador.electric.bean

/**
 * State of a price entry in the price view: cancelled or pending.
 */
enum class ElectricUseType {
    CANCEL,
    PENDING
}
