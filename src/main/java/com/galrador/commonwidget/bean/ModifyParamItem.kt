/*
 * A parameter to edit: description, current value, type, text bounds, unit and key.
 */
package com.galrador.commonwidget.bean

data class ModifyParamItem(
    var paramDesc: String? = null,
    var currentValue: String? = null,
    var type: Int = 0,
    var minValue: String? = null,
    var maxValue: String? = null,
    var unit: String? = null,
    var key: String = ""
)
