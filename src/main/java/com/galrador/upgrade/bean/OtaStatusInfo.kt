package com.galrador.upgrade.bean

/**
 * What the device reports about its module upgrade: the status code and its description, the step
 * the upgrade is at, and the firmware version it now runs.
 */
data class OtaStatusInfo(
    var status: Int = 0,
    var desc: String? = null,
    var step: Int? = null,
    var version: String? = null
)
