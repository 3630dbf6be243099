package com.galrador.s1installer.bean

/** Error codes of one module and that module's serial number (Base64 as the cloud takes it). */
data class ErrCode(
    val errCodes: List<Int>? = null,
    val sn: String? = null
)
