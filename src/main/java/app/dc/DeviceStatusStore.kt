package app.dc

/**
 * The DC303 system's state as the app last heard it, beside JT303DataHelper for the JT303: whether
 * the system is connected. The connect path sets it; the status tree (ItemNodeProvider) shows
 * values only while one of the two systems is connected.
 */
object DeviceStatusStore {

    @Volatile
    private var deviceConnected = false

    /** Whether the DC303 system is connected. */
    fun setDeviceConnected(connected: Boolean) {
        deviceConnected = connected
    }

    fun isConnected(): Boolean = deviceConnected

    /** The system's EMS firmware version (packed, one byte per part), 0 until the system reports it. */
    @Volatile
    private var emsVersion = 0

    fun setEmsVersion(version: Int) {
        emsVersion = version
    }

    fun getEmsVersion(): Int = emsVersion
}
