package app.markers

/**
 * Posted on the EventBus when the device has acknowledged the upgrade configuration.
 */
class UpgradeCfgAckEvent
