package com.galrador.widget.efdevicecard.bean

/**
 * The title and text a device card's help tip shows.
 */
data class EFDeviceCardTipsInfo(
    val title: String?,
    val desc: String?
)
