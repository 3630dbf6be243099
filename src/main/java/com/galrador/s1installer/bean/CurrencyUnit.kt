/*
 * Pairs a currency code with its symbol; both default to null.
 */
package com.galrador.s1installer.bean

data class CurrencyUnit(
    var code: String? = null,
    var symbol: String? = null
)
