package com.galrador.common.bean.pro

/** The JT303 system's Wi-Fi and Ethernet MAC addresses (JT303NetConfig); each only when its flag says it is present. */
class NetMacInfoBean(
    val hasWifiMac: Boolean,
    val hasEthMac: Boolean,
    private val wifiMac: ByteArray,
    private val ethMac: ByteArray
) {
    fun getWifiMacString(): String = JT303NetConfig.macString(wifiMac)

    fun getEthMacString(): String = JT303NetConfig.macString(ethMac)

    override fun toString(): String =
        "NetMacInfoBean(wifiMac=${if (hasWifiMac) getWifiMacString() else null}, ethMac=${if (hasEthMac) getEthMacString() else null})"
}
