package app.direct.bean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The directly connected device's last report: its status bytes (bit 0 of the first byte is the
 * grid state) and one payload per output slot.
 */
public class DirectDevice {

    private final List<DirectPayload> payloadList = new CopyOnWriteArrayList<>();
    private byte[] statusData;

    /** The slots' payloads in slot order; empty until a report arrives. */
    public List<DirectPayload> getPayloadList() {
        return payloadList;
    }

    public byte[] getStatusData() {
        return statusData;
    }

    public void setStatusData(byte[] statusData) {
        this.statusData = statusData;
    }
}
