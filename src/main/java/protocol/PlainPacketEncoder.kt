/*
 * Produces frame bytes for a packet without encryption. An EcoPacket goes through
 * EcoPacketEncoder, an OdmCommandPacket through its own encodeOdmCommand, and any other type
 * yields an empty array.
 */
package protocol

import app.util.XlogLogger
import app.ble.packet.Packet
import eco.packet.EcoPacket
import eco.packet.OdmCommandPacket

/**
 * 明文场景下的数据包编码器，直接复用 Eco/ODM 编码逻辑，不进行额外加密。
 */
class PlainPacketEncoder : EncryptedPacketEncoder {
    override fun encode(
            packet: Packet, encryptKeys: List<ByteArray>?, iv: ByteArray?, sessionKey: ByteArray?
    ): ByteArray? {
        XlogLogger.debugTagged(TAG, "packetToBytes packet: $packet")
        // EcoPacketEncoder chooses between V2 and V3 itself from dSrc and dDst.
        return if (packet is EcoPacket)
            if (packet.dSrc.toInt() == -1 && packet.dDst.toInt() == -1)
                EcoPacketEncoder().encode(packet, null)
            else
                EcoPacketEncoder().encode(packet, null)
        else
            if (packet is OdmCommandPacket)
                packet.encodeOdmCommand()
            else
                ByteArray(0)
    }

    companion object {
        private val TAG = PlainPacketEncoder::class.simpleName
    }
}
