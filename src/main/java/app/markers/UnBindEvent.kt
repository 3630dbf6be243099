package app.markers

/**
 * Posted on the EventBus with the outcome of unbinding the device with this serial number.
 */
class UnBindEvent(val sn: String?, val success: Boolean)
