package app.markers

/**
 * Posted on the EventBus when a device reports a new serial number (after a module upgrade).
 */
class DeviceSnChangedEvent(val sn: String?)
