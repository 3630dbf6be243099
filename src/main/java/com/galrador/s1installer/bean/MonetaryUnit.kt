package com.galrador.s1installer.bean

/**
 * Currency codes; EUR is the fallback when the device reports none.
 */
enum class MonetaryUnit(val value: String) {
    EUR("EUR")
}
