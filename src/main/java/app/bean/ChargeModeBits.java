package app.bean;

import java.util.List;

/**
 * Mode 2 of a timer record's charge detail: bits 0 to 30 of the 4-byte mode value, one
 * entry (0 or 1) each, as AckParser.getAckChargeTimeReadObj reads them.
 */
public class ChargeModeBits {
    private List<Integer> bits;

    public void setBits(List<Integer> bits) {
        this.bits = bits;
    }
}
