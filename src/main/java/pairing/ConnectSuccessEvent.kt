package pairing

/**
 * Posted on the EventBus when a network setup over the multi-connect link succeeded: the device is
 * online and bound.
 */
class ConnectSuccessEvent
