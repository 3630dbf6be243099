package helper

/**
 * Small shared values of the network-config commands: the empty payload and the names of the
 * network interface types a device reports (NetworkConfigManager's IF_TYPE_* codes).
 */
object CommonUtils {

    @JvmField
    val EMPTY_BYTES = ByteArray(0)

    /** The name of an interface type code, for logs; unknown codes give "UNKNOWN(0x..)". */
    @JvmStatic
    fun getIfTypeName(type: Int): String = when (type) {
        0x00 -> "WIFI_AP"
        0x01 -> "WIFI_STATION"
        0x10 -> "ETH_WAN"
        0x12 -> "ETH_LAN"
        0x20 -> "TELECOMM_4G"
        0xf0 -> "MAC_INFO"
        0xff -> "UNKNOWN"
        else -> "UNKNOWN(0x" + Integer.toHexString(type) + ")"
    }
}
