package app.bean;

/**
 * Mode 3 of a timer record's charge detail: start (bits 0-4), end (bits 5-8) and repeat
 * (bits 9 and up) of the 4-byte mode value, as AckParser.getAckChargeTimeReadObj reads them.
 */
public class ChargeTimeSlot {
    private int startValue;
    private int endValue;
    private int repeatValue;

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public void setRepeatValue(int repeatValue) {
        this.repeatValue = repeatValue;
    }
}
