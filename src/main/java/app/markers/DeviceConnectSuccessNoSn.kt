package app.markers

/**
 * Posted on the EventBus when a direct-connected device has answered but no serial number could be taken from it.
 */
class DeviceConnectSuccessNoSn
