package wifi

import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.device.DeviceContext
import app.device.DeviceSnUtils
import app.direct.SnInfoParser
import com.galrador.corebiz.bluetooth.EFBleManager
import eco.packet.EcoPacket

/**
 * The BLE link of the device whose network is being set up (the device of DeviceContext, at its
 * BLE address): the network-config commands go over it when it is up, and the system products
 * (83/86) give their SN over it.
 */
object BleWifiController {

    /**
     * The SN query sent over BLE: the SN-info command of the device's direct protocol (command set
     * 0x01, id 0x41, whose answer SnInfoParser reads), addressed to the main board (0x02).
     */
    private const val SN_DST: Byte = 0x02
    private const val SN_CMD_SET: Byte = 0x01
    private const val SN_CMD_ID: Byte = 0x41

    @Volatile
    private var lastSn: String? = null

    /** Whether the link to the device under setup is up; a non-null sn must be that device's. */
    fun isAvailable(sn: String?): Boolean {
        val context = DeviceContext.getInstance()
        if (sn != null && sn != context.sn) {
            return false
        }
        return EFBleManager.isConnected(context.bleAddress)
    }

    /** Queues the command on the link of the device under setup. */
    fun sendCommand(command: BleCommand<out Packet>) {
        EFBleManager.sendCommand(DeviceContext.getInstance().bleAddress, command)
    }

    /** Asks the device under setup for its SN; [getSn] has it once a valid answer came. */
    fun requestSn() {
        lastSn = null
        val mac = DeviceContext.getInstance().bleAddress
        val packet = EcoPacket(0x21, SN_DST, SN_CMD_SET, SN_CMD_ID, ByteArray(0))
        val listener = object : BleCommand.BleCommandListener {
            override fun onResult(code: Int, packet: Packet?) {
                if (packet != null) {
                    val sn = SnInfoParser.parseSnForMac(mac, packet.payload)
                    if (DeviceSnUtils.isValidSnFormat(sn)) {
                        lastSn = sn
                    }
                }
            }
        }
        sendCommand(BleCommand(packet, listener, tryCount = 3, responseTimeout = 3000L, needResponse = true))
    }

    /** The SN the last [requestSn] got, or null while none came. */
    fun getSn(): String? = lastSn
}
