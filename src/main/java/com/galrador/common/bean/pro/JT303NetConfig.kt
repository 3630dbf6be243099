package com.galrador.common.bean.pro

/**
 * The JT303 system's network state as its IoT module reports it over BLE (answer to
 * CommandSender.requestNetConfig): the Wi-Fi station, the Ethernet WAN, the 4G dongle and the MACs,
 * and the interface that currently carries the route.
 *
 * Reply layout (framing as NetworkConfigManager's config reply): version, command id, entry count,
 * then entries of type byte, length byte and data. Each bean's ifIndex is its entry type, so it can
 * be compared with [currentRoute]. The per-entry layouts are written from the screens that read
 * them (no file names them): see the TYPE_ constants.
 */
data class JT303NetConfig(
    var currentRoute: Byte = NO_ROUTE,
    var wifiStaInfoBean: WifiStaInfoBean? = null,
    var ethWanInfoBean: EthWanInfoBean? = null,
    var net4GInfoBean: Net4GInfoBean? = null,
    var macInfoBean: NetMacInfoBean? = null
) {
    companion object {
        /** Wi-Fi station entry: link status (1 connected), SSID length n, n SSID bytes. */
        const val TYPE_WIFI_STA = 0x01

        /** Ethernet WAN entry: link status (1 connected), physical connection (1 cable in), 4-byte IPv4 address. */
        const val TYPE_ETH_WAN = 0x10

        /** 4G entry: status (Net4GStatusBean), provider name length n, n name bytes. */
        const val TYPE_4G = 0x20

        /** MAC entry: flags (bit0 Wi-Fi MAC present, bit1 Ethernet MAC present), 6-byte Wi-Fi MAC, 6-byte Ethernet MAC. */
        const val TYPE_MAC = 0xF0

        /** Current route entry: the entry type of the interface carrying the route (guess: no file names it). */
        const val TYPE_ROUTE = 0xFE

        /** No interface carries the route. */
        const val NO_ROUTE: Byte = -1

        /** Parses a config reply; null when it is too short or malformed. */
        @JvmStatic
        fun parse(data: ByteArray?): JT303NetConfig? {
            if (data == null || data.size < 3) return null
            return try {
                val config = JT303NetConfig()
                val count = data[2].toInt() and 0xff
                var pos = 3
                for (i in 0 until count) {
                    val type = data[pos].toInt() and 0xff
                    val len = data[pos + 1].toInt() and 0xff
                    pos += 2
                    val entry = data.copyOfRange(pos, pos + len)
                    pos += len
                    when (type) {
                        TYPE_WIFI_STA -> {
                            val ssidLen = entry[1].toInt() and 0xff
                            config.wifiStaInfoBean = WifiStaInfoBean(
                                type.toByte(), entry[0].toInt() == 1,
                                String(entry, 2, ssidLen, Charsets.UTF_8)
                            )
                        }
                        TYPE_ETH_WAN -> config.ethWanInfoBean = EthWanInfoBean(
                            type.toByte(), entry[0].toInt() == 1, entry[1].toInt() and 0xff,
                            if (len >= 6) entry.copyOfRange(2, 6) else null
                        )
                        TYPE_4G -> {
                            val nameLen = if (len >= 2) entry[1].toInt() and 0xff else 0
                            config.net4GInfoBean = Net4GInfoBean(
                                type.toByte(), entry[0].toInt() and 0xff,
                                if (nameLen > 0) String(entry, 2, nameLen, Charsets.UTF_8) else null
                            )
                        }
                        TYPE_MAC -> config.macInfoBean = NetMacInfoBean(
                            entry[0].toInt() and 0x01 != 0, entry[0].toInt() and 0x02 != 0,
                            entry.copyOfRange(1, 7), entry.copyOfRange(7, 13)
                        )
                        TYPE_ROUTE -> config.currentRoute = entry[0]
                    }
                }
                config
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }

        /** A MAC as six colon-separated upper-case hex bytes. */
        internal fun macString(mac: ByteArray): String =
            mac.joinToString(":") { "%02X".format(it.toInt() and 0xff) }
    }
}
