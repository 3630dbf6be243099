package app.ble.packet

/**
 * Base of every frame sent to or received from a device: a command id and its data. Subclasses
 * (EcoPacket, OdmCommandPacket, EncryptedPacket) say which replies belong to them.
 */
open class Packet(val cmdId: Byte, val payload: ByteArray) {

    /** The same bytes as [payload]. */
    val data: ByteArray
        get() = payload

    /** The product type the request named (BleCommandSender sets it on a reply); 0 when unknown. */
    private var protocolType: Int = 0

    fun getProtocolType(): Int = protocolType

    fun setProtocolType(type: Int) {
        protocolType = type
    }

    /** Whether a reply matched to this request is a success; any reply is by default. */
    open fun isResponseAcceptable(resultPacket: Packet?): Boolean = true

    /** Commands the device never answers; the sender completes them without waiting. */
    open fun isNoReplyCommand(): Boolean = false

    /** Whether [recvPacket] is the reply to this request: by default the same command id. */
    open fun isSameRequest(recvPacket: Packet?): Boolean = recvPacket != null && recvPacket.cmdId == cmdId

    /** For logs: the command id and the payload in hex. */
    fun describe(): String =
        "cmdId=${cmdId.toInt() and 0xFF}, payload(${payload.size})=" + payload.joinToString("") { "%02X".format(it.toInt() and 0xFF) }
}
