package app.markers

/**
 * Posted on the EventBus when the device with this BLE address has been bound over BLE.
 */
class BleBindEvent(val address: String?)
