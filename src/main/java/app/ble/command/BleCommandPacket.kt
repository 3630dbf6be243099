package app.ble.command

import app.ble.packet.Packet

/**
 * A packet of the secure-pairing exchange: its type byte (the packet's command id), the two-byte
 * command (type in the high byte, step in the low byte: 0x0101 device info, 0x0103 password check)
 * and its data.
 */
class BleCommandPacket @JvmOverloads constructor(
    type: Byte,
    val command: Int,
    data: ByteArray = ByteArray(0)
) : Packet(type, data) {

    override fun toString(): String = "BleCommandPacket(type=$cmdId, command=0x${Integer.toHexString(command)}, size=${data.size})"
}
