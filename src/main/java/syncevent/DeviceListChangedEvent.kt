package syncevent

/**
 * Posted on the EventBus when a device was stored locally during setup (e.g. "use without
 * network"), so that device lists reload.
 */
class DeviceListChangedEvent
