package protocol;

import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;

import app.ble.callback.BleResult;
import eco.packet.EcoPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: the native engine does not load on the JVM; this one records what it is given and hands back set frames. */
@Implements(TreatyEngine.class)
public class ShadowTreatyEngine {
    static byte[] encryptedData;
    static int linkId;
    static int frameType;
    static FrameInfo[] frames;

    @Implementation
    protected byte[] aesEncryptFrame(byte[] data, int link, int type, int seq, byte[] key, byte[] iv) {
        encryptedData = data;
        linkId = link;
        frameType = type;
        return new byte[]{1};
    }

    /** The request signer: a fixed signature stands in for the native one. */
    @Implementation
    protected String getSign(String text) {
        return "sign";
    }

    /** The direct link's frame reader (plain V2/V3 0xAA frames): the project's own ECO parser stands in for the native one. */
    @Implementation
    protected FrameInfo[] getData(byte[] data, byte[] ids, byte[] unused, int length, int dst, int type) {
        List<FrameInfo> out = new ArrayList<>();
        for (BleResult result : new EcoProtocol().parseBytes(Arrays.copyOf(data, length))) {
            EcoPacket packet = (EcoPacket) result.getPacket();
            FrameInfo frame = new FrameInfo();
            frame.setSrc(new byte[]{packet.getSrc()});
            frame.setDst(new byte[]{packet.getDst()});
            frame.setCmd_func(new byte[]{packet.getCmdSet()});
            frame.setCmd_id(new byte[]{packet.getCmdId()});
            frame.setPdata(packet.getPayload());
            out.add(frame);
        }
        return out.toArray(new FrameInfo[0]);
    }

    @Implementation
    protected FrameInfo[] aesDecryptFrame(byte[] sessionKey, byte[] iv, byte[] data) {
        return frames;
    }
}
