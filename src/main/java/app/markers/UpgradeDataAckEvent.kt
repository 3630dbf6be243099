package app.markers

/**
 * Posted on the EventBus when the device has acknowledged a block of upgrade data.
 */
class UpgradeDataAckEvent
