package app.markers

/**
 * Posted on the EventBus when a direct-connected device has answered with its product information.
 */
class DeviceConnectSuccessEvent
