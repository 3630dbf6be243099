/*
 * Declares the BLE core's contract, with each device addressed either by its MAC string or by its
 * BluetoothDevice. A connection is bound to a protocol object when it is made, and that protocol
 * is later looked up by MAC or by device. Command listeners are filed per MAC under a tag, so they
 * can be removed one at a time, by tag, or all together.
 */
package bleapi

import android.app.Application
import android.bluetooth.BluetoothDevice
import app.ble.callback.BaseProtocol as BleProtocol
import app.ble.callback.BleCommand
import app.ble.packet.Packet
import bluetooth.callback.BleCallback

/**
 * What the BLE core offers: connecting devices each with its protocol, sending commands to them
 * and listening to what they send.
 */
interface BleManagerApi {

    fun init(app: Application)

    fun isEnabled(): Boolean

    fun release()

    /**
     * retryCount, timeout and autoConnect are the same three settings BluetoothFeature carries.
     */
    fun connectByMac(
        mac: String?, protocol: BleProtocol<*, *>?, bleConnectCallback: BleCallback?,
        retryCount: Int, timeout: Long, autoConnect: Boolean
    )

    fun connectDevice(
        bluetoothDevice: BluetoothDevice?, protocol: BleProtocol<*, *>, bleConnectCallback: BleCallback?,
        retryCount: Int, timeout: Long, autoConnect: Boolean
    )

    fun getDeviceProtocolByMac(mac: String?): BleProtocol<*, *>?

    fun getDeviceProtocol(bluetoothDevice: BluetoothDevice): BleProtocol<*, *>?

    fun getBleManagerCount(): Int

    val mBleManager: BleManagerApi

    fun sendTask(mac: String?, task: BleCommand<out Packet>?)

    fun sendTaskToDevice(bluetoothDevice: BluetoothDevice?, task: BleCommand<out Packet>?)

    fun destroyBleManager(mac: String?): Boolean

    fun addTaskMultiListener(mac: String?, taskMultiListenerTag: String?, listener: BleCommand.BleCommandListener?): Boolean

    fun removeTaskMultiListener(mac: String?, taskMultiListenerTag: String?, listener: BleCommand.BleCommandListener?): Boolean?

    fun clearTaskMultiListener(mac: String?)

    /**
     * Drops only the listeners filed under this tag for the MAC; clearTaskMultiListener drops
     * every tag's.
     */
    fun clearTagTaskMultiListener(mac: String?, taskMultiListenerTag: String?)
}
