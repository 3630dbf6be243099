package listener

/** Hears the phone's Bluetooth adapter being switched on and off. */
interface BluetoothStateListener {
    fun onBluetoothOn()

    fun onBluetoothOff()
}
