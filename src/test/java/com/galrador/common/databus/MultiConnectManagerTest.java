/*
 * Exercises MultiConnectManager's BLE side without a real radio. The first test calls the
 * manager's BLE connection listener directly and watches a registered state listener. The other
 * two tests queue packets through connect before any link is open, then read the LiveData each
 * packet was given. Each test first inits the BLE core. Tests that connect undo it in finally on
 * both the manager and EFBleManager, so the link does not stay open after the test.
 */
package com.galrador.common.databus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.galrador.corebiz.bluetooth.EFBleManager;
import com.galrador.corebiz.bluetooth.bean.BleDeviceItemBean;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ble.GattLink;
import eco.packet.EcoPacket;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiConnectManagerTest {

    @Test
    public void listenersHearTheBleLinkComeUpAndGoDown() {
        List<String> events = new ArrayList<>();
        // Only connect and disconnect events are recorded; message arrivals are ignored because no
        // MQTT traffic is involved.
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
        // Robolectric's adapter returns a device for any well-formed address, so no scan is
        // needed.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        EFBleManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // a BLE link comes up only over the BLE core
        MultiConnectManager.INSTANCE.addConnectStateListener(listener);

        // Calls the ready callback directly, as if the GATT link had come up; the manager then
        // reports the address as connected.
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);
        assertTrue(MultiConnectManager.INSTANCE.isConnectedByAddress("00:11:22:33:44:55"));
        // Reason 8 passes through unchanged, as the second expected event string shows.
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceDisconnected(device, 8);
        assertFalse(MultiConnectManager.INSTANCE.isConnectedByAddress("00:11:22:33:44:55"));

        MultiConnectManager.INSTANCE.removeConnectStateListener(listener);
        // The listener has been removed, so this ready call must not reach it: the size check of 2
        // below proves no third event arrived.
        MultiConnectManager.INSTANCE.getBleConnectionListener().onDeviceReady(device);

        assertEquals(2, events.size());
        // Connect type 3 is what the manager reports for these BLE events, as both expected
        // strings show.
        assertEquals("connected 3 00:11:22:33:44:55", events.get(0));
        assertEquals("disconnected 3 8 00:11:22:33:44:55", events.get(1));
    }

    @Test
    public void packetsGivenWhileTheBleLinkOpensAreAllSent() {
        String mac = "00:11:22:33:44:66";
        EFBleManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Turns the shadow adapter on, so the connects below have an enabled adapter to work with.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceItemBean bean = new BleDeviceItemBean("R331ZEB4ZE7K0066", null, mac, 13, false, false, 0, 0, false, false);
        MutableLiveData<EcoPacket> state = new MutableLiveData<>();
        MutableLiveData<EcoPacket> limits = new MutableLiveData<>();
        try {
            // two asks while the device is not linked yet: both wait for the BLE link
            MultiConnectManager.INSTANCE.connect(bean, state, new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x20));
            MultiConnectManager.INSTANCE.connect(bean, limits, new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x22));
            // The link for the address opens only after both packets are waiting, which is the
            // case this test covers.
            GattLink link = GattLink.opened(mac);

            // the device answers both: each answer reaches the one that asked
            EcoPacket stateReply = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x20, new byte[]{1, 0});
            EcoPacket limitsReply = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x22, new byte[]{1, 3});
            // Each reply goes to its asker by command id: 0x20 reaches state and 0x22 reaches
            // limits, as the assertions check.
            link.reply(stateReply);
            link.reply(limitsReply);
            assertNotNull("the first ask was never sent", state.getValue());
            assertEquals(0x20, state.getValue().getCmdId());
            assertNotNull(limits.getValue());
            assertEquals(0x22, limits.getValue().getCmdId());
        } finally {
            MultiConnectManager.INSTANCE.disconnect(bean);
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }

    @Test
    public void aPacketGivenWhileTheBleLinkOpensGetsNullWhenTheConnectFails() {
        String mac = "00:11:22:33:44:77";
        EFBleManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceItemBean bean = new BleDeviceItemBean("R331ZEB4ZE7K0077", null, mac, 13, false, false, 0, 0, false, false);
        MutableLiveData<EcoPacket> state = new MutableLiveData<>();
        List<EcoPacket> results = new ArrayList<>();
        // Records every value set, including null, so the test can tell a single null delivery
        // apart from no delivery at all.
        state.observeForever(results::add);
        try {
            MultiConnectManager.INSTANCE.connect(bean, state, new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x20));

            // the device never answers the GATT connect: every try times out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

            // Exactly one null is expected: when connecting gives up, the waiting packet is
            // answered once, with null.
            assertEquals("the waiting ask never got an answer", Collections.singletonList(null), results);
        } finally {
            MultiConnectManager.INSTANCE.disconnect(bean);
            EFBleManager.INSTANCE.disconnect(mac, null);
        }
    }
}
