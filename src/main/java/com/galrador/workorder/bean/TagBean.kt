package com.galrador.workorder.bean

data class TagBean(
    var string: String? = null,
    var isSelected: Boolean = false,
    /** The tag's id in the cloud: the consult order's tag_id. */
    var bizType: Int = 0
)
