/*
 * Checks how MqttClientManager and MqttSubscribeUtil handle connecting and subscribing. The first
 * test removes the active network and expects connect to report error code 17 through onSendError
 * and to stay disconnected. The other tests replace the singleton's client with GrantingClient,
 * which claims to be connected and answers each subscribe at once with a fixed granted QoS. They
 * then check the subscribed-topic map or the recorded sub and unsub calls. useClient swaps the
 * client in and, in each finally block, sets it back to null.
 */
package com.galrador.corebiz.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MqttClientManagerTest {

    @Test
    public void connectWithoutNetworkReportsActionSeventeen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline to the connect attempt.
        shadowOf(cm).setActiveNetworkInfo(null);

        List<Integer> errors = new ArrayList<>();
        MqttClientManager manager = MqttClientManager.getInstance();
        manager.addListener(new MqttCallback() {
            @Override public void onMessage(String topic, MqttMessage message) { }
            @Override public void onSent(int code, IMqttToken msg) { }
            @Override public void onSendError(int code, IMqttToken msg, Throwable throwable) { errors.add(code); }
            @Override public void onConnectionLost(Throwable error) { }
        });
        try {
            manager.connect(42L, null);
            // Exactly one error with code 17 must be reported, and no other.
            assertEquals(List.of(17), errors);
            assertFalse(manager.isConnected());
        } finally {
            // The manager is a singleton, so the listener added above is removed after the test.
            manager.clearListeners();
        }
    }

    /** A connected client whose broker grants each subscribe the given QoS (128 = refused). */
    private static class GrantingClient extends MqttAndroidClient {
        /**
         * Records each call as "sub topic" or "unsub topic" in call order, so the tests can look
         * for a given topic.
         */
        final List<String> calls = new ArrayList<>();
        int grant;

        GrantingClient(int grant) {
            super(RuntimeEnvironment.getApplication(), "tcp://127.0.0.1:1883", "app-under-test");
            this.grant = grant;
        }

        @Override public boolean isConnected() { return true; }

        @Override
        public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, IMqttActionListener callback) {
            for (String topic : topics) calls.add("sub " + topic);
            int[] granted = new int[topics.length];
            java.util.Arrays.fill(granted, grant);
            callback.onSuccess((IMqttToken) Proxy.newProxyInstance(IMqttToken.class.getClassLoader(), new Class<?>[]{IMqttToken.class},
                    (proxy, method, args) -> "getTopics".equals(method.getName()) ? topics
                            : "getGrantedQos".equals(method.getName()) ? granted : null));
            return null;
        }

        @Override
        public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback) {
            calls.add("unsub " + topic);
            return null;
        }
    }

    /**
     * Besides swapping the client, this clears topicCallback and the subscribed-topic map, so no
     * topic state carries over between tests.
     */
    private static void useClient(MqttClientManager manager, MqttAndroidClient client) {
        manager.mqttClient = client;
        manager.topicCallback = null;
        MqttSubscribeUtil.INSTANCE.clearSubscribedTopics();
    }

    @Test
    public void topicTheBrokerRefusesIsKeptAsFailedForTheRetry() {
        MqttClientManager manager = MqttClientManager.getInstance();
        useClient(manager, new GrantingClient(128));
        try {
            MqttSubscribeUtil.INSTANCE.subscribeTopic("/app/device/status/SN-REFUSED");
            // A grant of 128 must leave the topic in the map as FALSE rather than TRUE, and must
            // not drop it.
            assertEquals(Boolean.FALSE, MqttSubscribeUtil.INSTANCE.getSubscribedTopics().get("/app/device/status/SN-REFUSED"));
        } finally {
            useClient(manager, null);
        }
    }

    @Test
    public void deviceListedAgainIsSubscribedAgain() throws Exception {
        MqttClientManager manager = MqttClientManager.getInstance();
        GrantingClient client = new GrantingClient(0);
        // userId is saved here and restored in finally, because the test overwrites the
        // singleton's value.
        long userBefore = manager.userId;
        useClient(manager, client);
        // checkTimes is a static field read by reflection; it is reset to 0 before each later call
        // so that each call runs a fresh check.
        Field checkTimes = MqttSubscribeUtil.class.getDeclaredField("checkTimes");
        checkTimes.setAccessible(true);
        try {
            manager.userId = 4243L;
            MqttSubscribeUtil.INSTANCE.subscribeDeviceTopics(List.of("SN-A"));
            // the next check drops SN-A (no longer listed), the one after lists it again
            checkTimes.set(null, 0L);
            MqttSubscribeUtil.INSTANCE.subscribeDeviceTopics(List.of("SN-B"));
            // The recorded calls are the failure message, so a missing unsubscribe shows what was
            // sent instead.
            assertTrue(client.calls.toString(), client.calls.contains("unsub /app/device/property/SN-A"));
            // Cleared so that the next assert only sees the calls from the third round.
            client.calls.clear();
            checkTimes.set(null, 0L);
            MqttSubscribeUtil.INSTANCE.subscribeDeviceTopics(List.of("SN-A", "SN-B"));
            assertTrue(client.calls.toString(), client.calls.contains("sub /app/device/property/SN-A"));
        } finally {
            manager.userId = userBefore;
            useClient(manager, null);
        }
    }
}
