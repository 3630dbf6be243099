package protocol

import app.ble.packet.Packet

/** Turns any packet into the bytes to send on a session, encrypted or not. */
interface EncryptedPacketEncoder {
    fun encode(packet: Packet, encryptKeys: List<ByteArray>?, iv: ByteArray?, sessionKey: ByteArray?): ByteArray?
}
