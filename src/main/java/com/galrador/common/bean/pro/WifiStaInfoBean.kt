package com.galrador.common.bean.pro

/** The JT303 system's Wi-Fi station: its interface index, whether it is connected and to which SSID (JT303NetConfig). */
data class WifiStaInfoBean(
    val ifIndex: Byte,
    val isConnected: Boolean,
    val ssid: String?
)
