package parser

import app.util.ByteUtils

/**
 * Reads the CPU ID from a device's SN-info reply (command set 0x01, id 0x41): check value (4),
 * product type, reserved, product detail, model (1 each), SN (16), then the CPU ID (12 bytes), as
 * upper-case hex. A reply too short to hold it gives "".
 */
object CpuIdParser {
    private const val CPU_ID_OFFSET = 4 + 1 + 1 + 1 + 1 + 16
    private const val CPU_ID_LENGTH = 12

    @JvmStatic
    fun parse(payload: ByteArray?): String {
        if (payload == null || payload.size < CPU_ID_OFFSET + CPU_ID_LENGTH) return ""
        val cpuId = payload.copyOfRange(CPU_ID_OFFSET, CPU_ID_OFFSET + CPU_ID_LENGTH)
        if (cpuId.all { it.toInt() == 0 }) return ""
        return ByteUtils.toHexString(cpuId)
    }
}
