package app.bean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A self-test report as AckParser.parseSelfTestResult reads it: major and minor version bytes,
 * up to 10 status bytes, up to 10 floats A and 10 floats B, then (in long reports) 10 extra
 * status bytes and a final status byte.
 */
public class SelfTestResult {
    private byte major;
    private byte minor;
    private CopyOnWriteArrayList<Byte> byteStatus;
    private CopyOnWriteArrayList<Float> floatsA;
    private CopyOnWriteArrayList<Float> floatsB;
    private CopyOnWriteArrayList<Byte> extraStatus;
    private byte finalStatus;

    public void setMajor(byte major) {
        this.major = major;
    }

    public void setMinor(byte minor) {
        this.minor = minor;
    }

    public void setByteStatus(CopyOnWriteArrayList<Byte> byteStatus) {
        this.byteStatus = byteStatus;
    }

    public void setFloatsA(CopyOnWriteArrayList<Float> floatsA) {
        this.floatsA = floatsA;
    }

    public void setFloatsB(CopyOnWriteArrayList<Float> floatsB) {
        this.floatsB = floatsB;
    }

    public void setExtraStatus(CopyOnWriteArrayList<Byte> extraStatus) {
        this.extraStatus = extraStatus;
    }

    public void setFinalStatus(byte finalStatus) {
        this.finalStatus = finalStatus;
    }
}
