package app.bean;

/**
 * The mains parameters AckParser.parseMainsParam reads in place: a value, then its limit.
 */
public class MainsParam {
    // Lengths (assumed): two bytes each, as MainsCfgAck's voltage and current
    private byte[] valueBytes = new byte[2];
    private byte[] limitBytes = new byte[2];

    public byte[] getValueBytes() {
        return valueBytes;
    }

    public byte[] getLimitBytes() {
        return limitBytes;
    }
}
