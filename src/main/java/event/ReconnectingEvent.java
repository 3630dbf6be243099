package event;

/**
 * EventBus event posted by TcpConnectionManager: the direct TCP link dropped and a reconnect is under way.
 */
public class ReconnectingEvent {
}
