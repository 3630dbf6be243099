package com.galrador.commonwidget.bean

/**
 * One row of a single-choice list: its text and whether it is the chosen one.
 */
data class SingleSelectBean(
    var content: String?,
    var selected: Boolean = false
) {
    /** What the row stands for, when its text is not enough (e.g. a role id). */
    var tag: String = ""

    constructor(content: String?, isSelect: Boolean, tag: String) : this(content, isSelect) {
        this.tag = tag
    }
}
