package net

import app.util.ByteUtils

/** IPv4 addresses as the device reports them (4 bytes) in the dotted form the setting screens show. */
object AddressUtils {

    /** "192.168.1.10" for its 4 bytes; empty for none. */
    @JvmStatic
    fun format(address: ByteArray?): String = ByteUtils.bytesToIp(address)
}
