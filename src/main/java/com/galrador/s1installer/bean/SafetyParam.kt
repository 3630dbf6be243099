package com.galrador.s1installer.bean

/** One changed safety parameter sent for checking. */
data class SafetyParam(
    val value: String,
    val dataType: String?,
    val paramId: String?,
    val paramName: String?
)
