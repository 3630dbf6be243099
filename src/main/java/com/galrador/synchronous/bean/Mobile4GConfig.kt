package com.galrador.synchronous.bean

/**
 * The 4G data-report settings a device answers to NetworkConfigManager.queryMobile4GConfig, field
 * by field as its reply lays them out: three switches, the raw report blocks (real-time data,
 * inverter heartbeat and parameters, block 5, MPPT, messages, block 8, enhanced data), two raw
 * switch bytes, then the report interval/threshold values (tm, secTm, th) and the raw secTh bytes.
 */
class Mobile4GConfig(
    val onoff1: Boolean,
    val onoff2: Boolean,
    val onoff3: Boolean,
    val realTimeData: ByteArray,
    val invHeart: ByteArray,
    val invPara: ByteArray,
    val onoff5: ByteArray,
    val mppt: ByteArray,
    val message: ByteArray,
    val onoff8: ByteArray,
    val enhance: ByteArray,
    val onoff10: Byte,
    val onoff11: Byte,
    val tm: Int,
    val secTm: Int,
    val th: Int,
    val secTh: ByteArray,
    /** The 4G link's state (NetworkConfigManager.get4GConfig): the operator's name (UTF-8 bytes), */
    val netWorkSopr: ByteArray = ByteArray(0),
    /** the signal level (0..5), */
    val signalIco: Int = 0,
    /** whether the data link is up, */
    val pdpActive: Boolean = false,
    /** and the IPv4 address (4 bytes). */
    val ip: ByteArray = ByteArray(0),
) {
    companion object {
        /** The 4G link's state alone (NetworkConfigManager.get4GConfig); the report settings stay empty. */
        @JvmStatic
        fun ofStatus(netWorkSopr: ByteArray, signalIco: Int, pdpActive: Boolean, ip: ByteArray): Mobile4GConfig =
            Mobile4GConfig(
                false, false, false, ByteArray(0), ByteArray(0), ByteArray(0), ByteArray(0), ByteArray(0),
                ByteArray(0), ByteArray(0), ByteArray(0), 0, 0, 0, 0, 0, ByteArray(0),
                netWorkSopr, signalIco, pdpActive, ip
            )
    }
}
