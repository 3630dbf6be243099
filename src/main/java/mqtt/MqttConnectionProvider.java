package mqtt;

import java.net.URI;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.NetworkModule;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

/**
 * Provides network modules for connecting to a given MQTT broker.
 */
public interface MqttConnectionProvider {
    /**
     * @param serverURI the broker URI
     * @throws IllegalArgumentException if the URI is rejected
     */
    void setServerUri(URI serverURI) throws IllegalArgumentException;

    /**
     * Returns the URI schemes supported by this factory.
     *
     * @return the URI schemes supported by this factory.
     */
    Set<String> getSchemes();

    /**
     * Create a network module for connecting to a specific MQTT broker.
     *
     * @param address           the address of the broker
     * @param options           connection options for this connection
     * @param originalServerUri the server URI of the MQTT broker
     * @return {@link NetworkModule}
     * @throws MqttException on failure to create network module
     */
    NetworkModule createNetworkModule(URI address, MqttConnectOptions options, String originalServerUri) throws MqttException;
}
