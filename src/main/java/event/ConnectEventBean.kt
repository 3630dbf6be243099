package event

/**
 * A stored connection event: the event key and what was reported with it.
 */
data class ConnectEventBean(
    val key: String,
    val payload: EventPayload? = null,
    val time: Long = System.currentTimeMillis()
)
