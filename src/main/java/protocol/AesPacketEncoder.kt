/*
 * Turns an outgoing packet into an AES-encrypted frame. The bodies of EcoPacket and
 * OdmCommandPacket are first serialised, wrapped in an EncryptedPacket, and then encrypted by
 * TreatyEngine with the session key and iv. Branches are tried in order, so an EncryptedPacket is
 * encrypted as it is.
 */
package protocol

import app.util.XlogLogger
import app.util.isDebugMode
import com.galrador.jni.TreatyEngine
import app.ble.packet.Packet
import eco.packet.EcoPacket
import eco.packet.EncryptedPacket
import eco.packet.OdmCommandPacket
import task.toHex
import task.toHexString

/**
 * AES 加密编码器，将抽象数据包通过会话密钥封装为待发送的加密帧。
 */
class AesPacketEncoder : EncryptedPacketEncoder {
    /**
     * 根据是否为 [EncryptedPacket] 进行封包逻辑分发，并使用 Treaty 引擎完成加密。
     */
    override fun encode(
            packet: Packet, encryptKeys: List<ByteArray>?, iv: ByteArray?, sessionKey: ByteArray?
    ): ByteArray? {
        // Unsupported packet types produce an empty array, not null, so a caller cannot tell them
        // apart from an empty frame by checking for null.
        return when {
            packet is EncryptedPacket -> encryptFrame(
                    packet,
                    iv = iv,
                    sessionKey = sessionKey
            )
            packet is EcoPacket -> {
                val bytes = (
                        if (packet.dSrc.toInt() == -1 && packet.dDst.toInt() == -1)
                            EcoPacketEncoder().encode(packet, null)
                        else
                            EcoPacketEncoder().encode(packet, null)
                        ) ?: ByteArray(0)
                // The serialised Eco frame becomes the EncryptedPacket data with do_ack set to 1;
                // a null encoder result becomes empty data instead of stopping the send.
                val encryptedPacket = EncryptedPacket(do_ack = 1, data = bytes)
                encryptFrame(encryptedPacket, iv = iv, sessionKey = sessionKey)
            }
            packet is OdmCommandPacket -> {
                val bytes = packet.encodeOdmCommand() ?: ByteArray(0)
                // ODM commands use the same wrapping but also set odm_addition to 4.
                val encryptedPacket = EncryptedPacket(
                        do_ack = 1,
                        odm_addition = 4,
                        data = bytes
                )
                encryptFrame(encryptedPacket, iv = iv, sessionKey = sessionKey)
            }
            else -> ByteArray(0)
        }
    }

    /**
     * 调用 JNI 接口对帧内容进行 AES 加密并返回引擎处理结果。
     */
    private fun encryptFrame(
            it: EncryptedPacket,
            iv: ByteArray?,
            sessionKey: ByteArray?
    ): ByteArray {
        // The engine receives the packet data plus its linkId, frameType and seq; null data, key
        // or iv are replaced by empty arrays before the call.
        return TreatyEngine.getInstance().aesEncryptFrame(
                it.data ?: ByteArray(0),
                it.linkId.toInt(),
                it.frameType.toInt(),
                it.seq,
                sessionKey ?: ByteArray(0),
                iv ?: ByteArray(0)
        ).also { result ->
            if (isDebugMode.not()) {
                XlogLogger.debugTagged(
                        TAG,
                        "commandEncryptToByte send data: ${result.toHexString("")}, packect: $it, iv:${iv.toHex()}"
                )
            }
        }
    }

    companion object {
        /** 日志标签 */
        private val TAG = AesPacketEncoder::class.java.simpleName
    }
}
