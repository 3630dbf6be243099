package app.bean;

/**
 * One of the two load channels that follow the CNTL header (AckParser.parseCntlBody), read in
 * the order name, type, id, flag, level, status, unit, rate, cap, value, label, extra, tail.
 */
public class CntlChannel {
    // Lengths (assumed): text fields 32 bytes as CmdChInfoParam's name, flags and states 1 byte, amounts 2 or 4
    private byte[] nameBytes = new byte[32];
    private byte[] typeBytes = new byte[1];
    private byte[] idBytes = new byte[1];
    private byte[] flagBytes = new byte[1];
    private byte[] levelBytes = new byte[1];
    private byte[] statusBytes = new byte[1];
    private byte[] unitBytes = new byte[1];
    private byte[] rateBytes = new byte[2];
    private byte[] capBytes = new byte[2];
    private byte[] valueBytes = new byte[4];
    private byte[] labelBytes = new byte[32];
    private byte[] extraBytes = new byte[4];
    private byte[] tailBytes = new byte[1];

    public byte[] getNameBytes() {
        return nameBytes;
    }

    public byte[] getTypeBytes() {
        return typeBytes;
    }

    public byte[] getIdBytes() {
        return idBytes;
    }

    public byte[] getFlagBytes() {
        return flagBytes;
    }

    public byte[] getLevelBytes() {
        return levelBytes;
    }

    public byte[] getStatusBytes() {
        return statusBytes;
    }

    public byte[] getUnitBytes() {
        return unitBytes;
    }

    public byte[] getRateBytes() {
        return rateBytes;
    }

    public byte[] getCapBytes() {
        return capBytes;
    }

    public byte[] getValueBytes() {
        return valueBytes;
    }

    public byte[] getLabelBytes() {
        return labelBytes;
    }

    public byte[] getExtraBytes() {
        return extraBytes;
    }

    public byte[] getTailBytes() {
        return tailBytes;
    }
}
