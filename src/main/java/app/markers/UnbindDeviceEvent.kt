package app.markers

/**
 * Posted on the EventBus when the device with this serial number has been unbound.
 */
class UnbindDeviceEvent(val sn: String?)
