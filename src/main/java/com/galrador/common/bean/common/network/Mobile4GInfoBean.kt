/*
 * Holds 4G link fields; imei defaults to an empty string, while rsrp and rsrq stay nullable.
 */
package com.galrador.common.bean.common.network

data class Mobile4GInfoBean(
    var modify: Int = 0,
    var netConfig: Int = 0,
    var created4GDevice: Int = 0,
    var imeiLen: Int = 0,
    var linkStatus: Int = 0,
    var imei: String = "",
    var rsrp: ByteArray? = null,
    var rsrq: Int? = null
)
