package app.markers

/**
 * Posted on the EventBus when Bluetooth has been switched off.
 */
class BleCloseEvent
