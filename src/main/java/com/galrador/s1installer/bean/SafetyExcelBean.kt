package com.galrador.s1installer.bean

/** One row of the grid-code export: the parameter's cell type, its name and the value shown. */
data class SafetyExcelBean(
    val cellType: Int,
    val name: String?,
    val value: String?
)
