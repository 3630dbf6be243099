/*
 * Checks the byte frames that direct-link commands hand to the device's TCP socket, and one
 * inbound frame. sentBy swaps a recording stub into TcpConnectionManager's socket field, runs the
 * commands and then restores null. Each test therefore compares the captured writes, in order,
 * with frames encoded here from an expected EcoPacket. The inbound path feeds a BMS SN reply
 * straight to DirectFrameDispatcher and reads the result back from DeviceInfoHolder.
 */
package app.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galrador.ShadowMMKV;
import com.galrador.common.helper.DeviceInfoHolder;
import com.galrador.common.helper.TcpConnectionManager;
import com.vilyever.socketclient.SocketClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.direct.DirectFrameDispatcher;
import eco.packet.EcoPacket;
import protocol.EcoPacketEncoder;

/** Direct-link commands leave the device socket as V2 ECO frames; an inbound BMS SN frame fills the device info. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class DeviceCommandsTest {

    /**
     * Expected frames go through the same encoder with source 0x20, so a match means the whole
     * encoded frame is equal, not just the payload.
     */
    private static byte[] eco(int dst, int cmdSet, int cmdId, byte[] payload) {
        return new EcoPacketEncoder().encode(new EcoPacket((byte) 0x20, (byte) dst, (byte) cmdSet, (byte) cmdId, payload), null);
    }

    /** The device's TCP link counts as up; what it is sent is kept. */
    private static List<byte[]> sentBy(Runnable commands) throws Exception {
        List<byte[]> sent = new ArrayList<>();
        SocketClient link = new SocketClient() {
            @Override public boolean isConnected() { return true; }
            @Override public void sendData(byte[] data) { sent.add(data); }
        };
        // The singleton's private field is written by reflection; the finally block puts null back
        // so the stub does not leak into other tests.
        Field field = TcpConnectionManager.class.getDeclaredField("socketClient");
        field.setAccessible(true);
        field.set(TcpConnectionManager.getInstance(), link);
        try {
            commands.run();
        } finally {
            field.set(TcpConnectionManager.getInstance(), null);
        }
        return sent;
    }

    @Test
    public void commandsGoOutAsFramesAndSnComesIn() throws Exception {
        List<byte[]> sent = sentBy(() -> {
            DeviceCommands.setDeviceSn("HW51ZEH4SF123456");
            new SwitchCommands().setSwitchTwo(1);
            DeviceCommands.setPowerWatts(800);
        });
        assertEquals(3, sent.size());
        // The SN goes out as its 16 ASCII characters plus a terminating NUL, 17 bytes in all.
        byte[] sn = "HW51ZEH4SF123456\0".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(eco(0x02, 0x01, 0x42, sn), sent.get(0));
        assertArrayEquals(eco(0x08, 0x08, 0x04, new byte[]{1}), sent.get(1));
        // 800 is 0x0320, so it sits low byte first at offsets 2 and 3 (0x20, 0x03), while the
        // other three bytes are 0xFF.
        assertArrayEquals(eco(0x04, 0x20, 0x45, new byte[]{-1, -1, 0x20, 0x03, -1}), sent.get(2));

        // the BMS answers its SN info: check value, product type, reserved, detail, model, 16-byte SN, CPU id
        byte[] info = new byte[4 + 4 + 16 + 12];
        info[4] = 13;
        System.arraycopy("BMS0A1B2C3D4E5F6".getBytes(StandardCharsets.US_ASCII), 0, info, 8, 16);
        new DirectFrameDispatcher().dispatch(0x06, (byte) 0x01, (byte) 0x41, info);
        assertEquals("BMS0A1B2C3D4E5F6", DeviceInfoHolder.getInstance().getBmsSnInfo().getParseSn());
        // The product type is read back from offset 4 of the info, where 13 was placed.
        assertEquals(13, DeviceInfoHolder.getInstance().getBmsSnInfo().getProductType()[0]);
    }

    @Test
    public void onOffCommandsCarryTheirFlag() throws Exception {
        List<byte[]> sent = sentBy(() -> {
            DeviceCommands.setStandbyEnabled(true, 30);
            DeviceCommands.setStandbyEnabled(false, 30);
            DeviceCommands.setBypassEnabled(true, 15);
            DeviceCommands.setFeatureToggle(true, 13, 1);
            DeviceCommands.setFeatureToggle(false, 13, 1);
        });
        assertArrayEquals(eco(0x02, 0x20, 95, new byte[]{1, 30}), sent.get(0));
        assertArrayEquals(eco(0x02, 0x20, 95, new byte[]{0, 30}), sent.get(1));
        assertArrayEquals(eco(0x02, 0x20, 94, new byte[]{1, 15}), sent.get(2));
        // The feature toggle's payload is the flag alone, a single byte.
        assertArrayEquals(eco(0x04, 0x20, 65, new byte[]{1}), sent.get(3));
        assertArrayEquals(eco(0x04, 0x20, 65, new byte[]{0}), sent.get(4));
    }
}
