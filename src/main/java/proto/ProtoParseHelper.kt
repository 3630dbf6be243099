/*
 * Builds outgoing ProtoMessage items and turns received bytes into ProtoMessage items by handing
 * header parsing to HeaderParser. Built packets get 2 as the first constructor argument and parsed
 * ones get 1.
 */
package proto

import app.direct.HeaderParser
import app.util.XlogLogger

object ProtoParseHelper {
    /**
     * Uses HeaderParser's simple name, so log lines from here carry the parser's tag.
     */
    private val tag = HeaderParser::class.java.simpleName

    /**
     * 构造发送item
     */
    fun buildPacket(
        seq: Int = 0,
        src: Int = 0,
        cmdSet: Int = 0,
        cmdId: Int,
        payload: ByteArray
    ): ProtoMessage {
        return ProtoMessage(2, seq, src, cmdSet, cmdId, payload)
    }

    fun parseMessages(data: ByteArray?): List<ProtoMessage> {
        val messageList = mutableListOf<ProtoMessage>()
        // Null input still yields a one-item list holding a default ProtoMessage, not an empty
        // list.
        if (data == null) {
            val item = ProtoMessage()
            messageList.add(item)
            return messageList
        }
        XlogLogger.debugTagged(tag, "transferMqtt")
        val parsedList = HeaderParser.parseHeaders(data)
        // A null or empty parse result returns an empty list.
        if (!parsedList.isNullOrEmpty()) {
            parsedList.forEach { header ->
                val src = header.src
                val cmdSet = header.cmdFunc
                val cmdId = header.cmdId
                // Parsed messages always get sequence 0.
                val seq = 0
                XlogLogger.debugTagged(tag, "transferData: src=$src, cmdSet=$cmdSet, cmdId=$cmdId")
                val item = ProtoMessage(
                    1,
                    seq,
                    src,
                    cmdSet,
                    cmdId,
                    header.pdata.toByteArray(),
                    header.code,
                )
                messageList.add(item)
            }
        }
        return messageList
    }


}
