package com.galrador.common.bean.common.network

data class WifiLogBean(
    var sn: String? = null,
    var rssi: Int = 0,
    var ssid: String? = null,
    var serverConnected: Int = 0,
    var errorCodeStr: String? = null,
    var wifiVersion: String? = null,
    var connectTime: String? = null
) {
    /** Set once the cloud has taken this stored log; LogService keeps only the others. */
    var isUpload: Boolean = false

    fun isSame(other: WifiLogBean): Boolean = sn == other.sn && rssi == other.rssi && ssid == other.ssid &&
        serverConnected == other.serverConnected && errorCodeStr == other.errorCodeStr && wifiVersion == other.wifiVersion
}
