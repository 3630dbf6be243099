package lifecycle

/**
 * Posted on the EventBus when a device's serial number has been updated; the open base screen
 * shows a short success tip at its top.
 */
class SnUpdatedEvent
