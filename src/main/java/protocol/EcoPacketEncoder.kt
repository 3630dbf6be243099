/*
 * Builds the unencrypted ECO frame bytes from an EcoPacket. It picks the V2 layout when both dSrc
 * and dDst are -1 and the V3 layout otherwise. Both layouts follow the same steps: a four-byte
 * head, a head checksum byte, a fixed info block, the payload, and a crc16 computed over
 * everything before it.
 */
package protocol

import app.util.Checksum
import app.util.XlogLogger
import eco.packet.EcoPacket
import task.concat
import task.crc16
import task.intToBytes
import task.toHexString

/**
 * ECO 协议数据包编码器。
 * 负责将业务层 [EcoPacket] 按照 V2/V3 帧格式封装为字节数组。
 */
class EcoPacketEncoder : PacketEncoder {

    /**
     * 将 [EcoPacket] 编码为二进制帧。根据 `dSrc/dDst` 判断是否走 V2 还是 V3 封包逻辑。
     */
    override fun encode(packet: EcoPacket, encryptKeys: List<ByteArray>?): ByteArray? {
        return if (packet.dSrc.toInt() == -1 && packet.dDst.toInt() == -1)
            encodeV2(packet)
        else
            encodeV3(packet)
    }

    /**
     * 按 V2 帧格式进行封包。
     */
    private fun encodeV2(packet: EcoPacket): ByteArray {
        XlogLogger.debugTagged("EcoProtocol", "commandToV2Byte: 将要发送 packet = $packet")
        var result: ByteArray
        //创建包的长度数组（低字节在前）
        val length = packet.payload.size
        // The length field holds only the payload size, low byte first, so a 300-byte payload
        // gives 0x2C, 0x01. Only sizes up to 65535 fit in these two bytes.
        val lenArray = byteArrayOf((length and 0xff).toByte(), (length shr 8).toByte())
        //包头（帧头 0xAA + 版本 + 长度 + 校验和）
        val frameHead = concat(
            byteArrayOf(-86, (if (packet.version == -1) 2 else packet.version).toByte()), lenArray
        )
        // The checksum covers just the four head bytes, and the head version falls back to 2 when
        // the packet version is -1.
        val heads = concat(frameHead, byteArrayOf(Checksum.createHeadSum(frameHead)))
        //包信息
        val reserved = byteArrayOf(0, 0)
        val seqBytes = intToBytes(packet.seq)
        // The V2 info block is 11 bytes: the constant 13, four seq bytes, two reserved zero bytes,
        // then src, dst, cmdSet and cmdId. With an empty payload, the frame before the CRC is
        // therefore 16 bytes.
        val infoBytes = concat(
            heads, byteArrayOf(
                13, seqBytes[0], seqBytes[1], seqBytes[2], seqBytes[3], reserved[1], reserved[0],
                packet.src, packet.dst, packet.cmdSet, packet.cmdId
            )
        )
        val bodyBytes = packet.payload
        //拼接结果
        val data = if (bodyBytes.isNotEmpty()) {
            concat(infoBytes, bodyBytes)
        } else {
            infoBytes
        }
        //crc校验和
        val checks = crc16(data)
        //拼接最终结果
        result = concat(data, checks)
        XlogLogger.debugTagged(
            "EcoProtocol", "parse: 将要发送v" + (if (packet.version == -1) 2 else packet.version) + " data: " + result.toHexString("")
        )
        return result
    }

    /**
     * 按 V3 帧格式进行封包。
     */
    private fun encodeV3(packet: EcoPacket): ByteArray {
        XlogLogger.debugTagged("EcoProtocol", "commandToV3Byte: 将要发送 packet = $packet")
        var result: ByteArray
        //创建包的长度数组（低字节在前）
        val length = packet.payload.size
        val lenArray = byteArrayOf((length and 0xff).toByte(), (length shr 8).toByte())
        //包头（帧头 0xAA + 版本 + 长度 + 校验和）
        val frameHead = concat(
            byteArrayOf(-86, (if (packet.version == -1) 3 else packet.version).toByte()), lenArray
        )
        val heads = concat(frameHead, byteArrayOf(Checksum.createHeadSum(frameHead)))
        //包信息
        val reserved = byteArrayOf(0, 0)
        val seqBytes = intToBytes(packet.seq)
        // V3 inserts dSrc and dDst after src and dst, which makes the info block 13 bytes and an
        // empty-payload frame 18 bytes before the CRC; the version defaults to 3 instead of 2.
        val infoBytes = concat(
            heads, byteArrayOf(
                13, seqBytes[0], seqBytes[1], seqBytes[2], seqBytes[3], reserved[1], reserved[0],
                packet.src, packet.dst, packet.dSrc, packet.dDst, packet.cmdSet, packet.cmdId
            )
        )
        val bodyBytes = packet.payload
        //拼接结果
        val data = if (bodyBytes.isNotEmpty()) {
            concat(infoBytes, bodyBytes)
        } else {
            infoBytes
        }
        //crc校验和
        val checks = crc16(data)
        //拼接最终结果
        result = concat(data, checks)
        XlogLogger.debugTagged(
            "EcoProtocol", "parse: 将要发送v" + (if (packet.version == -1) 3 else packet.version) + " data: " + result.toHexString("")
        )
        return result
    }
}
