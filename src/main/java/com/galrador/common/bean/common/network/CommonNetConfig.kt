/*
 * Holds version, cmdId and count with four network sections (Wi-Fi station, Ethernet WAN, 4G,
 * MAC), each null until set.
 */
package com.galrador.common.bean.common.network

data class CommonNetConfig(
    var version: Int = 0,
    var cmdId: Int = 0,
    var count: Int = 0,
    var wifiStaInfoBean: WifiStaInfoBean? = null,
    var ethWanInfoBean: EthWanInfoBean? = null,
    var mobile4GInfoBean: Mobile4GInfoBean? = null,
    var netMacInfoBean: NetMacInfoBean? = null
)
