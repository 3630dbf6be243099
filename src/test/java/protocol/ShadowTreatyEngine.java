package protocol;

import com.galrador.jni.TreatyEngine;
import com.galrador.jni.bean.FrameInfo;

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

    @Implementation
    protected FrameInfo[] aesDecryptFrame(byte[] sessionKey, byte[] iv, byte[] data) {
        return frames;
    }
}
