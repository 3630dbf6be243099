/*
 * Holds Wi-Fi station settings: the ssid with its length kept in a separate field, band, security
 * level, and five required byte arrays for addresses and DNS.
 */
package com.galrador.common.bean.common.network

data class WifiStaInfoBean(
    var infoId: Int = 0,
    var checkResult: Int = 0,
    var salt: Short = 0,
    var band: Int = 0,
    var ssidLen: Int = 0,
    var ssid: String = "",
    var securityLevel: Int = 0,
    var dnsHost: ByteArray,
    var dnsSpare: ByteArray,
    var ip: ByteArray,
    var gateway: ByteArray,
    var fixedMask: ByteArray
)
