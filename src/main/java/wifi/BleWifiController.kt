package wifi

import app.ble.callback.BleCommand
import app.ble.packet.Packet
import app.device.DeviceContext
import com.galrador.corebiz.bluetooth.EFBleManager

/**
 * The BLE link of the device whose network is being set up (the device of DeviceContext, at its
 * BLE address): the network-config commands go over it when it is up.
 */
object BleWifiController {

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
}
