package com.galrador.s1installer.bean

/**
 * What the grid-code PDF export holds: the system's serial number, its grid code, its address, the
 * parameter groups (group name and its rows) and the closing note.
 */
data class SafetyExportDataBean(
    val sn: String,
    val safetyName: String,
    val mainAddress: String,
    val detailAddress: String,
    val contentList: List<Pair<String, List<SafetyExcelBean>>>,
    val endExplain: String
)
