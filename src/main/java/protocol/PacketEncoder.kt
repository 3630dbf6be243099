package protocol

import eco.packet.EcoPacket

/**
 * 数据包编码抽象接口。
 * 将业务层封装好的 [EcoPacket] 转换为字节数组。
 */
interface PacketEncoder {
    /**
     * 执行数据包编码。
     *
     * @param packet     待编码的业务数据包。
     * @param encryptKeys 可选的加密密钥。
     * @return 经过协议组装后的原始字节数组。
     */
    fun encode(packet: EcoPacket, encryptKeys: List<ByteArray>?): ByteArray?
}
