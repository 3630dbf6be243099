package com.galrador.common.bean.pro

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An Ethernet WAN setting to send to a device over BLE (NetworkConfigManager.sendNetworkConfig):
 * which interface, DHCP or static mode, and for static mode the IPv4 address, netmask, gateway
 * and two DNS servers (4 bytes each; null in DHCP mode). Passed between screens as "netConfig".
 */
@Parcelize
data class NetworkConfig(
    val mac: String?,
    val ifIndex: Int,
    val netMode: Byte,
    val ip: ByteArray?,
    val netmask: ByteArray?,
    val gateway: ByteArray?,
    val dns1: ByteArray?,
    val dns2: ByteArray?
) : Parcelable {

    /**
     * The command payload, in the order the device reports its Ethernet WAN entry: interface
     * index, mode, then address, netmask, gateway and the two DNS servers; an absent address is
     * sent as 0.0.0.0.
     */
    @IgnoredOnParcel
    val transportData: ByteArray
        get() {
            val data = ByteArray(2 + 5 * 4)
            data[0] = ifIndex.toByte()
            data[1] = netMode
            var pos = 2
            for (address in listOf(ip, netmask, gateway, dns1, dns2)) {
                address?.copyInto(data, pos, 0, minOf(address.size, 4))
                pos += 4
            }
            return data
        }
}
