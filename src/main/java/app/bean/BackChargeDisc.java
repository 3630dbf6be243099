package app.bean;

/**
 * The backup reserve AckParser.parseBackChaDisc reads: the level up to which the device
 * force-charges, then the level below which it stops discharging.
 */
public class BackChargeDisc {
    // Lengths (assumed): each is a battery level in percent (0..100), one byte
    private byte[] forceChargeBytes = new byte[1];
    private byte[] discLowerBytes = new byte[1];

    public byte[] getForceChargeBytes() {
        return forceChargeBytes;
    }

    public byte[] getDiscLowerBytes() {
        return discLowerBytes;
    }
}
