package com.galrador.electric.bean

/**
 * What the cloud supports for a device's electricity prices, one entry per way of setting them
 * ([planModeOperation]: "auto" lists the [region]s whose utility plans can be picked,
 * "customSetting" lists the custom plan kinds in [playType], e.g. "Time-Of-Use", "Fixed").
 */
data class SupportEleTypes(
    val planModeOperation: String? = null,
    val region: List<EleCountryItemBean>? = null,
    val playType: List<String>? = null
)
