package app.bean;

/**
 * The device's reply to a split-phase configuration status query: the status byte.
 */
public class SpCfgStatusAck {
    private byte status;

    public void setStatus(byte status) {
        this.status = status;
    }
}
