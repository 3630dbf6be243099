package app.command

import app.ble.MqttProtocol
import app.ble.callback.BleCommand
import app.device.DeviceContext
import app.util.XlogLogger
import com.galrador.common.bean.device.DeviceListItemBean
import com.galrador.corebiz.bluetooth.EFBleManager
import com.galrador.corebiz.mqtt.MqttPublisher
import eco.packet.EcoPacket
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Sends the device settings commands (time zone) to one device: over BLE to its address, or, when
 * the device is reached remotely (DeviceContext request type 4), over MQTT to its SN; the reply
 * carries the same command id (the time zone page hears it as packet type 86 / 87).
 */
object DeviceCommandSender {
    private const val TAG = "DeviceCommandSender"

    private const val APP_ADDR: Byte = 0x21

    /** The device's main control board and its command set (as queryDeviceInfo / setServerHost use). */
    private const val DEVICE_ADDR: Byte = 0x02
    private const val DEVICE_CMD_SET: Byte = 0x20

    /** Time zone offset (hours x 100) and whether it follows the phone: packet type 86. */
    const val CMD_SET_TIMEZONE: Byte = 86

    /** Time zone id (e.g. "Europe/Berlin"): packet type 87. */
    const val CMD_SET_TIMEZONE_ID: Byte = 87

    @Volatile
    private var device: DeviceListItemBean? = null

    private val mqttProtocol by lazy { MqttProtocol() }

    /** The device later commands without an address go to. */
    @JvmStatic
    fun bindDevice(deviceInfo: DeviceListItemBean?) {
        device = deviceInfo
    }

    /**
     * Payload: 1 byte auto flag (1 = follows the phone), then the offset in hours x 100 as a
     * signed 16-bit little-endian value (e.g. UTC+05:30 = 550).
     */
    @JvmStatic
    fun timezonePayload(auto: Boolean, offset: Int): ByteArray =
        ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
            .put((if (auto) 1 else 0).toByte())
            .putShort(offset.toShort())
            .array()

    @JvmStatic
    @JvmOverloads
    fun setTimezoneCommand(auto: Boolean, offset: Int, mac: String?, listener: BleCommand.BleCommandListener? = null) {
        sendBle(mac, packet(CMD_SET_TIMEZONE, timezonePayload(auto, offset)), listener)
    }

    @JvmStatic
    fun setTimezoneCommand(auto: Boolean, offset: Int, deviceInfo: DeviceListItemBean?, listener: BleCommand.BleCommandListener?) {
        send(deviceInfo, packet(CMD_SET_TIMEZONE, timezonePayload(auto, offset)), listener)
    }

    /** Payload: the zone id in UTF-8. */
    @JvmStatic
    @JvmOverloads
    fun setTimezoneIdCommand(timezoneId: String, mac: String?, listener: BleCommand.BleCommandListener? = null) {
        sendBle(mac, packet(CMD_SET_TIMEZONE_ID, timezoneId.toByteArray(Charsets.UTF_8)), listener)
    }

    @JvmStatic
    fun setTimezoneIdCommand(timezoneId: String, deviceInfo: DeviceListItemBean?, listener: BleCommand.BleCommandListener?) {
        send(deviceInfo, packet(CMD_SET_TIMEZONE_ID, timezoneId.toByteArray(Charsets.UTF_8)), listener)
    }

    private fun packet(cmdId: Byte, payload: ByteArray) =
        EcoPacket(APP_ADDR, DEVICE_ADDR, DEVICE_CMD_SET, cmdId, payload, 1, 1)

    private fun send(deviceInfo: DeviceListItemBean?, packet: EcoPacket, listener: BleCommand.BleCommandListener?) {
        val target = deviceInfo ?: device
        if (DeviceContext.getInstance().requestType == 4) {
            val sn = target?.sn
            val bytes = mqttProtocol.packetToBytes(packet)
            if (sn.isNullOrEmpty() || bytes == null) {
                XlogLogger.errorTagged(TAG, "send over mqtt: no device, packet = $packet")
                return
            }
            XlogLogger.debugTagged(TAG, "send over mqtt: packet = $packet")
            MqttPublisher.getInstance().publishSetBytes(sn, bytes)
        } else {
            sendBle(target?.bleAddress, packet, listener)
        }
    }

    private fun sendBle(mac: String?, packet: EcoPacket, listener: BleCommand.BleCommandListener?) {
        XlogLogger.debugTagged(TAG, "send: mac = $mac, packet = $packet")
        EFBleManager.sendCommand(mac, BleCommand(packet, listener))
    }
}
