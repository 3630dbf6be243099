// Stand-in for the Matter SDK's chip.devicecontroller.model.AttributeState (connectedhomeip, not
// served by any registry): the value of one attribute as read from a device.
package chip.devicecontroller.model;

public final class AttributeState {
    private final Object value;
    private final byte[] tlv;

    public AttributeState(Object value, byte[] tlv) {
        this.value = value;
        this.tlv = tlv;
    }

    public Object getValue() {
        return value;
    }

    public byte[] getTlv() {
        return tlv;
    }
}
