package com.galrador.commonwidget.bean

/**
 * One row of a single-choice list: its text and whether it is the chosen one.
 */
data class SingleSelectBean(
    var content: String?,
    var selected: Boolean = false
)
