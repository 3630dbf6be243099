package pairing

/**
 * Posted on the EventBus when a network setup over the multi-connect link failed after the device
 * took the Wi-Fi (router, MQTT secret or MQTT connection step).
 */
class ConnectFailedEvent
