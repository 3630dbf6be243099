package com.galrador.s1installer.bean.dc

/** An inverter brand of the DC system's brand list: its name, code, device code and icon URL. */
data class BrandInfo(
    var brandName: String = "",
    var isSelected: Boolean = false,
    var brandCode: String = "",
    var deviceCode: Int = 0,
    var icon: String = ""
)
