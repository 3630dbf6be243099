package event;

/**
 * EventBus event posted when the device-setup flow is left: every setup screen still open closes.
 */
public class ExitEvent {
}
