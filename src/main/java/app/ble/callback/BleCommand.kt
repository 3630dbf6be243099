package app.ble.callback

import app.ble.packet.Packet

/**
 * A command queued for one BLE device: the packet to send, who hears the result, how many times it
 * is sent before giving up ([tryCount], -1: no limit), how long each try waits for the reply, and
 * whether a reply is awaited at all.
 */
open class BleCommand<T : Packet> @JvmOverloads constructor(
    val packet: T,
    private val listener: BleCommandListener?,
    var tryCount: Int = 3,
    val responseTimeout: Long = 3000L,
    val needResponse: Boolean = false
) {

    fun getTimeout(): Long = responseTimeout

    fun getListener(): BleCommandListener? = listener

    override fun toString(): String =
        "BleCommand(packet=$packet, tryCount=$tryCount, responseTimeout=$responseTimeout, needResponse=$needResponse)"

    /** One command's outcome as a value: the listener's code and the reply (null when none came). */
    class Result(private val code: Int, private val packet: Packet?) {
        fun getCode(): Int = code

        fun getPacket(): Packet? = packet
    }

    /** The result of a command: code 0 with the reply on success, another code otherwise. */
    fun interface BleCommandListener {
        fun onResult(code: Int, packet: Packet?)

        /** A command that could not be sent at all; reported as its result code. */
        fun onFail(code: Int, packet: Packet?) {
            onResult(code, packet)
        }
    }
}
