package ble;

/** Called when the unlink (unbind) button of a device's settings list is tapped. */
public interface UnlinkListener {
    void onUnlink();
}
