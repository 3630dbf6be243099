/*
 * Gives callers one entry point that forwards each call to one of two singleton managers:
 * MqttClientManager for the shared connection, or DedicatedMqttManager for a separate one. It
 * keeps no state of its own; its only added rule is that connect calls go through only while the
 * app is in the foreground and are otherwise logged and dropped.
 */
package com.galrador.corebiz.mqtt;

import app.util.XlogLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 多路复用 MQTT 管理，获取 MQTT 连接
 *
 */
public class MqttHelper {
    public static final String logTag = "MqttHelper";

    public static MqttHelper getInstance() {
        return MqttHelperHolder.getInstance();
    }

    public static class MqttHelperHolder {
        /**
         * Created once, on first use, through initialization of this holder class.
         */
        public final static MqttHelper INSTANCE = new MqttHelper();

        public static MqttHelper getInstance() {
            return MqttHelperHolder.INSTANCE;
        }
    }

    public void addListener(MqttCallback listener) {
        MqttClientManager.getInstance().addListener(listener);
    }

    public void addTopicCallback(String topic, TopicCallback callback) {
        // Goes to DedicatedMqttManager, not to the shared manager that addSubscribeTopic uses.
        DedicatedMqttManager.getInstance().addSubscribeTopic(topic, callback);
    }

    public void addSubscribeTopic(String subScribeTopic, TopicCallback callback) {
        MqttClientManager.getInstance().addSubscribeTopic(subScribeTopic, callback);
    }

    public void clearListeners() {
        MqttClientManager.getInstance().clearListeners();
    }

    public void clearTopicListeners() {
        DedicatedMqttManager.getInstance().clearListeners();
    }

    public void connect(long userId) {
        // A null clientId lets MqttClientManager generate one in initClient whenever it builds a
        // new client.
        connectWithClientId(userId, null);
    }

    public void connectWithClientId(long userId, String clientId) {
        // Background calls only log; this method does not retry them.
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            MqttClientManager.getInstance().connect(userId, clientId);
        } else {
            XlogLogger.infoTagged(logTag, "connect app background");
        }
    }

    public void connectDedicated(long userId, String clientId) {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            DedicatedMqttManager.getInstance().connect(userId, clientId);
        } else {
            XlogLogger.infoTagged(logTag, "connect app background");
        }
    }

    public void disconnect() {
        MqttClientManager.getInstance().disconnect();
    }

    public void disconnectDedicated() {
        DedicatedMqttManager.getInstance().disconnect();
    }

    public ArrayList<MqttCallback> getListeners() {
        // The same live list the shared manager dispatches events to.
        return MqttClientManager.getInstance().getListeners();
    }

    public List<String> getUnsubscribedTopics() {
        return MqttClientManager.getInstance().getUnsubscribedTopics();
    }

    public List<String> getSubscribedTopics() {
        return MqttClientManager.getInstance().getSubscribedTopics();
    }

    public boolean isConnected() {
        return MqttClientManager.getInstance().isConnected();
    }

    public boolean isDedicatedConnected() {
        return DedicatedMqttManager.getInstance().isConnected();
    }

    public void publish(String subScribeTopic, String publishTopic, byte[] message) {
        MqttClientManager.getInstance().publish(subScribeTopic, publishTopic, message);
    }

    public void publishDedicated(String subScribeTopic, String publishTopic, byte[] message) {
        DedicatedMqttManager.getInstance().publish(subScribeTopic, publishTopic, message);
    }

    public void removeListener(MqttCallback listener) {
        MqttClientManager.getInstance().removeListener(listener);
    }

    public void removeDedicatedListener(MqttCallback listener) {
        DedicatedMqttManager.getInstance().removeListener(listener);
    }

    public void addDedicatedListener(MqttCallback listener) {
        DedicatedMqttManager.getInstance().addListener(listener);
    }

    public void subscribeDedicatedTopic(String topic) {
        DedicatedMqttManager.getInstance().subscribeTopic(topic);
    }

    public void unsubscribeTopic(String topic) {
        MqttClientManager.getInstance().unsubscribe(topic);
    }

}
