package network

import app.util.ByteUtils

/** IPv4 addresses as devices report them (4 bytes) for display. */
object IpUtils {

    /** "10.0.0.7" for its 4 bytes; empty for none. */
    @JvmStatic
    fun formatIp(ip: ByteArray?): String = if (ip == null || ip.isEmpty()) "" else ByteUtils.bytesToIp(ip)
}
