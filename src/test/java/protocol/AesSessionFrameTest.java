package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrador.ShadowMMKV;
import com.galrador.jni.bean.FrameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ble.callback.BleResult;
import eco.packet.EcoPacket;
import eco.packet.OdmCommandPacket;

/** Job 2: an ECO packet is wrapped as a session frame for the engine; a decrypted buffer is split into ECO and ODM results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTreatyEngine.class, ShadowMMKV.class})
public class AesSessionFrameTest {

    private static FrameInfo frame(int linkId, int frameType, int cmdId, byte[] pdata) {
        FrameInfo f = new FrameInfo();
        f.setLink_id(new byte[]{(byte) linkId});
        f.setFrame_type(new byte[]{(byte) frameType});
        f.setSrc(new byte[]{0x35});
        f.setDst(new byte[]{0x21});
        f.setCmd_func(new byte[]{0x02});
        f.setCmd_id(new byte[]{(byte) cmdId});
        f.setSeq(new byte[]{7, 0, 0, 0});
        f.setPdata(pdata);
        return f;
    }

    @Test
    public void wrapEncryptAndSplit() {
        EcoPacket request = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x02, (byte) 0x01, new byte[]{9});
        byte[] sent = new AesPacketEncoder().encode(request, null, new byte[16], new byte[16]);
        assertArrayEquals(new byte[]{1}, sent);
        assertArrayEquals(new EcoPacketEncoder().encode(request, null), ShadowTreatyEngine.encryptedData);

        ShadowTreatyEngine.frames = new FrameInfo[]{
                frame(126, 1, 0x05, new byte[]{1, 2}), frame(1, 1, 0x01, new byte[]{3}), frame(1, 0x10, 0x01, null)};
        List<BleResult> results = new ArrayList<>();
        new AesFrameDecoder().decode(new byte[]{0}, 1, null, new byte[16], null, (result, ldata) -> results.add(result));
        // The 0x10 frame is skipped without an IV; the other two come out as an ODM and an ECO packet.
        assertEquals(2, results.size());
        assertTrue(results.get(0).getPacket() instanceof OdmCommandPacket);
        assertArrayEquals(new byte[]{1, 2}, results.get(0).getPacket().getData());
        EcoPacket reply = (EcoPacket) results.get(1).getPacket();
        assertTrue(request.isSameRequest(reply));
        assertEquals(7, reply.getSeq());
    }
}
