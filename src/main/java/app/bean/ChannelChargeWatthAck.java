package app.bean;

/**
 * One day of per-channel charge energy (AckParser.parseChannelChargePower): the encoded
 * year-month, the day, then the day's values.
 */
public class ChannelChargeWatthAck {
    // Year in the low 12 bits, month above (DateUtils2.compareEncodedDates): 2 bytes
    private byte[] timestampBytes = new byte[2];
    // Day of the month, masked to 5 bits: 1 byte
    private byte[] valueBytes = new byte[1];
    // Length (assumed): one 4-byte value for each of the 12 channels ChWatthInfo lists
    private byte[] extraBytes = new byte[48];

    public byte[] getTimestampBytes() {
        return timestampBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }
}
