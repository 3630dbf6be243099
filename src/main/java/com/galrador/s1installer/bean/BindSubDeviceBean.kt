package com.galrador.s1installer.bean

/**
 * A sub-device bound to a system (a module on the system's bus): its type address, its power
 * text and whether it is online.
 */
data class BindSubDeviceBean(
    var typeAddr: Int = 0,
    var pwr: String? = null,
    var online: Boolean = false
)
