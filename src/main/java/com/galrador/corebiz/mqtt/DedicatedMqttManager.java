/*
 * Holds at most one MqttAndroidClient, built from the certificate stored for a user, and fans its
 * events out to registered MqttCallback listeners. Calls on the client are synchronized on the
 * instance, while the listener list has its own lock. Remembered topics are shared between
 * addSubscribeTopic and the connect callback: each completed connection subscribes all of them
 * again before listeners hear the state change. A disconnect drops the client, the listeners and
 * the topics together, so callers must register them again before or after the next connect.
 */
package com.galrador.corebiz.mqtt;

import android.text.TextUtils;

import com.galrador.corebiz.mqtt.bean.MqttCertificate;
import com.google.gson.Gson;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.MmkvStore;
import app.util.XlogLogger;
import app.base.BaseApplication;

/**
 * A second MQTT connection, beside MqttClientManager's shared one, opened with the caller's own
 * client id (the installer connects with the device id). It uses the same stored certificate and
 * keeps its own listeners and topics; listener action codes are MqttClientManager's (16 connect,
 * 17 connect failure, 18 subscribe, 19 publish).
 */
public final class DedicatedMqttManager {
    private static final String TAG = "DedicatedMqttManager";
    private static final DedicatedMqttManager INSTANCE = new DedicatedMqttManager();

    private MqttAndroidClient mqttClient;
    /**
     * Guarded by its own monitor rather than the instance lock, so listeners can be added from any
     * thread while a client call holds the instance.
     */
    private final List<MqttCallback> listeners = new ArrayList<>();
    /**
     * Topics to subscribe again on each completed connection, each with the callback that hears
     * its subscribe result.
     */
    private final Map<String, TopicCallback> topics = new ConcurrentHashMap<>();

    public static DedicatedMqttManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * Returns at once while connected. The certificate key is the user id followed by
     * "mqtt_login_certificate", so user 42 reads "42mqtt_login_certificate". With no certificate
     * account or an empty client id it only logs, and no listener hears anything.
     */
    public synchronized void connect(long userId, String clientId) {
        if (isConnected()) {
            return;
        }
        MqttCertificate certificate = new Gson().fromJson(MmkvStore.getInstance().getString(userId + "mqtt_login_certificate"), MqttCertificate.class);
        MqttCertificate.Config config = certificate != null ? certificate.getData() : null;
        if (config == null || TextUtils.isEmpty(config.getCertificateAccount()) || TextUtils.isEmpty(clientId)) {
            XlogLogger.errorTagged(TAG, "connect: no certificate or client id");
            return;
        }
        String scheme = "mqtts".equals(config.getProtocol()) ? "ssl://" : "tcp://";
        // The previous client is closed and unregistered before being replaced, so two clients
        // never stay bound at once.
        if (mqttClient != null) {
            try {
                mqttClient.close();
                mqttClient.unregisterResources();
            } catch (Exception e) {
                XlogLogger.errorTagged(TAG, "release old client error: " + e.getMessage());
            }
        }
        mqttClient = new MqttAndroidClient(BaseApplication.getAppContext(), scheme + config.getUrl() + ":" + config.getPort(), clientId);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // With a clean session the broker keeps no subscriptions, so each remembered topic
                // is subscribed again here.
                for (String topic : topics.keySet()) {
                    subscribeTopic(topic);
                }
                for (MqttCallback listener : snapshot()) {
                    listener.onStateChanged(true, serverURI);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                for (MqttCallback listener : snapshot()) {
                    listener.onConnectionLost(cause);
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                for (MqttCallback listener : snapshot()) {
                    listener.onMessage(topic, message);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(config.getCertificateAccount());
        options.setPassword(config.getCertificatePassword().toCharArray());
        // Automatic reconnect is off, so after connectionLost nothing reconnects until connect is
        // called again. Timeout and keep-alive are in seconds.
        options.setAutomaticReconnect(false);
        options.setCleanSession(true);
        options.setConnectionTimeout(30);
        options.setKeepAliveInterval(60);
        try {
            // The outcome reaches listeners as onSent with 16 or onSendError with 17.
            mqttClient.connect(options, null, listener(16, 17));
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "connect error: " + e.getMessage());
        }
    }

    public synchronized void disconnect() {
        if (mqttClient == null) {
            return;
        }
        try {
            mqttClient.close();
            mqttClient.unregisterResources();
            mqttClient.disconnect(400L);
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "disconnect error: " + e.getMessage());
        }
        mqttClient = null;
        // Listeners and topics are cleared as well, so a later connect starts with none
        // registered.
        listeners.clear();
        topics.clear();
    }

    public void addListener(MqttCallback listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(MqttCallback listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * A null callback leaves the topic unremembered: it is subscribed only if a client exists now
     * and is not subscribed again after a reconnect. Adding the same topic again replaces its
     * callback.
     */
    public void addSubscribeTopic(String topic, TopicCallback callback) {
        if (callback != null) {
            topics.put(topic, callback);
        }
        subscribeTopic(topic);
    }

    /**
     * Subscribes at QoS 0. The callback is looked up when the result arrives, so a topic removed
     * or never remembered reports nothing.
     */
    public synchronized void subscribeTopic(String topic) {
        if (mqttClient == null) {
            return;
        }
        try {
            mqttClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    TopicCallback callback = topics.get(topic);
                    if (callback != null) {
                        callback.onSubscribed(topic);
                    }
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    TopicCallback callback = topics.get(topic);
                    if (callback != null) {
                        callback.onSubscribeFailed(topic);
                    }
                }
            });
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "subscribe error: " + e.getMessage());
        }
    }

    public synchronized void publish(String subScribeTopic, String publishTopic, byte[] message) {
        if (!isConnected()) {
            XlogLogger.errorTagged(TAG, "publish not connected");
            return;
        }
        try {
            // Published at QoS 0 with the retained flag set; success and failure both report
            // action 19.
            mqttClient.publish(publishTopic, message, 0, true, null, listener(19, 19));
        } catch (Exception e) {
            XlogLogger.errorTagged(TAG, "publish error: " + e.getMessage());
        }
    }

    /**
     * Builds the action listener that forwards a token's outcome to every registered listener with
     * the given action code.
     */
    private IMqttActionListener listener(int successAction, int failureAction) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                for (MqttCallback listener : snapshot()) {
                    listener.onSent(successAction, token);
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                for (MqttCallback listener : snapshot()) {
                    listener.onSendError(failureAction, token, exception);
                }
            }
        };
    }

    /**
     * Listeners are notified from a copy taken under the lock, so one can add or remove itself
     * during a notification without breaking the loop.
     */
    private List<MqttCallback> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
