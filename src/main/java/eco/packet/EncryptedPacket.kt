package eco.packet

import app.ble.packet.Packet

/**
 * A frame for the session layer: the bytes to encrypt with the link id, frame type and seq the
 * AES encoder hands to the engine. do_ack asks the device to acknowledge; odm_addition marks the
 * wrapped frame as an ODM command (4).
 */
class EncryptedPacket @JvmOverloads constructor(
    val linkId: Byte = 0,
    val frameType: Byte = 0,
    data: ByteArray = ByteArray(0),
    val seq: Int = 0,
    val do_ack: Int = 0,
    val odm_addition: Int = 0
) : Packet(frameType, data) {

    override fun toString(): String {
        return "EncryptedPacket(linkId=$linkId, frameType=$frameType, seq=$seq, do_ack=$do_ack, odm_addition=$odm_addition, size=${data.size})"
    }
}
