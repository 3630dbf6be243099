/*
 * Checks message routing in the MQTT client singleton. A DeviceTopicHandler for SN0001 and a
 * TimeZoneMqttCallback with one packet listener are added as listeners. The same header frame,
 * built by MqttProtocol from one EcoPacket, is then dispatched on the property topics of two
 * devices. The handler records only its own device's update, and after 61 simulated seconds a
 * timeout report, while the page listener parses the frame from both topics. Listeners are removed
 * in finally because the manager outlives the test.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrador.ShadowMMKV;
import com.galrador.common.timezone.TimeZoneMqttCallback;
import com.galrador.corebiz.mqtt.MqttClientManager;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import eco.packet.EcoPacket;
import proto.ProtoMessage;

/** Messages the MQTT client receives reach the handler of their device's topics, and their frames the page's listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class DeviceTopicHandlerTest {

    @Test
    public void topicsRouteToTheirDeviceAndFramesParse() {
        List<String> updates = new ArrayList<>();
        // Only onDeviceUpdate records anything; the send and connection callbacks are left empty.
        DeviceTopicHandler handler = new DeviceTopicHandler("SN0001") {
            @Override public void onDeviceUpdate(String topic, boolean isUpdate) { updates.add(topic + ":" + isUpdate); }
            @Override public void onSent(int code, IMqttToken msg) { }
            @Override public void onSendError(int code, IMqttToken msg, Throwable throwable) { }
            @Override public void onConnectionLost(Throwable error) { }
        };
        List<ProtoMessage> frames = new ArrayList<>();
        TimeZoneMqttCallback page = new TimeZoneMqttCallback(0);
        page.registerPacketListener(1, new TimeZoneMqttCallback.PacketListener() {
            @Override public void onPacket(ProtoMessage data) { frames.add(data); }
        });
        MqttClientManager manager = MqttClientManager.getInstance();
        manager.addListener(handler);
        manager.addListener(page);
        try {
            byte[] header = new MqttProtocol(false).packetToBytes(
                    new EcoPacket((byte) 0x21, (byte) 0x02, (byte) 0xFE, (byte) 0x11, new byte[]{5, 6}));
            manager.dispatchMessage("/app/device/property/SN0002", new MqttMessage(header));
            manager.dispatchMessage("/app/device/property/SN0001", new MqttMessage(header));
            // Listeners deliver on the main looper, so nothing is recorded until it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // The SN0002 message produces no update, and the SN0001 message reports true.
            assertEquals(List.of("/app/device/property/SN0001:true"), updates);

            // a minute without news from the device reads as a timeout
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertEquals("/app/device/property/SN0001:false", updates.get(1));

            // Both dispatched messages reach the packet listener as frames, whichever device's
            // topic they came on; the first keeps command set 0xFE, id 0x11 and payload {5, 6}.
            assertEquals(2, frames.size());
            assertEquals(0xFE, frames.get(0).getCmdSet());
            assertEquals(0x11, frames.get(0).getCmdId());
            assertArrayEquals(new byte[]{5, 6}, frames.get(0).getPayload());
        } finally {
            manager.clearListeners();
        }
    }
}
