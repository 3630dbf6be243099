package mqtt;

/**
 * A marker interface.
 */
public interface MqttMarker {
}
