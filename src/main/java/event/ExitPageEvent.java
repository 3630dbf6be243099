package event;

/**
 * EventBus event posted when a flow is done with its pages (e.g. the device was reset): each page
 * of the flow still open closes.
 */
public class ExitPageEvent {
}
