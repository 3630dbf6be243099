package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrador.ShadowMMKV;
import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ble.callback.BleResult;
import eco.packet.EcoPacket;
import eco.packet.OdmCommandPacket;

/** An ECO packet is wrapped as an encrypted session frame by the engine; a received buffer is decrypted and split into ECO and ODM results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class})
public class AesSessionFrameTest {

    @Test
    public void wrapEncryptAndSplit() {
        byte[] key = "0123456789abcdef".getBytes(), iv = "fedcba9876543210".getBytes();
        EcoPacket request = new EcoPacket((byte) 0x21, (byte) 0x35, (byte) 0x02, (byte) 0x01, new byte[]{9});
        byte[] sent = new AesPacketEncoder().encode(request, null, iv, key);

        // The device's answer: an ODM frame (link 126) and the ECO reply, both encrypted with the session key.
        FrameInfo odm = new FrameInfo();
        odm.setVersion(new byte[]{3});
        odm.setCmd_id(new byte[]{0x05});
        odm.setPdata(new byte[]{1, 2});
        TreatyEngine engine = TreatyEngine.getInstance();
        EcoPacket answer = new EcoPacket((byte) 0x35, (byte) 0x21, (byte) 0x02, (byte) 0x01, new byte[]{3});
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        received.writeBytes(engine.aesEncryptFrame(engine.sendData(odm), 126, 0x10, 7, key, iv));
        received.writeBytes(new AesPacketEncoder().encode(answer, null, iv, key));
        List<BleResult> results = new ArrayList<>();
        new AesFrameDecoder().decode(received.toByteArray(), 1, null, key, iv, (result, ldata) -> results.add(result));
        assertEquals(2, results.size());
        assertTrue(results.get(0).getPacket() instanceof OdmCommandPacket);
        assertArrayEquals(new byte[]{1, 2}, results.get(0).getPacket().getData());
        EcoPacket reply = (EcoPacket) results.get(1).getPacket();
        assertTrue(request.isSameRequest(reply));
        assertArrayEquals(new byte[]{3}, reply.getData());

        // A session frame is skipped while there is no IV.
        results.clear();
        new AesFrameDecoder().decode(sent, 1, null, key, null, (result, ldata) -> results.add(result));
        assertEquals(0, results.size());
    }
}
