package eco.packet

import app.ble.packet.Packet

/**
 * A frame for the session layer: the bytes to encrypt with the link id, frame type and seq the
 * AES encoder hands to the engine. do_ack asks the device to acknowledge; odm_addition marks the
 * wrapped frame as an ODM command (4). Packets the AES encoder wraps take the defaults: the
 * session frame type ([SESSION_FRAME]), which the engine encrypts once a session key is given.
 */
class EncryptedPacket @JvmOverloads constructor(
    val linkId: Byte = 0,
    val frameType: Byte = SESSION_FRAME,
    data: ByteArray = ByteArray(0),
    val seq: Int = 0,
    val do_ack: Int = 0,
    val odm_addition: Int = 0
) : Packet(frameType, data) {

    override fun toString(): String {
        return "EncryptedPacket(linkId=$linkId, frameType=$frameType, seq=$seq, do_ack=$do_ack, odm_addition=$odm_addition, size=${data.size})"
    }

    companion object {
        /**
         * Frame type of the session's command frames, encrypted with the session key and iv
         * (AesFrameDecoder skips received frames of this type while it has no key); type 0 frames
         * (the key exchange) carry plain data.
         */
        const val SESSION_FRAME: Byte = 0x10
    }
}
