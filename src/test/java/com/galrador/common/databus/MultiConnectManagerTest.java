package com.galrador.common.databus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.galrador.corebiz.bluetooth.EFBleManager;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiConnectManagerTest {

    @Test
    public void listenersHearTheBleLinkComeUpAndGoDown() {
        List<String> events = new ArrayList<>();
        MultiConnectManager.MultiConnectListener listener = new MultiConnectManager.MultiConnectListener() {
            @Override
            public void onDeviceConnected(int connectType, @NotNull String key) {
                events.add("connected " + connectType + " " + key);
            }

            @Override
            public void onDeviceDisconnected(int connectType, int reason, @NotNull String key) {
                events.add("disconnected " + connectType + " " + reason + " " + key);
            }

            @Override
            public void onMessageArrived(int connectType, @NotNull String topic, @NotNull MqttMessage message) {
            }
        };
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        EFBleManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // a BLE link comes up only over the BLE core
        MultiConnectManager.INSTANCE.addConnectStateListener(listener);

        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
        assertTrue(MultiConnectManager.INSTANCE.isConnectedByAddress("00:11:22:33:44:55"));
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 8);
        assertFalse(MultiConnectManager.INSTANCE.isConnectedByAddress("00:11:22:33:44:55"));

        MultiConnectManager.INSTANCE.removeConnectStateListener(listener);
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);

        assertEquals(2, events.size());
        assertEquals("connected 3 00:11:22:33:44:55", events.get(0));
        assertEquals("disconnected 3 8 00:11:22:33:44:55", events.get(1));
    }
}
