/*
 * Builds a hot-water temperature set message with PowerHeatCommandHelper and serialises it as the
 * payload of one Header inside a Send_Header_Msg. Those bytes are fed to
 * TimeZoneMqttCallback.onMessage as an MQTT message. The listener registered on the callback
 * collects each parsed ProtoMessage. The test expects exactly one, carrying the header's source,
 * command set and id, and a payload that parses back to the same serial, address and value.
 */
package heatpump;

import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.proto.JtS1Heatpump;
import com.galrador.common.timezone.TimeZoneMqttCallback;
import com.galrador.corebiz.mqtt.proto.Common;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.jetbrains.annotations.NotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import proto.ProtoMessage;

/** Protobuf message sets: a heat pump set command travels in the MQTT header message and comes back out of the project's parse helper whole. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class PowerHeatFrameRoundTripTest {

    @Test
    public void hotWaterTempSetSurvivesTheMqttFrame() throws Exception {
        JtS1Heatpump.HPParamSet set = PowerHeatCommandHelper.INSTANCE.setHotWaterTemp("HP01", 55);
        byte[] frame = Common.Send_Header_Msg.newBuilder()
                .addMsg(Common.Header.newBuilder().setSrc(0x60).setCmdFunc(0x60).setCmdId(0x41)
                        .setCode("0").setPdata(set.toByteString()))
                .build().toByteArray();

        List<ProtoMessage> heard = new ArrayList<>();
        TimeZoneMqttCallback receiver = new TimeZoneMqttCallback(86);
        receiver.registerPacketListener(1, new TimeZoneMqttCallback.PacketListener() {
            @Override
            public void onPacket(@NotNull ProtoMessage data) {
                heard.add(data);
            }
        });
        receiver.onMessage("/app/device/property/HP01", new MqttMessage(frame));

        assertEquals(1, heard.size());
        ProtoMessage msg = heard.get(0);
        assertEquals(0x60, msg.getSrc());
        // The value given to setCmdFunc on the header is read back through getCmdSet.
        assertEquals(0x60, msg.getCmdSet());
        assertEquals(0x41, msg.getCmdId());
        JtS1Heatpump.HPParamSet back = JtS1Heatpump.HPParamSet.parseFrom(msg.getPayload());
        assertEquals("HP01", back.getHpSn());
        assertEquals(6403, back.getRtuPt(0).getAddress());
        // The 55 passed to the helper comes back as the unsigned value of the first point.
        assertEquals(55, back.getRtuPt(0).getUValue());
    }
}
