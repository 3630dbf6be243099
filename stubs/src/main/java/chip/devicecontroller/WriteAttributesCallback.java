// Stand-in for the Matter SDK's chip.devicecontroller.WriteAttributesCallback (connectedhomeip, not
// served by any registry).
package chip.devicecontroller;

import chip.devicecontroller.model.ChipAttributePath;

public interface WriteAttributesCallback {
    void onError(ChipAttributePath attributePath, Exception e);

    void onResponse(ChipAttributePath attributePath);
}
