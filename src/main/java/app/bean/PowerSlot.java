package app.bean;

/**
 * One slot byte of a power task: bit 0 on/off, bits 1-4 the level (0-15), bits 5-7 the
 * mode (0-7), as AckParser.parsePowerTask splits it.
 */
public class PowerSlot {
    private int onOff;
    private int level;
    private int mode;

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
