package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.bluetooth.protocol.task.ResultType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ble.callback.BleResult;
import eco.packet.EcoPacket;

/** An EcoPacket goes out as a cloud header message and comes back as a device reply. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class MqttProtocolTest {

    @Test
    public void ecoPacketThroughHeaderMessage() {
        MqttProtocol protocol = new MqttProtocol(false);
        byte[] bytes = protocol.packetToBytes(
                new EcoPacket((byte) 0x21, (byte) 0x02, (byte) 0xFE, (byte) 0x15, new byte[]{1, 2, 3}));

        List<BleResult> results = protocol.parseBytes(bytes);
        assertEquals(1, results.size());
        assertEquals(ResultType.RESPOND, results.get(0).getResultType());
        EcoPacket packet = (EcoPacket) results.get(0).getPacket();
        // the app sends as address 0x20; the header keeps destination, command set and id
        assertEquals((byte) 0x20, packet.getSrc());
        assertEquals((byte) 0x02, packet.getDst());
        assertEquals((byte) 0xFE, packet.getCmdSet());
        assertEquals((byte) 0x15, packet.getCmdId());
        assertArrayEquals(new byte[]{1, 2, 3}, packet.getPayload());
    }
}
