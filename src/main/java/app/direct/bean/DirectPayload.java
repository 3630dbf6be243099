package app.direct.bean;

/**
 * One output slot's block of the directly connected device's report: its state bytes (the first
 * byte carries the output flag in bit 3 and the charge flag in bit 4, as PowerStateHelper reads).
 */
public class DirectPayload {

    private byte[] data;

    public DirectPayload(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
