package com.galrador.corebiz.mqtt;

/**
 * Per-topic results of the MQTT subscribe and unsubscribe requests made by MqttClientManager.
 */
public interface TopicCallback {

    void onSubscribed(String topic);

    void onSubscribeFailed(String topic);

    void onUnsubscribed(String topic);
}
