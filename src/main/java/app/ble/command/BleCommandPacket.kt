package app.ble.command

import app.ble.packet.Packet
import eco.packet.EcoPacket

/**
 * A packet of the secure-pairing exchange: its type byte (the packet's command id, the step), the
 * two-byte command (high byte the command set, low byte the step: 0x0101 device info, 0x0103
 * password check) and its data.
 */
class BleCommandPacket @JvmOverloads constructor(
    type: Byte,
    val command: Int,
    data: ByteArray = ByteArray(0)
) : Packet(type, data) {

    /**
     * The ECO frame it goes out as, from the app (0x21) to the BLE module (0x35, which answers the
     * other 0x35 queries), with the command's two bytes as command set and id.
     */
    fun toEcoPacket(): EcoPacket = EcoPacket(0x21, 0x35, (command shr 8).toByte(), command.toByte(), data)

    /** The device answers with the frame of the same command from the module. */
    override fun isSameRequest(recvPacket: Packet?): Boolean = toEcoPacket().isSameRequest(recvPacket)

    override fun toString(): String = "BleCommandPacket(type=$cmdId, command=0x${Integer.toHexString(command)}, size=${data.size})"
}
