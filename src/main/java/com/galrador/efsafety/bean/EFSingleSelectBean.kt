package com.galrador.efsafety.bean

/**
 * One row of a single-choice list on the battery safety screens.
 */
data class EFSingleSelectBean(
    var content: String?,
    var selected: Boolean = false
)
