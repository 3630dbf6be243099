package pairing

/**
 * Posted on the EventBus when the setup success screen leaves for the device: the setup of a
 * newly paired device is complete.
 */
class PairingCompleteEvent
