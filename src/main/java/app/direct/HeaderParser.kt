package app.direct

import com.galrador.corebiz.mqtt.proto.Common
import com.google.protobuf.InvalidProtocolBufferException

/**
 * Reads the protobuf frame the cloud/MQTT channel carries (a Send_Header_Msg) into its headers,
 * each one device frame with its src/dest, cmdFunc/cmdId, payload (pdata) and status code.
 */
object HeaderParser {

    /** The headers of [data]; empty when the bytes are not a header message. */
    @JvmStatic
    fun parseHeaders(data: ByteArray): List<Common.Header> {
        return try {
            Common.Send_Header_Msg.parseFrom(data).msgList
        } catch (e: InvalidProtocolBufferException) {
            emptyList()
        }
    }
}
