// Stand-in for the Matter SDK's chip.devicecontroller.OpenCommissioningCallback (connectedhomeip, not
// served by any registry).
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);

    void onSuccess(long deviceId, String manualPairingCode, String qrCode);
}
