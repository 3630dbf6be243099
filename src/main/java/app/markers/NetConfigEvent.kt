package app.markers

/**
 * Posted on the EventBus when the network of the device with this serial number has been set up.
 */
class NetConfigEvent(val sn: String?)
