package app.markers

/**
 * Posted on the EventBus when the BLE link to the device with this address has dropped.
 */
class BleDisconnectEvent(val address: String?)
