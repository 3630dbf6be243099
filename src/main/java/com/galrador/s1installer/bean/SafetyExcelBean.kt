package com.galrador.s1installer.bean

/**
 * One row of the grid-code export: the parameter's cell type, its name (empty when the parameter
 * has none) and the value shown (null prints as "-").
 */
class SafetyExcelBean(
    val cellType: Int,
    name: String?,
    val value: String? = null
) {
    val name: String = name ?: ""

    override fun toString(): String = "SafetyExcelBean(cellType=$cellType, name=$name, value=$value)"
}
