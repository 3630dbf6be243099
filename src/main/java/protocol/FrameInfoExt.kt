package protocol

import com.galrador.jni.bean.FrameInfo
import eco.packet.EcoPacket
import eco.packet.OdmCommandPacket

private fun ByteArray?.first(default: Byte = 0): Byte = if (this == null || isEmpty()) default else this[0]

/** Little-endian value of the engine's seq bytes (0 when absent). */
private fun ByteArray?.leInt(): Int {
    if (this == null) return 0
    var value = 0
    for (i in 0 until minOf(size, 4)) value = value or ((this[i].toInt() and 0xff) shl (8 * i))
    return value
}

/** A decoded frame as the EcoPacket it carries: header fields from the frame, pdata as payload. */
fun FrameInfo.toEcoPacket(): EcoPacket = EcoPacket(
    src.first(), dst.first(), cmd_func.first(), cmd_id.first(), pdata ?: ByteArray(0),
    d_src.first(-1), d_dst.first(-1), version.first(-1).toInt(), seq.leInt()
)

/** A decoded ODM frame (link id 126): its command id, pdata and seq. */
fun FrameInfo.toOdmPacket(): OdmCommandPacket = OdmCommandPacket(cmd_id.first(), pdata ?: ByteArray(0), seq.leInt())
