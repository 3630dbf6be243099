package proto

/**
 * One device frame of the MQTT channel as ProtoParseHelper builds (type 2, to send) or parses
 * (type 1, received) it: seq, src, cmdSet/cmdId, payload and the cloud's status code.
 */
class ProtoMessage(
    val type: Int = 0,
    val seq: Int = 0,
    val src: Int = 0,
    val cmdSet: Int = 0,
    val cmdId: Int = 0,
    val payload: ByteArray = ByteArray(0),
    val code: String? = null,
) {

    /** The command a frame carries, which tells what it is (e.g. a time-zone sync reply). */
    fun getPacketType(): Int = cmdId

    fun describe(): String =
        "ProtoMessage(type=$type, seq=$seq, src=$src, cmdSet=$cmdSet, cmdId=$cmdId, payload=${payload.size} bytes, code=$code)"
}
