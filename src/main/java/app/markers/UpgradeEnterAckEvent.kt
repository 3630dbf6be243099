package app.markers

/**
 * Posted on the EventBus when the device has acknowledged entering upgrade mode.
 */
class UpgradeEnterAckEvent
