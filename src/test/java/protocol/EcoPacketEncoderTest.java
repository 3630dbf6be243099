package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.galrador.ShadowMMKV;

import app.util.ByteUtils;
import eco.packet.EcoPacket;

/** An ECO request encodes to a V2 0xAA frame and is matched by its reply. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class EcoPacketEncoderTest {

    @Test
    public void v2FrameAndReplyMatching() {
        EcoPacket request = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x35, (byte) 0x89, new byte[]{1});
        byte[] frame = new EcoPacketEncoder().encode(request, null);
        // 0xAA, version 2, length 1, CRC-8 of the head, 0x0D, seq, reserved, src dst cmdSet cmdId, body, CRC-16
        assertEquals("AA020100A00D00000000000021353589017606", ByteUtils.toHexString(frame));
        assertArrayEquals(frame, new PlainPacketEncoder().encode(request, null, null, null));

        EcoPacket reply = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x89, new byte[]{0});
        assertTrue(request.isSameRequest(reply));
        assertFalse(request.isSameRequest(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x86, new byte[]{0})));
        assertTrue(new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x35, (byte) 0x20).isNoReplyCommand());
    }
}
