package app.markers

/**
 * Posted on the EventBus when a third-party account or service has been bound.
 */
class ThirdBindSuccessEvent
