package com.galrador.synchronous.bean

/**
 * One failed step of a hotspot (TCP) network setup, kept for the setup's failure report: the step
 * ("connectWifi", "checkNetStatus", ...), the phone's Wi-Fi SSID and IP address at that moment,
 * the status the step ended with, and the device's message when it sent one.
 */
data class SyncFailedContext @JvmOverloads constructor(
    val action: String,
    val ssid: String?,
    val ipAddress: String?,
    val status: Int,
    val message: String? = null,
)
