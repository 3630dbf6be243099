package app.bean;

/**
 * The device's reply to a mains configuration query: mode byte, voltage and current (2 bytes
 * each in the reply), as AckParser.parseMainsCfgAck reads them.
 */
public class MainsCfgAck {
    private byte mainsMode;
    private int voltage;
    private int current;

    public void setMainsMode(byte mainsMode) {
        this.mainsMode = mainsMode;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
