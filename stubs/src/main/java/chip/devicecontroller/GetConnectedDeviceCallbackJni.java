// Stand-in for the Matter SDK's chip.devicecontroller.GetConnectedDeviceCallbackJni (connectedhomeip,
// not served by any registry): only its callback interface is used.
package chip.devicecontroller;

public class GetConnectedDeviceCallbackJni {
    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}
