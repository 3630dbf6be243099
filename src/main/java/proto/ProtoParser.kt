package proto

import app.ble.packet.Packet
import eco.packet.EcoPacket

/**
 * Reads a device reply received over BLE into the [ProtoMessage] form the MQTT channel gives
 * (type 1, received), so both channels' replies are handled alike.
 */
object ProtoParser {

    @JvmStatic
    fun parse(packet: Packet): ProtoMessage =
        if (packet is EcoPacket) {
            ProtoMessage(1, packet.seq, packet.src.toInt() and 0xff, packet.cmdSet.toInt() and 0xff,
                packet.cmdId.toInt() and 0xff, packet.payload)
        } else {
            ProtoMessage(1, cmdId = packet.cmdId.toInt() and 0xff, payload = packet.payload)
        }
}
