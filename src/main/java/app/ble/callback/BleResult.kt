package app.ble.callback

import app.ble.packet.Packet
import com.galrador.bluetooth.protocol.task.ResultType
import com.galrador.bluetooth.protocol.control.BluetoothDispatcher

/**
 * One frame a protocol decoded from received bytes: a reply ([ResultType.RESPOND]) or a device
 * event ([ResultType.ACTIVE]), with the callback that hands it to the protocol's listeners.
 */
class BleResult(var resultType: ResultType, val packet: Packet?) {
    var isStatusReport: Boolean = false
    var dispatchMode: Int = 0
    var callback: BluetoothDispatcher.Callback? = null

    override fun toString(): String = "BleResult(resultType=$resultType, packet=$packet)"
}
