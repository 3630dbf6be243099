package com.galrador.s1installer.bean

/** The error codes of a system by module: its battery packs, its EMS and its PCS. */
data class AllErrorCodeBean(
    val bp: List<ErrCode>? = null,
    val ems: ErrCode? = null,
    val pcs: ErrCode? = null
)
