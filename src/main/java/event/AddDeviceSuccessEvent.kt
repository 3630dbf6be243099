package event

/**
 * Posted on the EventBus when a device has been added (network set up and bound) and the add
 * flow starts over from its first step.
 */
class AddDeviceSuccessEvent
