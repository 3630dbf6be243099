package app.markers

/**
 * Posted on the EventBus when Bluetooth has been switched on.
 */
class BleOpenEvent
