package app.markers

/**
 * Posted on the EventBus with the serial number a device settings screen has just written or read.
 */
class DeviceSnEvent(val sn: String?)
