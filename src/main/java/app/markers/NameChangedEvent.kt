package app.markers

/**
 * Posted on the EventBus when a device has been renamed.
 */
class NameChangedEvent(val name: String?)
