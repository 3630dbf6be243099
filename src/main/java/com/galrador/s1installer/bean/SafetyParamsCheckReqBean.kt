package com.galrador.s1installer.bean

/** The changed safety parameters of the system [sn], sent to the cloud to be checked. */
data class SafetyParamsCheckReqBean(
    val params: List<SafetyParam>,
    val sn: String
)
