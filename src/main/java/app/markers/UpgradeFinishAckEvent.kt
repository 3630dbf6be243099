package app.markers

/**
 * Posted on the EventBus when the device has acknowledged the end of the upgrade.
 */
class UpgradeFinishAckEvent
