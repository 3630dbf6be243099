package com.galrador.corebiz.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galrador.MainApplication;
import com.galrador.ShadowMMKV;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = ShadowMMKV.class)
public class MqttClientManagerTest {

    @Test
    public void connectWithoutNetworkReportsActionSeventeen() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        List<Integer> errors = new ArrayList<>();
        MqttClientManager manager = MqttClientManager.getInstance();
        manager.addListener(new MqttCallback() {
            @Override public void onMessage(String topic, MqttMessage message) { }
            @Override public void onSent(int code, IMqttToken msg) { }
            @Override public void onSendError(int code, IMqttToken msg, Throwable throwable) { errors.add(code); }
            @Override public void onError2(Throwable error) { }
        });
        try {
            manager.connect(42L, null);
            assertEquals(List.of(17), errors);
            assertFalse(manager.isConnected());
        } finally {
            manager.clearListeners();
        }
    }
}
