package app.markers

/**
 * Posted on the EventBus when a push message has arrived, so the message screens refresh.
 */
class PushMessageEvent
