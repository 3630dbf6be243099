// Stand-in for the Matter SDK's chip.devicecontroller.ChipDeviceController (connectedhomeip: a native
// device/host SDK that no registry serves). No Matter device can be reached from here: every
// connection attempt fails at once through its callback, so no read, write, invoke, subscription
// or commissioning ever completes. Discovery finds nothing.
package chip.devicecontroller;

import java.util.List;

import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.InvokeElement;

public class ChipDeviceController {
    private final ControllerParams params;

    public ChipDeviceController(ControllerParams params) {
        this.params = params;
    }

    public ControllerParams getControllerParams() {
        return params;
    }

    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        callback.onConnectionFailure(nodeId, new IllegalStateException("Matter device " + nodeId + " is not reachable"));
    }

    public void shutdownCommissioning() {
    }

    public DiscoveredDevice getDiscoveredDevice(int index) {
        return null;
    }

    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement invokeElement, int timedRequestTimeoutMs, int imTimeoutMs) {
        callback.onError(new IllegalStateException("no Matter session"));
    }

    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback,
                                long devicePtr, List<ChipAttributePath> attributePaths, int minInterval, int maxInterval, int imTimeoutMs) {
        reportCallback.onError(null, null, new IllegalStateException("no Matter session"));
    }

    public void write(WriteAttributesCallback callback, long devicePtr, List<AttributeWriteRequest> attributeList,
                      int timedRequestTimeoutMs, int imTimeoutMs) {
        callback.onError(null, new IllegalStateException("no Matter session"));
    }

    public void readPath(ReportCallback callback, long devicePtr, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
        callback.onError(null, null, new IllegalStateException("no Matter session"));
    }

    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback callback) {
        callback.onError(-1, 0L);
        return false;
    }
}
