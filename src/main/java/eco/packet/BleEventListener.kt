package eco.packet

/**
 * Hears the EcoPackets a device protocol (BLE or MQTT) receives. eventType tells how the packet
 * came: 0 an event the device sent on its own, 1 the response to a command.
 */
interface BleEventListener {
    fun onPacketReceived(eventType: Int, packet: EcoPacket)
}
