package event;

/**
 * EventBus event posted when the electricity-price data has changed: the custom-rule picker still open closes.
 */
public class EleDataChangedEvent {
}
