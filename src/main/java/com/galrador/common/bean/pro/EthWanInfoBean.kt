package com.galrador.common.bean.pro

/**
 * The JT303 system's Ethernet WAN (JT303NetConfig): its interface index, whether it is connected,
 * whether a cable is plugged in ([phyConnection] 1) and its IPv4 address (null when it has none).
 */
class EthWanInfoBean(
    val ifIndex: Byte,
    val isConnected: Boolean,
    val phyConnection: Int,
    val addr: ByteArray?
) {
    override fun toString(): String =
        "EthWanInfoBean(ifIndex=$ifIndex, isConnected=$isConnected, phyConnection=$phyConnection, addr=${addr?.joinToString(".") { (it.toInt() and 0xff).toString() }})"
}
