package com.galrador.s1installer.bean

/** Request to clear error codes of the system [sn]. */
data class EraseErrorCodeBean(
    val sn: String,
    val allErrorCodeBean: AllErrorCodeBean
)
