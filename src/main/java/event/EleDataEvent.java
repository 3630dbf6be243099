package event;

/**
 * EventBus event posted when the electricity-price data has been set: the price pickers still open close.
 */
public class EleDataEvent {
}
