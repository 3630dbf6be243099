/*
 * Base MQTT event callback: subclasses must handle incoming messages, send results, send errors
 * and connection loss. The state-change and connected notifications do nothing unless overridden.
 */
package com.galrador.corebiz.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public abstract class MqttCallback {

    public void onStateChanged(boolean isConnect, String msg) {

    }

    public abstract void onMessage(String topic, MqttMessage message);


    public abstract void onSent(int code, IMqttToken msg);


    public abstract void onSendError(int code, IMqttToken msg, Throwable throwable);


    public abstract void onConnectionLost(Throwable error);


    public void onConnected() {

    }


}
