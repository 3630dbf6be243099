package com.galrador.s1installer.bean

/** The device's safety self-test state: its status code and progress in percent (100 = done). */
data class SafetyTestStatus(
    val status: Int,
    val progress: Int
)
