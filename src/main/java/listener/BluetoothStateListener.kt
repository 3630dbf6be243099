package listener

import com.galrador.corebiz.bluetooth.EFBleManager

/** Hears the phone's Bluetooth adapter being switched on and off. */
interface BluetoothStateListener : EFBleManager.BluetoothStateListener {
    fun onBluetoothOn()

    fun onBluetoothOff()

    override fun onStateChanged(enabled: Boolean) {
        if (enabled) onBluetoothOn() else onBluetoothOff()
    }
}
