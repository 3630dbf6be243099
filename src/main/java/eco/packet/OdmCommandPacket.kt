package eco.packet

import app.ble.packet.Packet
import task.concat
import task.crc16
import task.intToBytes

/**
 * A command of the ODM devices: a command id, its data and a sequence number. The reply to it
 * carries the same command id.
 */
class OdmCommandPacket @JvmOverloads constructor(
    cmdId: Byte,
    data: ByteArray = ByteArray(0),
    val seq: Int = 0
) : Packet(cmdId, data) {

    /**
     * The plain ODM frame: command id, seq (four bytes, low byte first), data length (two bytes,
     * low byte first), the data, then the CRC16 of all of it.
     */
    fun encodeOdmCommand(): ByteArray {
        val head = concat(byteArrayOf(cmdId), intToBytes(seq))
        val body = concat(concat(head, byteArrayOf((data.size and 0xff).toByte(), (data.size shr 8 and 0xff).toByte())), data)
        return concat(body, crc16(body))
    }

    override fun toString(): String = "OdmCommandPacket(cmdId=$cmdId, seq=$seq, size=${data.size})"
}
