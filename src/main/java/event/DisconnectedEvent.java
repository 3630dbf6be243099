package event;

/**
 * EventBus event posted by TcpConnectionManager: the direct TCP link is down and no reconnect follows.
 */
public class DisconnectedEvent {
}
