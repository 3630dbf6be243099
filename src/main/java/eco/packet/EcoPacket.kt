/*
 * Models one framed message (source and destination addresses, command set, command id and
 * payload) and answers, through its overrides of Packet, three questions: whether a reply should
 * be awaited, whether a received frame answers this request, and whether a response is acceptable.
 * Nearly every rule compares src, dst, cmdSet and cmdId as unsigned values against fixed hex
 * codes; a few rules also look at dSrc, dDst, productId or the first payload byte. Two route keys
 * fold an address and the command pair into one decimal-weighted integer.
 */
package eco.packet

import app.util.toHexByte
import app.ble.packet.Packet
import task.toHexString
import task.toUnsignedInt

/**
 * 帧消息实体
 *
 * @param src：来源端地址
 * @param dst：目标端地址
 * @param cmdSet：主命令
 * @param cmdId：命令完整
 * @param payload：data域, 默认为空数组
 *
 * @param version: 版本号
 * @param seq：seq域，包序号
 * @param isAck：ack，是否为应答消息
 */
class EcoPacket @JvmOverloads constructor(//来源端地址
    val src: Byte, //目标端地址
    val dst: Byte,  // 主命令
    val cmdSet: Byte,  //完整
    cmdId: Byte,
    payload: ByteArray = ByteArray(0),
    val dSrc: Byte = -1,
    val dDst: Byte = -1,
    val version: Int = -1,
    val seq: Int = 0,
    val isAck: Byte = -1,
    val productId: ByteArray? = null,
    var dataResource: Int = 3,
    val needAck: Byte = -1
) : Packet(cmdId, payload) {

    /**
     * Weights the source address by 10000, cmdSet by 100 and cmdId by 1, each masked to 0..255;
     * for example src 0x35, cmdSet 0x35, cmdId 0x20 gives 53*10000 + 53*100 + 32 = 535332.
     */
    val routeKey: Int
        get() = (src.toInt() and 0xff) * 10000 + (cmdSet.toInt() and 0xff) * 100 + (cmdId.toInt() and 0xff)

    /**
     * Same weighting as routeKey, but built from the destination address instead of the source.
     */
    val dstRouteKey: Int
        get() = (dst.toInt() and 0xff) * 10000 + (cmdSet.toInt() and 0xff) * 100 + (cmdId.toInt() and 0xff)

    /**
     * Rejects a response only for cmdSet 0x20 with cmdId 0xa2 or 0x2f when the response data is
     * exactly one byte equal to 2; every other case, including a null response or null data,
     * returns true.
     */
    override fun isResponseAcceptable(resultPacket: Packet?): Boolean {
        var result = true
        if (cmdSet.toUnsignedInt() == 0x20) {
            if (cmdId.toUnsignedInt() == 0xa2 || cmdId.toUnsignedInt() == 0x2f) {
                resultPacket?.data?.let {
                    if (it.size == 1 && resultPacket.data[0] == 2.toByte()) {
                        result = false
                    }
                }
            }
        }
        return result
    }

    /**
     * 不需要响应的命令
     */
    override fun isNoReplyCommand(): Boolean {
        // The bytes are widened so that codes above 0x7f, such as 0xfe, can match the hex
        // literals; a signed Byte's toInt would be negative for those codes.
        val uSrc = src.toUnsignedInt()
        val uDst = dst.toUnsignedInt()
        val uCmdSet = cmdSet.toUnsignedInt()
        val uCmdId = cmdId.toUnsignedInt()

        val uDSrc = dSrc.toUnsignedInt()
        val uDDst = dDst.toUnsignedInt()

        // The rules are tried in order and the first match returns true; a packet that matches
        // none falls through to false at the end.
        if (uSrc == 0x35 && uCmdSet == 0x35 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x35 && uCmdSet == 0x35 && uCmdId == 0x0e) {
            return true
        }

        if (uSrc == 0x35 && uCmdSet == 0x35 && uCmdId == 0x71) {
            return true
        }

        if (uSrc == 0x40 && uCmdSet == 0x10 && uCmdId == 0x03) {
            return true
        }

        if (uDst == 0x21 && uCmdSet == 0x45 && (uCmdId == 0x17 || uCmdId == 0x27)) {
            return true
        }

        if (uSrc == 0x42 && uCmdSet == 0x42 && uCmdId == 0x50) {
            return true
        }

        if (uSrc == 0x21 && uCmdSet == 0x0b
            && (uCmdId == 0x30 || uCmdId == 0x31 || uCmdId == 0x02 || uCmdId == 0x32 || uCmdId == 0x60 || uCmdId == 0x41
                    || uCmdId == 0x50 || uCmdId == 0x08 || uCmdId == 0x23 || uCmdId == 0x21 || uCmdId == 0x04 || uCmdId == 0x13
                    || uCmdId == 0x15 || uCmdId == 0x17 || uCmdId == 0x19 || uCmdId == 0x1b || uCmdId == 0x1e || uCmdId == 0x51
                    || uCmdId == 0x71)
        ) {
            return true
        }

        if (uDst == 0x21 && uSrc == 0x0b && uCmdSet == 0x01 && uCmdId == 0x05) {
            return true
        }

        if (uSrc == 0x08 && uCmdSet == 0x20 && uCmdId == 0x02) {
            return true
        }

        if (uSrc == 0x0b && uCmdSet == 0x0c && (uCmdId == 0x20 || uCmdId == 0x01 || uCmdId == 0x50)) {
            return true
        }

        if (uCmdSet == 0xfe && uCmdId == 0x20) {
            return true
        }

        if (uCmdSet == 0xfe && uCmdId == 0x10) {
            return true
        }

        if (uSrc == 0x35 && uCmdSet == 0x01 && uCmdId == 0x52) {
            return true
        }

        if (uSrc == 0x02 && uCmdSet == 0x20 && (uCmdId == 0x40 || uCmdId == 0x59)) {
            return true
        }

        if (uSrc == 0x02 && uCmdSet == 0x02 && (uCmdId == 0x01 || uCmdId == 0x03)) {
            return true
        }

        if (uSrc == 0x42 && uDst == 0x21 && uCmdSet == 0x20 && uCmdId == 0x01) {
            return true
        }

        if (uSrc == 0x42 && uCmdSet == 0x20 && uCmdId == 0x32) {
            return true
        }

        // This rule requires dSrc and dDst to be 0. Both default to -1, so a packet built without
        // them never matches here.
        if (uSrc == 0x35 && uDDst == 0x00 && uDSrc == 0x00 && uDst == 0x21 && (uCmdSet == 0x20 || uCmdSet == 0x02)
            && (uCmdId == 0x01 || uCmdId == 0x16 || uCmdId == 0x1b)
        ) {
            return true
        }

        if (uCmdSet == 0xfe && uCmdId == 0x20) {
            return true
        }

        if (uCmdSet == 0xfe && uCmdId == 0x10) {
            return true
        }

        if (uSrc == 0x35 && uDst == 0x21 && uCmdSet == 0x02
            && (uCmdId == 0x01 || uCmdId == 0x02 || uCmdId == 0x20 || uCmdId == 0x85 || uCmdId == 0x87)
        ) {
            return true
        }

        if (uSrc == 0x35 && uDst == 0x21 && uCmdSet == 0x14
            && (uCmdId == 0x01 || uCmdId == 0x20 || uCmdId == 0x86 || uCmdId == 0x88)
        ) {
            return true
        }
        if (uSrc == 0x35 && uDst == 0x21 && (uCmdSet == 0x02 || uCmdSet == 0x20) && uCmdId == 0x62) {
            return true
        }

        // Only the two addresses and cmdId are checked here, so any cmdSet qualifies.
        if (uSrc == 0x32 && uDst == 0x32 && uCmdId == 0x07) {
            return true
        }
        if (uSrc == 0x03 && uCmdSet == 0x03 && uCmdId == 0x0e) {
            return true
        }

        if (uSrc == 0x08 && uCmdSet == 0xfe && uCmdId == 0x15) {
            return true
        }

        if (uSrc == 0x05 && uCmdSet == 0x05 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x50 && uCmdSet == 0x50 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x51 && uCmdSet == 0x51 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x02 && uCmdSet == 0x02 && uCmdId == 0x04) {
            return true
        }

        if (uSrc == 0x04 && uCmdSet == 0x04 && uCmdId == 0x06) {
            return true
        }

        if (uSrc == 0x53 && uCmdSet == 0x53 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x54 && uCmdSet == 0x54 && uCmdId == 0x20) {
            return true
        }

        if (uSrc == 0x03 && uCmdSet == 0x03 && uCmdId == 0x1a) {
            return true
        }

        if (uSrc == 0x03 && uCmdSet == 0x03 && uCmdId == 0x1c) {
            return true
        }

        if (uCmdSet == 0x08 && uCmdId == 0x10) {
            return true
        }

        if (uSrc == 0x35 && uCmdSet == 0x35 && uCmdId == 0x11) {
            return true
        }

        // Every cmdId qualifies when both src and cmdSet are 0x14.
        if (uSrc == 0x14 && uCmdSet == 0x14) {
            return true
        }
        return false
    }

    /**
     * 是同一个请求
     */
    override fun isSameRequest(recvPacket: Packet?): Boolean {
        // A null packet or one that is not an EcoPacket never matches.
        var result = false
        if (recvPacket is EcoPacket) {
            // A productId whose first byte is 0x2a selects the stricter route match, which can
            // also compare payloads.
            if (productId != null && productId[0] == 0x2a.toByte()) {
                result = matchesRoute(recvPacket)
            } else {
                // dst == src, 源地址和目地址相等的请求才算匹配的上
                if (dst == recvPacket.src && cmdSet == recvPacket.cmdSet && cmdId == recvPacket.cmdId) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * First requires that the reply comes from this request's destination and carries the same
     * cmdSet and cmdId. Because && binds tighter than ||, the return expression is true for any
     * cmdId other than 0x01, 0x1F or 0x33. For those three ids, both payloads must be non-empty
     * and have equal first bytes.
     */
    private fun matchesRoute(recvPacket: EcoPacket): Boolean {
        val otherCmdId = recvPacket.cmdId
        if (dst != recvPacket.src || cmdSet != recvPacket.cmdSet || cmdId != recvPacket.cmdId) {
            return false
        }

        // For example, with cmdId 0x01, request data [0x05] and reply data [0x05] give true, while
        // reply data [0x06] or an empty payload gives false; with cmdId 0x02 the result is true
        // whatever the payloads hold.
        return otherCmdId != 0x01.toByte()
            && otherCmdId != 0x1F.toByte()
            && otherCmdId != 0x33.toByte()
            || (data.isNotEmpty() && recvPacket.data.isNotEmpty() && data[0] == recvPacket.data[0])
    }

    /**
     * Matches the same src/cmdSet/cmdId triple as the first rule in isNoReplyCommand.
     */
    fun isStatusReport(): Boolean {
        val uSrc = src.toUnsignedInt()
        val uCmdSet = cmdSet.toUnsignedInt()
        val uCmdId = cmdId.toUnsignedInt()

        return uSrc == 0x35 && uCmdSet == 0x35 && uCmdId == 0x20
    }

    override fun toString(): String {
        // Prints addresses and command bytes in hex and the payload as one hex run; version, seq,
        // ack flags and productId are left out.
        return "EcoPacket(src=${src.toHexByte()}, dst=${dst.toHexByte()}, cmdSet=${cmdSet.toHexByte()}, cmdId=${cmdId.toHexByte()}, dSrc=${dSrc.toHexByte()}, dDst=${dDst.toHexByte()}, payload=${data.toHexString("")})"
    }

}
