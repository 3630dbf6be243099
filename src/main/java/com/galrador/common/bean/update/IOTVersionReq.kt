/*
 * Carries a device sn, its MCU version, per-module app versions and IotVersionParams entries.
 */
package com.galrador.common.bean.update

data class IOTVersionReq(
    var sn: String? = null,
    var mcuVersion: String? = null,
    var moduleAppVer: Map<String, String>? = null,
    var params: List<IotVersionParams>? = null
)
