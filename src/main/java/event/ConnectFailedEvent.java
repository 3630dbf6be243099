package event;

/**
 * EventBus event posted by TcpConnectionManager: a direct TCP connect attempt failed.
 */
public class ConnectFailedEvent {
}
