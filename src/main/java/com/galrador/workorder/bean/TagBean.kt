package com.galrador.workorder.bean

data class TagBean(
    var string: String? = null,
    var isSelected: Boolean = false
)
