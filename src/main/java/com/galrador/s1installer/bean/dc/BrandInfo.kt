package com.galrador.s1installer.bean.dc

data class BrandInfo(
    var brandName: String? = null,
    var isSelected: Boolean = false
)
