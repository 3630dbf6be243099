package lifecycle

/**
 * Posted on the EventBus when a direct-connected device's serial number shows it can be put on a network.
 */
class SnCanNetWorkEvent
