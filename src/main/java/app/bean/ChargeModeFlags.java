package app.bean;

/**
 * Mode 1 of a timer record's charge detail: the seven low bits of the 4-byte mode value
 * (bit0 to bit6), as AckParser.getAckChargeTimeReadObj splits them.
 */
public class ChargeModeFlags {
    private int bit0;
    private int bit1;
    private int bit2;
    private int bit3;
    private int bit4;
    private int bit5;
    private int bit6;

    public void setBit0(int bit0) {
        this.bit0 = bit0;
    }

    public void setBit1(int bit1) {
        this.bit1 = bit1;
    }

    public void setBit2(int bit2) {
        this.bit2 = bit2;
    }

    public void setBit3(int bit3) {
        this.bit3 = bit3;
    }

    public void setBit4(int bit4) {
        this.bit4 = bit4;
    }

    public void setBit5(int bit5) {
        this.bit5 = bit5;
    }

    public void setBit6(int bit6) {
        this.bit6 = bit6;
    }
}
