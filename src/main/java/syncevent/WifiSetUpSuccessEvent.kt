package syncevent

/**
 * Posted on the EventBus when a device finished its Wi-Fi setup; the setup screens still open close.
 */
class WifiSetUpSuccessEvent
