package com.galrador.electric.bean

/** One currency unit a price can be set in (an entry of [Uinit]): its code and symbol. */
data class UinitItem(
    val code: String? = null,
    val symbol: String? = null
)
