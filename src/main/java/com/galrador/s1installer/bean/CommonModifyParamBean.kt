package com.galrador.s1installer.bean

/**
 * One parameter edited in CommonModifyParamsPopup: its title, the value it starts with, its data
 * type ("uint8_t".."uint32_t"/"Int", "float"/"Float", "String") and its allowed range with unit.
 */
data class CommonModifyParamBean(
    var title: String? = null,
    var defaultValue: String? = null,
    var dataType: String? = null,
    var rangeMin: String? = null,
    var rangeMax: String? = null,
    var unit: String? = null
)
