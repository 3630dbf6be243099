// Stand-in for the Matter SDK's chip.devicecontroller.InvokeCallback (connectedhomeip, not served by
// any registry).
package chip.devicecontroller;

import chip.devicecontroller.model.InvokeElement;

public interface InvokeCallback {
    void onError(Exception e);

    void onResponse(InvokeElement invokeElement, long successCode);
}
