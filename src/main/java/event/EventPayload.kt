package event

/**
 * One BLE statistic event reported by EFBleManager (scan, connect, disconnect, ...).
 */
data class EventPayload(
    val mac: String? = null,
    val sn: String? = null,
    val code: Int = 0,
    val message: String? = null,
    val time: Long = System.currentTimeMillis()
)
