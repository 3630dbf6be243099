// Stand-in for the Matter SDK's chip.devicecontroller.model.InvokeElement (connectedhomeip, not served
// by any registry): one cluster command with its arguments as TLV or JSON.
package chip.devicecontroller.model;

public final class InvokeElement {
    private final ChipPathId endpointId;
    private final ChipPathId clusterId;
    private final ChipPathId commandId;
    private final byte[] tlv;
    private final String json;

    private InvokeElement(ChipPathId endpointId, ChipPathId clusterId, ChipPathId commandId, byte[] tlv, String json) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.commandId = commandId;
        this.tlv = tlv;
        this.json = json;
    }

    public static InvokeElement newInstance(long endpointId, long clusterId, long commandId, byte[] tlv, String json) {
        return new InvokeElement(ChipPathId.forId(endpointId), ChipPathId.forId(clusterId), ChipPathId.forId(commandId), tlv, json);
    }

    public ChipPathId getEndpointId() {
        return endpointId;
    }

    public ChipPathId getClusterId() {
        return clusterId;
    }

    public ChipPathId getCommandId() {
        return commandId;
    }

    public byte[] getTlvByteArray() {
        return tlv;
    }

    public String getJsonString() {
        return json;
    }

    @Override
    public String toString() {
        return "InvokeElement{endpoint " + endpointId + ", cluster " + clusterId + ", command " + commandId + ", json " + json + "}";
    }
}
