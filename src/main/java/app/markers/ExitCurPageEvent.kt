package app.markers

/**
 * Posted on the EventBus to close the open pages of a setup flow.
 */
class ExitCurPageEvent
