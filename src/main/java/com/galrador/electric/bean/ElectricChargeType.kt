package com.galrador.electric.bean

/**
 * How a price view shows prices: dynamic prices or gradient (tiered) prices.
 */
enum class ElectricChargeType {
    DYNAMIC,
    GRADIENT
}
