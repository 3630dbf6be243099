package com.galrador.widget.efdropdown.model

/**
 * One row of the kit's dropdown: its text and whether it is the selected one.
 */
open class DropdownOption(
    var text: String? = null,
    var selected: Boolean = false
)
