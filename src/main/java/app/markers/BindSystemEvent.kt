package app.markers

/**
 * Posted on the EventBus when a system (by its serial number) has been bound.
 */
class BindSystemEvent(val sn: String?)
