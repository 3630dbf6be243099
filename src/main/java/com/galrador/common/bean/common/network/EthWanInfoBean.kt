package com.galrador.common.bean.common.network

data class EthWanInfoBean(
    var infoId: Int = 0,
    var netConfig: Int = 0,
    var linkStatus: Int = 0,
    var dhcp: Int = 0,
    var fallbackUseDHCP: Int = 0,
    var ip: ByteArray,
    var netmask: ByteArray,
    var gateway: ByteArray,
    var dnsHost: ByteArray,
    var dnsSpare: ByteArray
) {
    /** The entry's interface index (its first byte), which a new setting names again (NetworkConfig.ifIndex). */
    val ifIndex: Int get() = infoId

    /** Whether a cable is plugged in (link status 1). */
    val isCableConnected: Boolean get() = linkStatus == LINK_UP

    /** 1 for a static (manual) address, 0 for DHCP: the entry's mode byte, as NetworkConfig.netMode sends it. */
    val isStaticMode: Int get() = if (netConfig == MODE_STATIC) 1 else 0

    /**
     * The result of the device's last address set-up (0 success), shown as the error code when not 0:
     * the entry's 2-byte DHCP field (guess: no file names its meaning).
     */
    val status: Byte get() = dhcp.toByte()

    val addr: ByteArray get() = ip
    val gatway: ByteArray get() = gateway
    val dns1: ByteArray get() = dnsHost
    val dns2: ByteArray get() = dnsSpare

    companion object {
        const val LINK_UP = 1
        const val MODE_STATIC = 1
    }
}
