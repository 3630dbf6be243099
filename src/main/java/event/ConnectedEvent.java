package event;

/**
 * EventBus event posted by TcpConnectionManager: the direct TCP link to the device is up.
 */
public class ConnectedEvent {
}
