/*
 * Listener that gets each piece of data a BLE device sends, on top of DeviceState.
 */
package bluetooth.callback

import android.bluetooth.BluetoothDevice
import com.galrador.bluetooth.base.utils.Data

interface DataCallback : DeviceState {
    fun onDataReceived(device: BluetoothDevice, data: Data)
}
